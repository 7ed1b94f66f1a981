/*
 * Runs a password confirmation screen in an MVI pattern. User intentions become actions, and the
 * reducer folds those actions into state that holds the password, a loading flag and an error
 * message resource. Confirming hides the keyboard, marks the state as loading, then a shared
 * stream reads the current password from state and asks the auth service to validate it. A failure
 * returns as an extra action that clears loading and picks an error message, while success or
 * cancel becomes a command that finishes the screen with that outcome.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation

import android.content.Intent
import android.net.Uri
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.auth.AuthService
import com.ixtatia.bertha.android.app.data.auth.PasswordValidationError
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import com.ixtatia.bertha.android.lib.android.KeyboardHider
import com.ixtatia.bertha.android.lib.android.KeyboardShower
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class PasswordValidationViewModel @Inject constructor(
    private val authService: AuthService,
    private val keyboardHider: KeyboardHider,
    private val keyboardShower: KeyboardShower,
    private val activityOwner: ActivityOwner
) : MviViewModel<PasswordValidationState, PasswordValidationIntention, PasswordValidationAction, PasswordValidationCommand>() {

    override val intentionHandler = handleIntentions {
        when (it) {
            is PasswordValidationIntention.Init -> Observable.create<PasswordValidationAction> { keyboardShower.showKeyboard() }
            is PasswordValidationIntention.ConfirmClicked -> {
                // The keyboard is hidden synchronously here, before StartValidation sets loading
                // to true.
                keyboardHider.hideKeyboard()
                Observable.just(PasswordValidationAction.StartValidation)
            }
            is PasswordValidationIntention.CancelClicked -> Observable.create<PasswordValidationAction> { keyboardHider.hideKeyboard() }
            is PasswordValidationIntention.PasswordChanged -> just(PasswordValidationAction.UpdatePassword(it.password), PasswordValidationAction.SetPasswordError(null))
            is PasswordValidationIntention.ForgotPasswordClicked -> Observable.create<PasswordValidationAction> {
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse("https://api.app.example/password_resets/new")
                // If no activity is currently held, nothing is started.
                activityOwner.activity?.startActivity(webIntent)
            }
        }
    }

    override fun initialState(): PasswordValidationState = PasswordValidationState()

    /**
     * On each confirm click, the latest state is taken once, so the password validated is whatever
     * UpdatePassword last stored. The share lets extraActions and commands use one validation call
     * instead of each subscription starting its own.
     */
    private val passwordValidation = intentions
            .ofType<PasswordValidationIntention.ConfirmClicked>()
            .flatMapSingle { state.firstOrError() }
            .flatMapSingle { authService.validatePassword(it.password) }
            .share()

    override val stateReducer = reduce { state, action ->
        when (action) {
            is PasswordValidationAction.StartValidation -> state.copy(loading = true)
            is PasswordValidationAction.UpdatePassword -> state.copy(password = action.password)
            is PasswordValidationAction.PasswordValidationFailed -> state.copy(loading = false).run {
                // Loading is cleared first, then each ApiError kind maps to a string resource; an
                // application error is mapped only for PasswordInvalid.
                when (action.result) {
                    is ApiError.NetworkError -> copy(errorMessage = R.string.validate_password_network_error)
                    is ApiError.UnrecoverableError -> copy(errorMessage = R.string.validate_password_unknown_error)
                    is ApiError.ApplicationError -> when (action.result.error) {
                        is PasswordValidationError.PasswordInvalid -> copy(errorMessage = R.string.auth_login_check_your_password)
                    }
                }
            }
            is PasswordValidationAction.SetPasswordError -> state.copy(errorMessage = action.error)
        }
    }

    /**
     * Only failed results reach the reducer. A success leaves loading true and is handled by
     * commands instead.
     */
    override fun extraActions(): Observable<PasswordValidationAction> = passwordValidation
            .filter { it is Failure }
            .map { PasswordValidationAction.PasswordValidationFailed(it.errorOrNull!!) }

    /**
     * Cancel and a successful validation are the two ways this screen finishes.
     */
    override fun commands(): Observable<PasswordValidationCommand> = Observable.merge(
            intentions
                    .ofType<PasswordValidationIntention.CancelClicked>()
                    .map { PasswordValidationCommand.FinishWithFailedValidation },
            passwordValidation
                    .filter { it is Success }
                    .map { PasswordValidationCommand.FinishWithSuccessfulValidation }
    )
}
