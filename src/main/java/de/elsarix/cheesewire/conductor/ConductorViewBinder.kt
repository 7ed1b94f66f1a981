package de.elsarix.cheesewire.conductor

import android.view.View
import com.bluelinelabs.conductor.Controller
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegates tied to a controller's view: each value is made on its first read while a
 * view exists and dropped when the view is destroyed, so the next view gets fresh values.
 */
class ConductorViewBinder(private val controller: Controller) {
    private val bindings = mutableListOf<Binding<*>>()

    init {
        controller.addLifecycleListener(object : Controller.LifecycleListener() {
            override fun postDestroyView(controller: Controller) {
                bindings.forEach { it.reset() }
            }
        })
    }

    /**
     * The view with the given id in the controller's view.
     */
    fun <T : View> bind(id: Int): ReadOnlyProperty<Any, T> = lazy { findView<T>(id) }

    /**
     * The views with the given ids, in the order of the ids.
     */
    fun <T : View> bindAll(vararg ids: Int): ReadOnlyProperty<Any, List<T>> = lazy { ids.map { findView<T>(it) } }

    /**
     * A value built from the current view, such as a stream of its clicks.
     */
    fun <T> lazy(initializer: () -> T): ReadOnlyProperty<Any, T> = Binding(initializer).also { bindings += it }

    private fun <T : View> findView(id: Int): T {
        val view = controller.view ?: throw IllegalStateException("${controller.javaClass.simpleName} has no view")
        return view.findViewById(id) ?: throw IllegalStateException("View ID $id not found.")
    }

    private class Binding<T>(private val initializer: () -> T) : ReadOnlyProperty<Any, T> {
        private object Empty
        private var value: Any? = Empty

        fun reset() {
            value = Empty
        }

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            if (value === Empty) value = initializer()
            return value as T
        }
    }
}
