/*
 * RxJava helpers that map or combine streams of Result values.
 */
package com.ixtatia.bertha.android.lib.result

import io.reactivex.Flowable
import io.reactivex.Single

val plainSuccess: Result<Any, Any> = Success(Unit)

val plainFailure: Result<Any, Any> = Failure(Unit)

fun <E, T, V> Single<Result<E, T>>.mapResult(mapper: (T) -> V): Single<Result<E, V>> =
        map { result -> result.map { mapper(it) } }

/**
 * Yields plainSuccess only if every emitted Result succeeded; an empty Flowable also yields
 * plainSuccess.
 */
fun Flowable<out Result<*, *>>.allSuccessful(): Single<Result<Any, Any>> = all { it.isSuccess() }
        .map { if (it) plainSuccess else plainFailure }
