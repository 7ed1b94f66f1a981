/*
 * Keeps one shared stream of the signed-in user's payment methods, backed by a preference cache
 * and the Bertha API. Login status drives it. Logging out clears the cache and emits LoggedOut.
 * Logging in emits the cached list if there is one, and otherwise fetches it remotely. refresh()
 * fetches directly, stores a successful list, then signals refreshes so the stream reloads. The
 * stream starts with Loading, replays its latest state and stays subscribed from construction.
 */
package com.ixtatia.bertha.android.app.data.payments

import com.ixtatia.bertha.android.app.data.auth.AuthService
import com.ixtatia.bertha.android.app.errorreporting.CaughtFatalError
import com.ixtatia.bertha.android.app.errorreporting.report
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.lib.result.plainFailure
import com.ixtatia.bertha.android.lib.result.plainSuccess
import com.ixtatia.bertha.android.lib.result.toResult
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import javax.inject.Inject

class RealPaymentMethodService @Inject constructor(
    private val berthaApi: BerthaApi,
    authService: AuthService,
    @CachedPaymentMethods
    private val cachedPaymentMethods: Preference<Optional<List<PaymentMethod>>>
) : PaymentMethodService {

    /**
     * Serialized so accept() calls from several threads are delivered one at a time; each value
     * starts another cache-or-remote load while logged in.
     */
    private val refreshes: Relay<Unit> = PublishRelay.create<Unit>().toSerialized()

    private val state: Observable<PaymentMethodService.State> =
            authService.isLoggedIn().distinctUntilChanged().switchMap { loggedIn ->
                if (loggedIn) {
                    retrievePaymentMethods()
                } else {
                    // Runs as a side effect inside switchMap, so every logged-out emission wipes
                    // the stored list before LoggedOut goes out.
                    cachedPaymentMethods.set(None)
                    Observable.just(PaymentMethodService.State.LoggedOut)
                }
            }.startWith(PaymentMethodService.State.Loading).share()


    /**
     * New subscribers get the latest state at once. The permanent subscription from start() keeps
     * the upstream connected, so it does not restart when screens unsubscribe.
     */
    private val cachedState = state.replay(1).refCount()

    /**
     * Must stay below the property initializers, because Kotlin runs them in declaration order and
     * start() reads cachedState.
     */
    init {
        start()
    }

    private fun retrievePaymentMethods(): Observable<PaymentMethodService.State> =
            refreshes
                    .startWith(Unit)
                    .flatMap {
                        localCacheIfAvailableOrRemote()
                    }

    /**
     * Prefers the cache, so after a successful refresh the relay signal emits the newly stored
     * list without a second network call.
     */
    private fun localCacheIfAvailableOrRemote(): ObservableSource<out PaymentMethodService.State> = localCachedState()?.let { data ->
        Observable.just(data)
    } ?: remotePaymentMethods().map {
        when (it) {
            is Failure -> {
                // A failed fetch falls back to the cached list, giving Error only when nothing is
                // cached.
                localCachedState() ?: PaymentMethodService.State.Error
            }
            is Success -> {
                PaymentMethodService.State.Data(it.value)
            }
        }
    }.toObservable()

    override val paymentMethods: Observable<PaymentMethodService.State> get() = cachedState

    override fun refresh(): Single<Result<Any, Any>> =
            remotePaymentMethods().doOnSuccess {
                // Failure results also arrive as values, so this fires after failed refreshes too
                // and the stream reloads either way.
                refreshes.accept(Unit)
            }.map {
                when (it) {
                    is Success -> plainSuccess
                    is Failure -> plainFailure
                }
            }

    private fun localCachedState() =
            cachedPaymentMethods.get().toNullable()?.let { list ->
                PaymentMethodService.State.Data(list)
            }

    private fun start() {
        // The empty onNext only keeps the replayed stream connected; any error that reaches here
        // ends the process.
        cachedState.subscribe({}, { error -> report.killProcess(CaughtFatalError(error)) })
    }

    private fun remotePaymentMethods() =
            berthaApi.paymentMethods().toResult {}
                    .doOnSuccess(this::cachePaymentMethods)

    private fun cachePaymentMethods(it: Result<ApiError<Unit>, List<PaymentMethod>>) {
        if (it is Success) {
            cachedPaymentMethods.set(it.value.toOptional())
        }
    }
}
