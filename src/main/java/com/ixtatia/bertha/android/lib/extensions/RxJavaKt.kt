/*
 * Adds Kotlin helpers for RxJava 2 pipelines. They observe results on the Android main thread,
 * drop nulls through Koptional Optionals, and adapt lambdas for withLatestFrom. They also apply
 * subscribeOn only when a scheduler is supplied, and map the contents of Optional streams.
 */
package com.ixtatia.bertha.android.lib.extensions

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava2.filterSome
import com.gojuno.koptional.toOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

/*
    Observes values on the main thread, so that values computed
    on a background thread reach the views on the main thread.
 */
fun <T> Observable<T>.observeOnMain() = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

/*
    Maps each value with [mapper] and drops the null results.
 */
fun <T, R> Observable<T>.mapIfNotNull(mapper: (T) -> R?) = map { mapper(it).toOptional() }.filterSome()

/**
 * RxJava 2 rejects null items, so the receiver must be non-null at runtime even when T is
 * nullable.
 */
fun <T> T.just(): Observable<T> = Observable.just<T>(this)

/**
 * Lets `disposables += d` register a subscription so it is disposed together with the others in
 * the composite.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) { add(disposable) }

/**
 * Filters by the erased runtime class, so generic arguments of T are not checked.
 */
inline fun <reified T> Observable<*>.ofType(): Observable<T> = ofType(T::class.java)

fun <T, U, R : Any> Observable<T>.withLatestFrom(other: Observable<U>, mapper: (T, U) -> R): Observable<R>
        = withLatestFrom(other, BiFunction<T, U, R> { t, u -> mapper(t, u) })

/**
 * Applies subscribeOn only when the Optional holds a scheduler. With None, the receiver is
 * returned unchanged.
 */
fun <T> Single<T>.subscribeOnIfExists(optionScheduler: Optional<out Scheduler>): Single<T> {
    val scheduler = optionScheduler.toNullable()
    return scheduler?.let { subscribeOn(scheduler) } ?: this
}

fun <T> Observable<T>.subscribeOnIfExists(optionScheduler: Optional<out Scheduler>): Observable<T> {
    val scheduler = optionScheduler.toNullable()
    return scheduler?.let { subscribeOn(scheduler) } ?: this
}

fun Completable.subscribeOnIfExists(optionScheduler: Optional<out Scheduler>): Completable {
    val scheduler = optionScheduler.toNullable()
    return scheduler?.let { subscribeOn(scheduler) } ?: this
}

/**
 * Maps only the value inside Some and passes None through, so mapper never sees an absent value.
 */
fun <T : Any, R : Any> Observable<Optional<T>>.mapOptional(mapper: (T) -> R): Observable<Optional<R>> = map { optional: Optional<T> ->
    when(optional) {
        is Some -> Some(mapper(optional.value))
        is None -> None
    }
}
