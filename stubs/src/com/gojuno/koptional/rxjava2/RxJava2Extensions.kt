// Stand-in for koptional-rxjava2-extensions, which no registry here serves: the members the app calls.
package com.gojuno.koptional.rxjava2

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun <T : Any> Observable<out Optional<T>>.filterSome(): Observable<T> = ofType(Some::class.java).map { it.value as T }

fun <T : Any> Flowable<out Optional<T>>.filterSome(): Flowable<T> = ofType(Some::class.java).map { it.value as T }

fun <T : Any> Single<out Optional<T>>.filterSome(): Maybe<T> = filter { it is Some }.map { (it as Some<T>).value }

fun <T : Any> Maybe<out Optional<T>>.filterSome(): Maybe<T> = filter { it is Some }.map { (it as Some<T>).value }
