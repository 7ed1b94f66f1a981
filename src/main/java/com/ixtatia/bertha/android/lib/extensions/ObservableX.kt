/*
 * Wraps RxJava's combineLatest so plain Kotlin lambdas can act as combiners for two or three
 * sources. It also builds a stream that emits one value and then stays open.
 */
package com.ixtatia.bertha.android.lib.extensions

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

object ObservableX {

    /**
     * R is bounded to non-null types because RxJava 2 rejects a null combiner result.
     */
    fun <T, U, R : Any> combineLatest(
            source1: ObservableSource<out T>,
            source2: ObservableSource<out U>,
            combiner: (T, U) -> R
    ): Observable<R> {
        return Observable.combineLatest(source1, source2, BiFunction<T, U, R> { i1, i2 -> combiner(i1, i2) })
    }

    fun <T, U, V, R : Any> combineLatest(
            source1: ObservableSource<out T>,
            source2: ObservableSource<out U>,
            source3: ObservableSource<out V>,
            combiner: (T, U, V) -> R
    ): Observable<R> {
        return Observable.combineLatest(source1, source2, source3, Function3<T, U, V, R> { i1, i2, i3 -> combiner(i1, i2, i3) })
    }

    fun <T> neverJust(t: T) : Observable<T> {
        // startWith emits t on each subscription. never() then keeps the stream open without
        // further items, completion or error.
        return Observable.never<T>().startWith(t)
    }
}
