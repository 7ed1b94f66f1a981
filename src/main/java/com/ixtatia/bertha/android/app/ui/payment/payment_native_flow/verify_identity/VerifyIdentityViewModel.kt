/*
 * Drives the identity verification step of the payment flow from the shared fueling service state.
 * Intentions either call into the fueling service or become commands that load the verification
 * page or show the cancel dialog. The screen state is Unit and never changes. Once the service
 * reports the verification finished, the navigator pops back to the payment summary screen.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.createFuelingTotal
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class VerifyIdentityViewModel@Inject constructor(
        val fuelingService: FuelingService,
        val navigator: RootNavigator
): MviViewModel<Unit, VerifyIdentityIntention, Unit, VerifyIdentityCommand>() {

    override val intentionHandler: (VerifyIdentityIntention) -> Observable<out Unit> = handleIntentions { intention ->
        when(intention){
            is VerifyIdentityIntention.Init -> Observable.create<Unit> { fuelingService.payment3ds1Started() }
            is VerifyIdentityIntention.VerificationUrlUpdated -> {
                // Each URL change is checked against the return URL of the current
                // Payment3DS1Required state. A URL containing the return URL marks the
                // verification finished. ignoreElements keeps these state values out of the
                // reducer.
                fuelingService.state.ofType<FuelingService.State.Payment3DS1Required>()
                        .doOnNext {
                            // The verification page has been redirected to the return URL
                            if (intention.url.contains(it.returnUrl)) {
                                fuelingService.payment3ds1Finished()
                            }
                        }.ignoreElements().toObservable()
            }
            // Cancel produces no state here; cancelClickedCommands turns it into the dialog
            // command.
            VerifyIdentityIntention.CancelClicked -> ignore()
        }
    }

    override val stateReducer: (Unit, Unit) -> Unit = reduce { _, _ -> }

    override fun initialState(): Unit = Unit

    override fun commands(): Observable<VerifyIdentityCommand> = Observable.merge(
            loadPageCommands(),
            cancelClickedCommands()
    )

    /**
     * switchMap restarts the state subscription on each Init, and every Payment3DS1Required
     * emission sends a LoadPage with its verification URL.
     */
    private fun loadPageCommands(): Observable<VerifyIdentityCommand> = intentions.ofType<VerifyIdentityIntention.Init>().switchMap {
        fuelingService.state
    }.ofType<FuelingService.State.Payment3DS1Required>().map {
        VerifyIdentityCommand.LoadPage(
                url = it.verificationUrl
        )
    }

    /**
     * Fills the cancel dialog from the Payment3DS1Required state, passing the selected pump id as
     * pumpName.
     */
    private fun cancelClickedCommands(): Observable<VerifyIdentityCommand> = intentions.ofType<VerifyIdentityIntention.CancelClicked>().switchMap {
        fuelingService.state
    }.ofType<FuelingService.State.Payment3DS1Required>().map {
        VerifyIdentityCommand.DisplayCancelDialog(
                pumpName = it.selectedPumpId,
                total = createFuelingTotal(it.data.fuelingStatus)
        )
    }

    override fun extraActions(): Observable<Unit> = navigateWhen3ds1Finished()

    /**
     * Emits nothing; it only pops the back stack to the payment summary.
     */
    private fun navigateWhen3ds1Finished(): Observable<Unit> = fuelingService.state.ofType<FuelingService.State.Payment3DS1Finished>().doOnNext {
        navigator.editBackstack { popTo(RootScreen.PaymentSummary::class.java) }
    }.ignoreElements().toObservable()
}
