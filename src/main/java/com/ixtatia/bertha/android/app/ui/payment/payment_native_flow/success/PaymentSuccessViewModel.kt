/*
 * Turns user intentions on the payment success screen into actions and folds them into
 * PaymentSuccessState. Init loads the screen data through the use case: on success it records that
 * the success view was seen and emits the data, and on failure it navigates to the error screen
 * and emits Empty. The other intentions only run side effects: opening a link, showing info, or
 * resetting the fueling flow and returning to the root screen. Only PaymentSuccessData changes
 * state in the reducer.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.navigateToPaymentError
import com.ixtatia.bertha.android.app.usecase.payments.GetPaymentSuccessDataUseCase
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase
import com.ixtatia.bertha.android.lib.mvi.MviViewModel

import io.reactivex.Observable

import javax.inject.Inject

class PaymentSuccessViewModel @Inject constructor(
        private val navigator : RootNavigator,
        private val linkButtonHandler: LinkButtonHandler,
        private val hoaInfoButtonHandler: HoaInfoButtonHandler,
        private val useCase: GetPaymentSuccessDataUseCase,
        private val fuelingFlowPersistenceService: FuelingFlowPersistenceService,
        private val resetFuelingFlowUseCase: ResetFuelingFlowUseCase):
        MviViewModel<PaymentSuccessState, PaymentSuccessIntention, PaymentSuccessAction, Unit>() {


    /**
     * The screen starts with no station and empty defaults, and shows them until Init delivers
     * data.
     */
    override fun initialState(): PaymentSuccessState {
        return PaymentSuccessState()
    }

    override val intentionHandler: (PaymentSuccessIntention) -> Observable<out PaymentSuccessAction> =
            handleIntentions { intention ->
                when (intention) {
                    PaymentSuccessIntention.Init -> {
                        // Each use case result maps to exactly one action, so Init always produces
                        // either data or Empty per emitted result.
                        useCase.execute().map { result ->
                            when(result){
                                is GetPaymentSuccessDataUseCase.Result.Success ->  {
                                    // This is set only on success, so a failed load never marks
                                    // the success view as seen.
                                    fuelingFlowPersistenceService.lastUserAction = FuelingFlowPersistenceService.UserAction.SuccessViewed
                                    PaymentSuccessAction.PaymentSuccessData(result.data)
                                }
                                is GetPaymentSuccessDataUseCase.Result.Failure -> {
                                    // Navigation runs as a side effect inside map, and the Empty
                                    // returned next falls through the reducer's else branch,
                                    // leaving state unchanged.
                                    navigator.navigateToPaymentError(result.type)
                                    PaymentSuccessAction.Empty
                                }
                            }
                        }
                    }
                    PaymentSuccessIntention.FaqClicked -> {
                        // The emitter is never called, so this emits no action and state stays the
                        // same; only the side effect runs when the observable is subscribed.
                        Observable.create<PaymentSuccessAction> {
                            linkButtonHandler.launch("http://www.fuelapp.example/tipps")
                        }
                    }
                    // Both buttons share one path: the fueling flow is reset first, then the back
                    // stack is popped to the root.
                    PaymentSuccessIntention.FinishFlowClicked, PaymentSuccessIntention.ButtonDoneClicked -> {
                        Observable.create<PaymentSuccessAction> {
                            resetFuelingFlowUseCase.execute();
                            navigator.popToRoot()
                        }
                    }
                    PaymentSuccessIntention.InfoClicked -> {
                        Observable.create<PaymentSuccessAction> {
                            hoaInfoButtonHandler.launch()
                        }
                    }
                }
            }

    override val stateReducer: (PaymentSuccessState, PaymentSuccessAction) -> PaymentSuccessState =
            reduce { previousState: PaymentSuccessState, action: PaymentSuccessAction ->
                return@reduce when (action) {
                    is PaymentSuccessAction.PaymentSuccessData -> previousState.copy(action.data.station,
                            action.data.pumpName, action.data.details, action.data.method)
                    else -> {previousState}
                }
            }
}
