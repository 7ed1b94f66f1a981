package com.ixtatia.bertha.android.app.data.auth

import com.ixtatia.bertha.android.app.data.auth.UserService.State
import com.ixtatia.bertha.android.app.errorreporting.CaughtFatalError
import com.ixtatia.bertha.android.app.errorreporting.report
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.model.User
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
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.Callable
import javax.inject.Inject

/**
 * Keeps track of the logged in [User], if we are currently waiting to find out
 * if there is a signed in user(loading), or not signed in (logged out).
 *
 * To do this each time [refresh] is called it will schedule a request with [berthaApi] to get
 * the current user, as long as an access token is stored. [reset] clears the persisted
 * user and changes state to [State.LoggedOut].
 */
class RealUserService @Inject constructor(
  private val berthaApi: BerthaApi,
  private val tokenStore: TokenStore,
  @CachedUser private val persistedUser: Preference<Optional<User>>
) : UserService {

  private val refreshes = PublishRelay.create<Single<Result<ApiError<Unit>, User>>>()

  /**
   * If this is emitted it will set the state to [State.LoggedOut]
   */
  private val resets = PublishRelay.create<Event.Reset>()

  /**
   * switchMap drops the previous refresh when a new one is queued, so only the latest request
   * decides the state. Each refresh emits StartedLoading before its result.
   */
  private val events = refreshes
    .switchMap { refresh ->
      refresh
        .toObservable()
        .map { result ->
          when (result) {
            is Success -> Event.CompletedLoading(result.value)
            is Failure -> Event.FailedLoading
          }
        }
        .startWith(Event.StartedLoading)
    }
    .mergeWith(resets)
    .share()

  /**
   * The seed is read from the persisted user once, when the stream is connected.
   */
  private val connectableState = events
    .scanWith(Callable { fetchPersistedState() }, BiFunction<State, Event, State> { prevState, event ->
      when (event) {
        Event.Reset -> State.LoggedOut
        // A signed-in user stays visible while a refresh runs, instead of the state flipping to
        // Loading.
        Event.StartedLoading -> if (prevState is State.LoggedIn) prevState else State.Loading(null)
        is Event.CompletedLoading -> State.LoggedIn(event.user)
        // On failure a known user is kept, and Loading without a user falls back to LoggedOut.
        Event.FailedLoading -> when (prevState) {
          State.LoggedOut -> State.LoggedOut
          is State.Loading -> prevState.user?.let { State.LoggedIn(it) } ?: State.LoggedOut
          is State.LoggedIn -> prevState
        }
      }
    })
    .distinctUntilChanged()
    .replay(1)

  override val state: Observable<State> = connectableState.autoConnect()

  /**
   * Connects the replayed state at construction, so refreshes and resets are folded in even before
   * anyone observes state. Later subscribers get the latest value from replay(1).
   */
  init {
    start()
  }

  private fun start() {
    connectableState.subscribe(
      { /* do nothing */ },
      { report.killProcess(CaughtFatalError(it)) }
    )
  }

  /**
   * Events that drive the changes of the state.
   */
  private sealed class Event {

    object Reset : Event()

    object StartedLoading : Event()

    data class CompletedLoading(val user: User) : Event()

    object FailedLoading : Event()

  }

  /**
   * Refresh will queue a call to the backend to fetch the currently
   * logged in user information.
   */
  override fun refresh(): Single<Result<Any, Any>> =
    Single.defer { scheduleRefresh() }.map {
      when (it) {
        is Success -> plainSuccess
        is Failure -> plainFailure
      }
    }

  /**
   * Clears saved [User]. Set state to [State.LoggedOut]
   */
  override fun reset(): Completable = Completable.fromCallable {
    persistedUser.set(None)
    resets.accept(Event.Reset)
  }

  /**
   * The same Single goes both to the state stream and to the caller. cache() makes the two
   * subscriptions share one berthaApi.me call.
   */
  private fun scheduleRefresh(): Single<Result<ApiError<Unit>, User>> =
    createRefresh().also { refreshes.accept(it) }

  private fun createRefresh(): Single<Result<ApiError<Unit>, User>> {
    val refreshIfLoggedIn = tokenStore.hasAccessToken
      .firstOrError()

    // Cache the results of one call to berthaApi.me
    val fetchCachedUser = berthaApi.me()
      .toResult { }
      .doOnSuccess { result ->
        result.valueOrNull?.let { persistedUser.set(it.toOptional()) }
      }
      .cache()


    // Without an access token no request is made. The refresh fails with ApplicationError, which
    // the state treats as FailedLoading.
    return refreshIfLoggedIn.flatMap { loggedIn ->
      if (loggedIn) {
        fetchCachedUser
      } else {
        // dont run it
        Single.just(Failure(ApiError.ApplicationError(Unit)))
      }
    }
  }

  private fun fetchPersistedState(): State = when (val user = persistedUser.get()) {
    is Some -> State.LoggedIn(user.value)
    is None -> State.LoggedOut
  }

}
