/*
 * Runs the stateless confirmation screen shown before identity verification. Continue and info
 * taps become side effects in the intention handler. Cancel and "why verify" taps are ignored
 * there and are instead mapped to dialog commands in commands().
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import javax.inject.Inject

class VerifyIdentityConfirmationViewModel @Inject constructor(
        private val navigator: RootNavigator,
        private val hoaInfoButtonHandler: HoaInfoButtonHandler
) : MviViewModel<Unit, VerifyIdentityConfirmationIntention, Unit, VerifyIdentityConfirmationCommand>() {

    override val intentionHandler = handleIntentions { intentions ->
        when (intentions) {
            // These two intentions only lead to dialogs, and commands() emits those dialogs, so
            // nothing happens for them here.
            VerifyIdentityConfirmationIntention.CancelClicked, VerifyIdentityConfirmationIntention.WhyVerifyIdentityClicked -> ignore()
            is VerifyIdentityConfirmationIntention.VerifyIdentityClicked -> Observable.create {
                navigator.replaceCurrentController(RootScreen.VerifyIdentity)
            }
            VerifyIdentityConfirmationIntention.InfoClicked -> Observable.create {
                hoaInfoButtonHandler.launch()
            }
        }
    }

    // This screen has no state to reduce
    override val stateReducer = reduce { intention, oldState ->

    }

    override fun initialState() {

    }

    /**
     * Each CancelClicked or WhyVerifyIdentityClicked intention yields one matching dialog command,
     * and ofType drops every other intention.
     */
    override fun commands(): Observable<VerifyIdentityConfirmationCommand> = Observable.merge(cancelCommand(), whyToVerifyCommand())


    private fun cancelCommand() = intentions.ofType(VerifyIdentityConfirmationIntention.CancelClicked::class.java).map { VerifyIdentityConfirmationCommand.ShowCancelDialog }
    private fun whyToVerifyCommand() = intentions.ofType(VerifyIdentityConfirmationIntention.WhyVerifyIdentityClicked::class.java).map { VerifyIdentityConfirmationCommand.ShowWhyToVerifyDialog }
}
