/*
 * Turns user input for changing the account email into state actions, then folds those actions
 * into EditEmailState. Each intention maps to an RxJava stream of EditEmailAction, and
 * stateReducer applies every emitted action to the current state. Typing only updates the fields
 * and clears errors. Submitting reads the latest state once, sets both field errors, and starts
 * the update only when all input is valid. That update emits StartUpdate and then a single success
 * or failure action, and navigation goes back on success.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_email

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.profile.EmailUpdateError
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailAction.SetEmailError
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailAction.SetPasswordError
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailAction.StartUpdate
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailAction.UpdateEmail
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailAction.UpdateFailed
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailAction.UpdatePassword
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailAction.UpdateSuccessful
import com.ixtatia.bertha.android.app.usecase.profile.UpdateEmailUseCase
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import com.ixtatia.bertha.android.lib.android.KeyboardHider
import com.ixtatia.bertha.android.lib.extensions.isValidEmail
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import javax.inject.Inject

class EditEmailViewModel @Inject constructor(
    private val useCase: UpdateEmailUseCase,
    private val rootNavigator: RootNavigator,
    private val keyboardHider: KeyboardHider,
    private val activityOwner: ActivityOwner,
    private val linkButtonHandler: LinkButtonHandler
) : MviViewModel<EditEmailState, EditEmailIntention, EditEmailAction, Unit>() {

    override fun initialState(): EditEmailState = EditEmailState.initial()

    /**
     * Each branch returns its own stream of actions. Side effects such as hiding the keyboard run
     * when the branch is evaluated, before any action reaches the reducer.
     */
    override val intentionHandler: (EditEmailIntention) -> Observable<out EditEmailAction> = handleIntentions { intention ->
        when (intention) {
            is EditEmailIntention.SubmitClicked -> {
                keyboardHider.hideKeyboard()

                // firstOrError takes one snapshot of the current state, so a submit uses the email
                // and password as they stood at the click and ends after that single state.
                state.firstOrError().flatMapObservable { state ->
                    val errors = Observable.just<EditEmailAction>(
                        SetEmailError(if (state.emailIsValid) null else R.string.auth_invalid_email),
                        SetPasswordError(if (state.password.isBlank()) R.string.auth_enter_a_password else null)
                    )
                    val update = updateEmail(state.email, state.password)
                    // Validation errors are always emitted; the update only follows when all input is valid
                    if (state.enteredDataIsValid) {
                        errors.concatWith(update)
                    } else {
                        errors
                    }
                }
            }

            is EditEmailIntention.EmailChanged -> {
                val result: Observable<EditEmailAction> = Observable.just(UpdateEmail(intention.email))

                if (intention.email.isValidEmail()) {
                    Observable.concat(result, Observable.just(SetEmailError(null)))
                } else {
                    result
                }
            }

            is EditEmailIntention.PasswordChanged -> just(
                UpdatePassword(intention.password),
                SetPasswordError(null)
            )

            is EditEmailIntention.ForgotPasswordClicked -> Observable.create<EditEmailAction> {
                linkButtonHandler.launch("https://api.service.example/password_resets/new")
            }
        }
    }

    /**
     * The reducer is a pure state transform. Each action changes only the fields named in its
     * branch, and navigation stays in updateEmail.
     */
    override val stateReducer: (EditEmailState, EditEmailAction) -> EditEmailState = reduce { state, action ->
        when (action) {
            is StartUpdate -> state.copy(loading = true)
            is UpdateSuccessful -> state.copy(dismissing = true, errorMessage = null)
            is UpdateFailed -> state
                .copy(loading = false)
                .let {
                    // Network and unrecoverable failures set the general message. Application
                    // errors go to the field they concern: a wrong password marks the password
                    // field, and an already-registered address marks the email field.
                    when (action.result) {
                        is ApiError.NetworkError -> it.withErrors(errorMessage = R.string.error_network_error)
                        is ApiError.ApplicationError -> when (action.result.error) {
                            is EmailUpdateError.InvalidPassword ->
                                it.withErrors(passwordError = R.string.auth_login_check_your_password)
                            is EmailUpdateError.EmailAlreadyRegistered ->
                                it.withErrors(emailError = R.string.edit_email_error_already_registered)
                        }
                        is ApiError.UnrecoverableError -> it.withErrors(errorMessage = R.string.error_unknown_error)
                    }
                }
            is UpdateEmail -> state.copy(email = action.email)
            is UpdatePassword -> state.copy(password = action.password)
            is SetEmailError -> state.copy(emailError = action.error)
            is SetPasswordError -> state.copy(passwordError = action.error)
        }
    }

    /**
     * StartUpdate is prepended so loading turns on before the use case answers. After it comes
     * exactly one action mapped from the use case's result, either UpdateSuccessful or
     * UpdateFailed carrying the error.
     */
    private fun updateEmail(email: String, password: String): Observable<EditEmailAction> =
        useCase.execute(email, password)
            .map<EditEmailAction> {
                when (it) {
                    is Success -> UpdateSuccessful
                    is Failure -> UpdateFailed(it.error)
                }
            }
            .toObservable()
            .startWith(StartUpdate)
            .doOnNext {
                // Leaving the screen happens here as the success action passes through, alongside
                // the reducer setting dismissing. Failures stay on the screen and show their
                // errors.
                if (it is UpdateSuccessful) {
                    rootNavigator.back()
                }
            }
}
