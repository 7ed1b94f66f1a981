package com.ixtatia.bertha.android.app.ui.profile.edit_password

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ComputationScheduler
import com.ixtatia.bertha.android.app.ui.auth.isLongEnoughPassword
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthService
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.data.profile.PasswordUpdateError.InvalidPassword
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordAction.*
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordCommand.ShowPasswordInfo
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordIntention.*
import com.ixtatia.bertha.android.app.usecase.profile.UpdatePasswordUseCase
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import com.ixtatia.bertha.android.lib.android.KeyboardHider
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.ApiError.ApplicationError
import com.ixtatia.bertha.android.lib.result.ApiError.NetworkError
import com.ixtatia.bertha.android.lib.result.ApiError.UnrecoverableError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success

import io.reactivex.Observable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Turns edit-password intentions into actions that the reducer folds into EditPasswordState.
 * commands() and extraActions() each build a separate stream from the same intentions.
 */
class EditPasswordViewModel @Inject constructor(private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val rootNavigator: RootNavigator,
    private val keyboardHider: KeyboardHider,
    private val passwordStrengthService: PasswordStrengthService,
    private val activityOwner: ActivityOwner,
    @ComputationScheduler private val computationScheduler: Scheduler,
    private val linkButtonHandler: LinkButtonHandler) :
    MviViewModel<EditPasswordState, EditPasswordIntention, EditPasswordAction, EditPasswordCommand>() {

    override fun initialState() = EditPasswordState.initial()

    override val intentionHandler: (EditPasswordIntention) -> Observable<out EditPasswordAction> =
        handleIntentions {
            // Any intention not listed here, such as PasswordInfoClicked, yields no action from
            // this handler. That intention is served by commands() instead.
            when (it) {
                is OldPasswordChanged -> just(UpdateOldPassword(it.password), SetOldPasswordError(null))
                is NewPasswordChanged -> {
                    val action = UpdateNewPassword1(it.password)
                    // The too-short error is cleared only once the new password is long enough, so
                    // after a failed submit it stays visible while the user types until the length
                    // check passes. By contrast, the match error is cleared on every edit of the
                    // repeat field.
                    if (it.password.isLongEnoughPassword()) {
                        just(action, SetNewPasswordError(null))
                    } else just(action)
                }
                is NewPasswordMatchChanged -> just(UpdateNewPassword2(it.password),
                    SetNewPasswordMatchError(null))
                is SubmitClicked -> {
                    // This runs as soon as the intention is handled, before validation, so the
                    // keyboard is hidden even when the submit is rejected.
                    keyboardHider.hideKeyboard()
                    // Takes a single snapshot of the current state and validates that snapshot.
                    // Later edits do not affect this submit.
                    state.firstOrError().flatMapObservable {
                        val oldPasswordError =
                            if (it.oldPassword.isBlank()) R.string.auth_enter_a_password else null
                        // All three error actions are emitted on every submit, and a null clears a
                        // previously shown message. Example: blank old password, long-enough new
                        // password, mismatched repeat gives auth_enter_a_password, null,
                        // edit_password_error_not_matching.
                        val errors = Observable.just<EditPasswordAction>(
                            SetOldPasswordError(oldPasswordError),
                            SetNewPasswordError(if (!it.passwordIsLongEnough) R.string.auth_password_too_short else null),
                            SetNewPasswordMatchError(if (!it.enteredNewPasswordsMatch) R.string.edit_password_error_not_matching else null))
                        // The update stream is built here, but it only runs if it is concatenated
                        // below.
                        val update = updatePassword(it.oldPassword, it.newPassword)
                        if (it.isEnteredDataValid()) {
                            // concatWith makes the error actions reach the reducer before
                            // StartUpdate. That way stale messages are cleared before loading
                            // begins.
                            errors.concatWith(update)
                        } else errors
                    }
                }
                ForgotPasswordClicked -> (Observable.create<EditPasswordAction> {
                    // Only opens the password reset page; emits nothing
                    linkButtonHandler.launch("https://api.passwords.example/password_resets/new")
                })
                else -> ignore()
            }
        }

    /**
     * A failure resets loading so the user can submit again. A success leaves loading true
     * and only clears errorMessage.
     */
    override val stateReducer: (EditPasswordState, EditPasswordAction) -> EditPasswordState =
        reduce { state, action ->
            when (action) {
                is UpdatePasswordStrength -> state.copy(passwordSecurityInfo = action.passwordSecurityInfo)
                is UpdateOldPassword -> state.copy(oldPassword = action.oldPassword)
                is UpdateNewPassword1 -> state.copy(newPassword = action.newPassword1)
                is UpdateNewPassword2 -> state.copy(newPasswordMatch = action.newPassword2)
                is StartUpdate -> state.copy(loading = true)
                is UpdateSuccessful -> state.copy(dismissing = true, errorMessage = null)
                is UpdateFailed -> state.copy(loading = false).let { failedState ->
                    when (action.result) {
                        is NetworkError -> failedState.withErrors(errorMessage = R.string.error_network_error)
                        is UnrecoverableError -> failedState.withErrors(
                            errorMessage = R.string.error_unknown_error)
                        is ApplicationError -> when (action.result.error) {
                            is InvalidPassword -> failedState.withErrors(
                                oldPasswordError = R.string.auth_login_check_your_password)
                        }.exhaustive
                    }.exhaustive
                }
                is SetOldPasswordError -> state.copy(oldPasswordError = action.error)
                is SetNewPasswordError -> state.copy(newPasswordError = action.error)
                is SetNewPasswordMatchError -> state.copy(newPasswordRepeatError = action.error)
            }.exhaustive
        }

    /**
     * Each PasswordInfoClicked reads the latest state and emits a one-off ShowPasswordInfo. Its
     * hint and warning come from whatever strength result extraActions last stored.
     */
    override fun commands(): Observable<EditPasswordCommand> {
        return intentions.ofType(PasswordInfoClicked::class.java)
            .flatMapSingle { state.firstOrError() }
            .map {
                ShowPasswordInfo(it.passwordSecurityInfo.hint, it.passwordSecurityInfo.warning)
            }
    }

    /**
     * Debouncing on the injected scheduler means only the value typed last within 250 ms is
     * evaluated. Typing "a", "ab", "abc" in quick succession evaluates just "abc". switchMapSingle
     * drops a pending evaluation when a newer value arrives, so an older result cannot overwrite a
     * newer one.
     */
    override fun extraActions(): Observable<EditPasswordAction> =
        intentions.ofType(NewPasswordChanged::class.java)
            .debounce(250L,
                TimeUnit.MILLISECONDS, computationScheduler)
            .switchMapSingle {
                passwordStrengthService.evaluatePasswordStrength(it.password)
                    .map { UpdatePasswordStrength(it) }
            }

    /**
     * Emits StartUpdate first, which sets loading, then exactly one outcome action mapped from the
     * use case result.
     */
    private fun updatePassword(oldPassword: String, newPassword: String):
        Observable<EditPasswordAction> = updatePasswordUseCase.execute(oldPassword, newPassword)
        .map {
            // Success maps to UpdateSuccessful. Failure carries its ApiError into UpdateFailed,
            // and the reducer turns that into a network, unknown or old-password message.
            when (it) {
                is Success -> UpdateSuccessful
                is Failure -> UpdateFailed(it.error)
            }
        }
        .toObservable()
        .startWith(StartUpdate)
        .doOnNext { if (it is UpdateSuccessful) rootNavigator.back() }
}
