/*
 * Decorates an optional preference by forwarding every member to the wrapped one, except delete,
 * which stores None instead of removing the value.
 */
package com.ixtatia.bertha.android.lib.android.preferences

import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import io.reactivex.Observable
import io.reactivex.functions.Consumer

internal class OptionalPreference<T : Any>(private val wrapped: Preference<Optional<T>>) : Preference<Optional<T>> {

    /**
     * Storing None means a later get yields None rather than falling back to a Some default given
     * at creation.
     */
    override fun delete() {
        set(None)
    }

    override fun asConsumer(): Consumer<in Optional<T>> = wrapped.asConsumer()

    override fun asObservable(): Observable<Optional<T>> = wrapped.asObservable()

    override fun defaultValue(): Optional<T> = wrapped.defaultValue()

    override fun get(): Optional<T> = wrapped.get()

    override fun isSet(): Boolean = wrapped.isSet()

    override fun key(): String = wrapped.key()

    override fun set(p0: Optional<T>) = wrapped.set(p0)
}
