/*
 * Publishes login state as a stream: LoggedOut, Loading with a possibly null user, or LoggedIn
 * with a user, alongside refresh and reset operations.
 */
package com.ixtatia.bertha.android.app.data.auth

import com.ixtatia.bertha.android.lib.api.model.User
import com.ixtatia.bertha.android.lib.result.Result

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UserService {

    sealed class State {
        object LoggedOut : State()
        data class Loading(val user: User?) : State()
        data class LoggedIn(val user: User) : State()
    }

    val state: Observable<State>

    fun refresh(): Single<out Result<Any, Any>>

    fun reset(): Completable
}
