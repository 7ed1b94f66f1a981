// Stand-in for kotterknife (bindView), which no registry here serves: lazy view lookups for the receivers the app uses.
package kotterknife

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = Lazy { _, _ -> findViewById<V>(id) ?: missing(id) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    Lazy { _, _ -> itemView.findViewById<V>(id) ?: missing(id) }

/**
 * The exception message names only the view ID, while kotterknife's own message also names the
 * property being bound.
 */
private fun missing(id: Int): Nothing = throw IllegalStateException("View ID $id not found.")

private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object Empty
    private var value: Any? = Empty

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == Empty) value = initializer(thisRef, property)
        return value as V
    }
}
