package com.ixtatia.bertha.android.lib.ldsswrapper

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * Retry with exponential Observable wrapper
 *
 * @param numberOfRetries how often to retry
 * @param retryDelay milliseconds to be used for the initial delay
 * @param onComplete lambda that gets run after the retries are exceeded
 *
 * @return observable with Unit items
 */
fun Observable<Unit>.retryWithExponentialBackOff(
    numberOfRetries: Int,
    retryDelay: Long,
    onComplete: () -> Unit
): Observable<Unit> {
  return this.retryWhen { observable ->
    zipWithExponentialBackoff(observable, numberOfRetries, retryDelay, onComplete)
  }
}

/**
 * Retry with exponential single wrapper
 *
 * @param numberOfRetries how often to retry
 * @param retryDelay milliseconds to be used for the initial delay
 *
 * @return a single with T item
 */
fun <T> Single<T>.retryWithExponentialBackOff(
    numberOfRetries: Int,
    retryDelay: Long
): Single<T> {
  // Single.retryWhen takes a Flowable handler, so the shared Observable is converted.
  return this.retryWhen { observable ->
    zipWithExponentialBackoff(observable.toObservable(), numberOfRetries, retryDelay) {}
        .toFlowable(BackpressureStrategy.DROP)
  }
}

/**
 * Retry with exponential behaviour wrapper.
 *
 * @param numberOfRetries how often to retry
 * @param retryDelay milliseconds to be used for the initial delay
 * @param onComplete lambda that gets run after the retries are exceeded
 *
 * @return an observable with items of type long
 */
private fun zipWithExponentialBackoff(
    observable: Observable<Throwable>,
    numberOfRetries: Int,
    retryDelay: Long,
    onComplete: () -> Unit
): Observable<Long> {
  // Each error is paired with the next retry number 1..numberOfRetries. Once the range is used up,
  // zip completes, no further retry happens and onComplete runs. With 0 retries this happens at
  // the first error.
  return observable.zipWith(
      Observable.range(1, numberOfRetries),
      BiFunction { _: Throwable, i1: Int -> i1 }
  )
      .flatMap { retryNumber ->
        Observable.timer(
            retryNumber * retryDelay,
            TimeUnit.MILLISECONDS
        )
      }
      .doOnComplete { onComplete() }
}
