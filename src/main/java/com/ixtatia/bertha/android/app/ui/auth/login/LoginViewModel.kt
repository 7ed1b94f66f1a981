/*
 * Maps login screen intentions to action streams, which the reducer folds into LoginState. Field
 * edits update the text and clear that field's error when the input is acceptable. A submit reads
 * the current state once, emits validation errors and, only when the data is valid, appends the
 * login stream. That stream starts with StartLogin and then carries the use case result. Success
 * notifies a controller found through the root navigator, and failure becomes error resources in
 * the reducer.
 */
package com.ixtatia.bertha.android.app.ui.auth.login

import android.content.Intent
import android.net.Uri
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.auth.AuthError
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.auth.login.LoginAction.LoginFailed
import com.ixtatia.bertha.android.app.ui.auth.login.LoginAction.LoginSuccessful
import com.ixtatia.bertha.android.app.ui.auth.login.LoginAction.SetEmailError
import com.ixtatia.bertha.android.app.ui.auth.login.LoginAction.SetPasswordError
import com.ixtatia.bertha.android.app.ui.auth.login.LoginAction.StartLogin
import com.ixtatia.bertha.android.app.ui.auth.login.LoginAction.UpdateEmail
import com.ixtatia.bertha.android.app.ui.auth.login.LoginAction.UpdatePassword
import com.ixtatia.bertha.android.app.ui.auth.login.LoginIntention.EmailChanged
import com.ixtatia.bertha.android.app.ui.auth.login.LoginIntention.ForgotPasswordClicked
import com.ixtatia.bertha.android.app.ui.auth.login.LoginIntention.PasswordChanged
import com.ixtatia.bertha.android.app.ui.auth.login.LoginIntention.SubmitClicked
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.usecase.auth.LoginUseCase
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import com.ixtatia.bertha.android.lib.android.KeyboardHider
import com.ixtatia.bertha.android.lib.extensions.isValidEmail
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val rootNavigator: RootNavigator,
    private val loginUseCase: LoginUseCase,
    private val keyboardHider: KeyboardHider,
    private val activityOwner: ActivityOwner
) : MviViewModel<LoginState, LoginIntention, LoginAction, Unit>() {

    override fun initialState(): LoginState = LoginState.initial()

    init {
        onFirstView { track.event(Event.Auth.LoginViewed) }
    }

    @Suppress("LongMethod")
    override val intentionHandler: (LoginIntention) -> Observable<out LoginAction> =
        handleIntentions { intention ->
            when (intention) {
                is EmailChanged -> {
                    val updateEmail = Observable.just<LoginAction>(UpdateEmail(intention.email))
                    // The email text is always updated, but the error is cleared only for a valid
                    // address, so an error set by a submit stays until the input becomes valid.
                    if (intention.email.isValidEmail()) {
                        Observable.concat<LoginAction>(updateEmail, Observable.just(SetEmailError(null)))
                    } else {
                        updateEmail
                    }
                }
                is PasswordChanged -> just(UpdatePassword(intention.password), SetPasswordError(null))
                is SubmitClicked -> {
                    // The keyboard is hidden whether or not validation passes.
                    keyboardHider.hideKeyboard()
                    // firstOrError takes one state snapshot, so later changes such as StartLogin
                    // setting loading do not rerun validation or login.
                    state.firstOrError().flatMapObservable { state ->
                        val validation = Observable.just<LoginAction>(
                            SetEmailError(if (state.emailIsValid) null else R.string.auth_invalid_email),
                            SetPasswordError(
                                if (state.password.isBlank()) R.string.auth_enter_a_password else null
                            )
                        )
                        // This is built on every submit, but the returned stream is subscribed
                        // only when it is concatenated below.
                        val login = doLogin(state.email, state.password)
                        // Example: a valid email with a blank password emits SetEmailError(null)
                        // and SetPasswordError(auth_enter_a_password), then stops. With both
                        // valid, both errors are cleared, and StartLogin and the result follow.
                        if (state.enteredDataIsValid) validation.concatWith(login) else validation
                    }
                }
                // Opens the password reset page in the browser; emits nothing
                is ForgotPasswordClicked -> Observable.create<LoginAction> {
                    // With no current activity, nothing is opened.
                    activityOwner.activity?.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://api.service.example/password_resets/new")
                    })
                }
            }
        }

    /**
     * LoginSuccessful leaves loading true and sets dismissing, so the submit button stays hidden
     * after success. Only LoginFailed resets loading.
     */
    override val stateReducer: (LoginState, LoginAction) -> LoginState =
        reduce { state, action ->
            when (action) {
                is UpdateEmail -> state.copy(email = action.email)
                is UpdatePassword -> state.copy(password = action.password)
                is SetEmailError -> state.copy(emailError = action.error)
                is SetPasswordError -> state.copy(passwordError = action.error)
                is StartLogin -> state.copy(loading = true)
                is LoginSuccessful -> state.copy(dismissing = true, errorMessage = null)
                is LoginFailed -> state.copy(loading = false).run {
                    // withErrors overwrites all three errors. Network and unrecoverable failures
                    // set only errorMessage and clear the field errors. Invalid credentials mark
                    // both fields and clear errorMessage.
                    when (action.result) {
                        is ApiError.NetworkError -> withErrors(errorMessage = R.string.error_network_error)
                        is ApiError.UnrecoverableError -> withErrors(errorMessage = R.string.error_unknown_error)
                        is ApiError.ApplicationError -> when (action.result.error) {
                            is AuthError.InvalidCredentials -> withErrors(emailError =
                            R.string.auth_login_check_your_email, passwordError =
                            R.string.auth_login_check_your_password)
                            is AuthError.EmailAlreadyRegistered -> throw AssertionError("Doesn't happen in login")
                        }
                    }
                }
            }
        }

    /**
     * StartLogin is prepended, so the reducer shows loading before the use case result arrives.
     */
    private fun doLogin(email: String, password: String): Observable<LoginAction> =
        loginUseCase.execute(email, password)
            .map<LoginAction> {
                when (it) {
                    is Success -> LoginSuccessful
                    is Failure -> LoginFailed(it.error)
                }
            }
            .toObservable()
            .startWith(StartLogin)
            .doOnNext {
                // doOnNext runs before the action reaches downstream subscribers. If no controller
                // implements OnLoginCompletedListener, nobody is notified.
                if (it is LoginSuccessful) {
                    rootNavigator.findController(OnLoginCompletedListener::class.java)?.loginCompleted()
                }
            }
}
