/*
 * Drives the payment-setup tutorial screen as an MVI view model. A setup click changes no state
 * but is turned into a StartSetupIfNecessary command. The user service's login state is mapped
 * into actions that show or hide the setup button. The reducer folds those actions into the
 * showSetupButton flag, starting from a default state.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import javax.inject.Inject

class PaymentSetupTutorialViewModel @Inject constructor(
    private val userService: UserService
) : MviViewModel<PaymentSetupTutorialState, PaymentSetupTutorialIntention, PaymentSetupTutorialAction, PaymentSetupTutorialCommand>() {

    /**
     * SetupClicked produces its effect only through commands(), so the intention handler emits
     * nothing for it.
     */
    override val intentionHandler = handleIntentions {
        when (it) {
            is PaymentSetupTutorialIntention.SetupClicked -> ignore()
        }
    }

    override val stateReducer = reduce { previousState, action ->
        when (action) {
            is PaymentSetupTutorialAction.ShowSetupButton -> previousState.copy(showSetupButton = true)
            is PaymentSetupTutorialAction.HideSetupButton -> previousState.copy(showSetupButton = false)
        }
    }

    override fun initialState() = PaymentSetupTutorialState()

    override fun commands(): Observable<PaymentSetupTutorialCommand> {
        return intentions
                .ofType(PaymentSetupTutorialIntention.SetupClicked::class.java)
                .map { PaymentSetupTutorialCommand.StartSetupIfNecessary }
    }

    override fun extraActions(): Observable<PaymentSetupTutorialAction> {
        // Loading states are filtered out first, so the Loading branch below only makes the when
        // exhaustive and is never reached. For example, LoggedIn with has_payment_token true hides
        // the button, while LoggedOut shows it.
        return userService
                .state
                .filter { it !is UserService.State.Loading }
                .map {
                    when (it) {
                        is UserService.State.LoggedIn -> { if (it.user.has_payment_token) PaymentSetupTutorialAction.HideSetupButton else PaymentSetupTutorialAction.ShowSetupButton }
                        is UserService.State.LoggedOut -> PaymentSetupTutorialAction.ShowSetupButton
                        is UserService.State.Loading -> throw IllegalArgumentException("Shouldn't be here")
                    }
                }
    }
}
