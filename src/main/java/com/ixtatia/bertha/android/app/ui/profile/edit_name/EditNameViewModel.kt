/*
 * Drives the edit-name screen in the MVI pattern. Each intention becomes a stream of
 * EditNameAction, and the reducer folds every action into a new EditNameState. Typing records the
 * name and may clear its error. Submitting hides the keyboard, checks the current state and runs
 * the update use case only if the name is valid. The reducer then tracks loading, dismissal and
 * error messages from the outcome of the update.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_name

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.auth.isValidFirstName
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.usecase.profile.UpdateNameUseCase
import com.ixtatia.bertha.android.lib.android.KeyboardHider
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import javax.inject.Inject

class EditNameViewModel @Inject constructor(
    private val useCase: UpdateNameUseCase,
    private val rootNavigator: RootNavigator,
    internal val keyboardHider: KeyboardHider
) : MviViewModel<EditNameState, EditNameIntention, EditNameAction, Unit>() {

    override fun initialState() = EditNameState.initial()

    override val intentionHandler = handleIntentions {
        when (it) {
            is EditNameIntention.SubmitClicked -> {
                keyboardHider.hideKeyboard()
                // Reads the current state just once, so validation uses the name as it stands at
                // the moment of the click. If the state stream completes empty, this branch fails
                // instead of waiting.
                state.firstOrError().flatMapObservable { s ->
                    val errorUpdate = Observable.just<EditNameAction>(
                        EditNameAction.SetNameError(
                            if (s.nameIsValid) null else R.string.edit_name_error_empty
                        )
                    )
                    // Only start the update once the name has been validated
                    if (s.nameIsValid) errorUpdate.concatWith(updateName(s.name)) else errorUpdate
                }
            }
            is EditNameIntention.NameChanged -> {
                val name = EditNameAction.UpdateName(it.firstName)
                // A valid name clears any earlier error, but an invalid one leaves the existing
                // error in place. A new error is set only on submit.
                if (it.firstName.isValidFirstName())
                    just(name, EditNameAction.SetNameError(null))
                else
                    just(name)
            }
        }
    }

    /**
     * Emits UpdateStarted first, then UpdateSuccessful or UpdateFailed mapped from the use case's
     * result. The reducer therefore turns loading on before the outcome arrives.
     */
    internal fun updateName(name: String): Observable<EditNameAction> {
        return useCase.execute(name)
                .map {
                    when (it) {
                        is Success -> EditNameAction.UpdateSuccessful
                        is Failure -> EditNameAction.UpdateFailed(it.error)
                    }
                }
                .toObservable()
                .startWith(EditNameAction.UpdateStarted)
                .doOnNext {
                    // Going back is a side effect of the success action passing through the
                    // stream. It happens alongside the reducer setting dismissing.
                    if (it is EditNameAction.UpdateSuccessful) {
                        rootNavigator.back()
                    }
                }
    }


    override val stateReducer = reduce { state, it -> state.run {
        when (it) {
            is EditNameAction.InitName -> copy(
                name = it.name,
                errorMessage = null
                                              )
            is EditNameAction.UpdateName -> copy(name = it.name)
            is EditNameAction.UpdateStarted -> copy(
                loading = true,
                errorMessage = null
                                                   )
            is EditNameAction.UpdateSuccessful -> copy(
                dismissing = true,
                errorMessage = null
                                                      )
            is EditNameAction.UpdateFailed -> {
                // Loading is cleared for any failure. Network errors get their own message, and
                // every other error falls back to the unknown-error string.
                val stateCopy = copy(loading = false)
                if (it.error is ApiError.NetworkError) {
                    stateCopy.withErrors(errorMessage = R.string.error_network_error)
                } else {
                    stateCopy.withErrors(errorMessage = R.string.error_unknown_error)
                }
            }
            is EditNameAction.SetNameError -> copy(nameError = it.error)
        }
    } }
}
