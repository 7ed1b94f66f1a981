/*
 * Gives implementing controllers autoDispose extensions for Completable, Maybe, Observable and
 * Single. Each converts the stream with AutoDispose bound to lifecycleScopeProvider, so
 * subscriptions made through the returned proxy end with the matching lifecycle event.
 * Implementers only supply the provider.
 */
package com.ixtatia.bertha.android.app.ui.base.controllerplugins

import com.bluelinelabs.conductor.autodispose.ControllerEvent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.lifecycle.LifecycleScopeProvider

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface LifecycleProviderController {
    /**
     * Also read directly by ViewModelPlugin to bind its state and command subscriptions to the
     * same scope.
     */
    val lifecycleScopeProvider: LifecycleScopeProvider<ControllerEvent>

    /**
     * Completable carries no element type, so the type argument is given explicitly as Any.
     */
    fun Completable.autoDispose(): CompletableSubscribeProxy =
            this.`as`(AutoDispose.autoDisposable<Any>(lifecycleScopeProvider))

    fun <T> Maybe<T>.autoDispose(): MaybeSubscribeProxy<T> =
            this.`as`(AutoDispose.autoDisposable(lifecycleScopeProvider))

    fun <T> Observable<T>.autoDispose(): ObservableSubscribeProxy<T> =
            this.`as`(AutoDispose.autoDisposable(lifecycleScopeProvider))

    fun <T> Single<T>.autoDispose(): SingleSubscribeProxy<T> =
            this.`as`(AutoDispose.autoDisposable(lifecycleScopeProvider))
}
