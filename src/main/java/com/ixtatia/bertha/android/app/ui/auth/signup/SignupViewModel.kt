/*
 * Runs a signup form as an MVI view model: user intentions become actions, and the reducer folds
 * those actions into SignupState. Field edits store the new value and clear that field's error
 * once the value passes its check. A submit click re-checks every field against one state snapshot
 * and runs the signup use case only when all entered data is valid. Password strength is evaluated
 * on a separate debounced stream. A password-info click emits a command built from the latest
 * state.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.auth.AuthError
import com.ixtatia.bertha.android.app.di.ComputationScheduler
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.auth.isLongEnoughPassword
import com.ixtatia.bertha.android.app.ui.auth.isValidFirstName
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.usecase.auth.SignupUseCase
import com.ixtatia.bertha.android.lib.android.KeyboardHider
import com.ixtatia.bertha.android.lib.extensions.isValidEmail
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SignupViewModel
@Inject
constructor(
    private val rootNavigator: RootNavigator,
    private val signupUseCase: SignupUseCase,
    private val passwordStrengthService: PasswordStrengthService,
    private val keyboardHider: KeyboardHider,
    @ComputationScheduler private val computationScheduler: Scheduler
) : MviViewModel<SignupState, SignupIntention, SignupAction, SignupCommand>() {

    init {
        onFirstView {
            track.event(Event.Auth.SignUpViewed)
        }
    }

    override val intentionHandler: (SignupIntention) -> Observable<out SignupAction> = handleIntentions {
        when (it) {
            is SignupIntention.SubmitClicked -> {
                keyboardHider.hideKeyboard()
                // firstOrError reads a single state snapshot at click time, so validation and the
                // signup request see the same values. Each error action is null for a valid field,
                // so a submit also clears errors left from an earlier attempt.
                state.firstOrError().flatMapObservable { currentState ->
                    val errorActions = Observable.just<SignupAction>(
                        SignupAction.SetFirstNameError(if (currentState.firstNameIsValid) null else R.string.auth_first_name_empty),
                        SignupAction.SetEmailError(if (currentState.emailIsValid) null else R.string.auth_invalid_email),
                        SignupAction.SetPasswordError(if (currentState.passwordIsLongEnough) null else R.string.auth_password_too_short),
                        SignupAction.SetTermsOfServiceError(if (currentState.acceptTos) null else R.string.auth_signup_error_accept_terms_of_service)
                    )
                    // doSignup is called on every submit, but its observable is subscribed only in
                    // the valid branch. concatWith makes all four error actions reach the reducer
                    // before StartedSignup.
                    val loginResultAction = doSignup(currentState.email, currentState.password, currentState.firstName)
                    when {
                        currentState.enteredDataIsValid -> errorActions.concatWith(loginResultAction)
                        else -> errorActions
                    }
                }
            }
            is SignupIntention.FirstNameChanged -> {
                val firstNameAction = SignupAction.UpdateFirstName(it.firstName)
                when {
                    // Typing only ever clears an error and never sets one. If a submit flagged the
                    // first name, entering a valid name removes the error at once, while an
                    // invalid value keeps the shown error until the next submit.
                    it.firstName.isValidFirstName() -> just(firstNameAction, SignupAction.SetFirstNameError(null))
                    else -> just(firstNameAction)
                }
            }
            is SignupIntention.EmailChanged -> {
                val emailAction = SignupAction.UpdateEmail(it.email)
                when {
                    it.email.isValidEmail() -> just(emailAction, SignupAction.SetEmailError(null))
                    else -> just(emailAction)
                }
            }
            is SignupIntention.PasswordChanged -> {
                val passwordAction = SignupAction.UpdatePassword(it.password)
                when {
                    it.password.isLongEnoughPassword() -> just(passwordAction, SignupAction.SetPasswordError(null))
                    else -> just(passwordAction)
                }
            }
            is SignupIntention.AcceptTosChanged -> just(SignupAction.UpdateAcceptTos(it.accepted), SignupAction.SetTermsOfServiceError(null))
            is SignupIntention.ReadPrivacyPolicyClicked -> Observable.create<SignupAction> {
                // The navigation runs when this observable is subscribed. The emitter is never
                // used, so no action reaches the reducer and this stream never completes.
                rootNavigator.navigateTo(RootScreen.LegalContentViewer(LegalContentType.DATA_PROTECTION_NOTICE))
            }
            else -> ignore()
        }
    }

    override val stateReducer: (SignupState, SignupAction) -> SignupState = reduce { state, action ->
        when (action) {
            is SignupAction.UpdateFirstName -> state.copy(firstName = action.firstName)
            is SignupAction.UpdateEmail -> state.copy(email = action.email)
            is SignupAction.UpdatePassword -> state.copy(password = action.password)
            is SignupAction.UpdatePasswordStrength -> state.copy(passwordSecurityInfo = action.passwordSecurityInfo)
            is SignupAction.UpdateAcceptTos -> state.copy(acceptTos = action.accepted)
            is SignupAction.StartedSignup -> state.copy(loading = true)
            is SignupAction.SignupSuccessful -> state.copy(dismissing = true)
            is SignupAction.SignupFailed -> {
                // loading is reset first, and the error messages are then applied to that copy.
                // For example, InvalidCredentials marks both the email and password fields, while
                // EmailAlreadyRegistered marks only the email.
                state.copy(loading = false).run {
                    when (val error = action.error) {
                        is ApiError.NetworkError -> withErrors(errorMessage = R.string.error_network_error)
                        is ApiError.UnrecoverableError -> withErrors(errorMessage = R.string.error_unknown_error)
                        is ApiError.ApplicationError -> when (error.error) {
                            is AuthError.InvalidCredentials -> withErrors(emailError = R.string.auth_login_check_your_email, passwordError = R.string.auth_login_check_your_password)
                            is AuthError.EmailAlreadyRegistered -> withErrors(emailError = R.string.auth_error_email_already_registered)
                        }
                    }
                }
            }
            is SignupAction.SetFirstNameError -> state.copy(firstNameError = action.error)
            is SignupAction.SetEmailError -> state.copy(emailError = action.error)
            is SignupAction.SetPasswordError -> state.copy(passwordError = action.error)
            is SignupAction.SetTermsOfServiceError -> state.copy(termsOfServiceError = action.error)
        }
    }

    override fun initialState(): SignupState = SignupState.initial()

    // switchMapSingle drops a pending strength result once a newer password passes the debounce.
    // For example, typing "ab" and then "abc" 300 ms later starts an evaluation for each, but only
    // the one for "abc" can still emit.
    override fun extraActions(): Observable<SignupAction> {
        // Password strength is only evaluated once typing pauses
        return intentions
            .ofType<SignupIntention.PasswordChanged>()
            .debounce(250, TimeUnit.MILLISECONDS, computationScheduler)
            .switchMapSingle {
                passwordStrengthService.evaluatePasswordStrength(it.password).map { securityInfo -> SignupAction.UpdatePasswordStrength(securityInfo) }
            }
    }

    // Each click takes the current state once. The hint and warning come from the last completed
    // strength evaluation, so they can lag the typed password by the debounce time plus the
    // evaluation time.
    override fun commands(): Observable<SignupCommand> {
        return intentions
            .ofType<SignupIntention.PasswordInfoClicked>()
            .flatMapSingle { state.firstOrError() }
            .map { SignupCommand.ShowPasswordInfo(it.passwordSecurityInfo.hint, it.passwordSecurityInfo.warning) }
    }

    // The result is StartedSignup followed by exactly one outcome action, because the use case's
    // result is mapped and turned into an observable. startWith lets the reducer set loading
    // before the request finishes.
    internal fun doSignup(email: String, password: String, firstName: String): Observable<SignupAction> {
        return signupUseCase.execute(
            email, password, firstName
        )
            .map {
                when (it) {
                    is Success -> SignupAction.SignupSuccessful
                    is Failure -> SignupAction.SignupFailed(it.error)
                }
            }
            .toObservable()
            .startWith(SignupAction.StartedSignup)
            .doOnNext {
                // The listener is looked up only when the success action passes. If findController
                // returns null, the safe call skips notification, and the state still turns to
                // dismissing through the reducer.
                if (it is SignupAction.SignupSuccessful) {
                    rootNavigator.findController(OnSignupCompletedListener::class.java)?.signupCompleted()
                }
            }
    }
}
