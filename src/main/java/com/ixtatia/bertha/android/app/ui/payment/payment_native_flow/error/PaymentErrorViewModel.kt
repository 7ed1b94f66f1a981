/*
 * Drives the payment error screen in MVI style: intentions become actions or side effects, and the
 * reducer folds actions into state. Init decides whether the get-in-touch option shows, which
 * happens only for a 3DS1 verification timeout. Close resets the fueling flow and navigates back.
 * Get in touch pairs the logged-in user with the current fueling state and opens a prefilled
 * feedback email.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowState
import com.ixtatia.bertha.android.app.data.fueling.PumpingStarted
import com.ixtatia.bertha.android.app.data.fueling.PumpnGoService
import com.ixtatia.bertha.android.app.di.IODispatcher
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailType
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.formatAsCurrency
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase
import com.ixtatia.bertha.android.lib.extensions.ObservableX
import com.ixtatia.bertha.android.lib.mvi.MviViewModel

import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle

import javax.inject.Inject

class PaymentErrorViewModel @Inject constructor(
	private val resetFuelingFlowUseCase: ResetFuelingFlowUseCase,
	private val navigator: RootNavigator,
	private val feedbackEmails: FeedbackEmails,
	private val userService: UserService,
	private val pumpngoService: PumpnGoService,
	private val clock: Clock,
	@IODispatcher private val dispatcher: CoroutineDispatcher
) : MviViewModel<PaymentErrorState, PaymentErrorIntention, PaymentErrorAction, Unit>() {

	override val intentionHandler = handleIntentions {
		when (it) {
			is PaymentErrorIntention.Init -> Observable.just(
				PaymentErrorAction.DisplayGetInTouch(it.errorType == PaymentErrorType.TIMEOUT_3DS1_VERIFICATION)
			)
			// The emitter is never called, so this stream emits no actions and never completes;
			// its side effects run once on subscription.
			PaymentErrorIntention.CloseClicked -> Observable.create<PaymentErrorAction> {
				resetFuelingFlowUseCase.execute()
				navigator.back()
			}
			// Only LoggedIn states pass the filter, so nothing happens while logged out. The
			// fueling Single emits once, so each later LoggedIn emission reopens the email. The
			// stream emits no actions.
			PaymentErrorIntention.GetInTouchClicked -> ObservableX.combineLatest(
				userService.state.ofType(UserService.State.LoggedIn::class.java),
				fuelingState().toObservable()
			) { loggedInState, fuelingState ->
				loggedInState to fuelingState
			}
				.doOnNext { (loggedInState, fuelingState) ->
					val user = loggedInState.user
					// Precondition: the flow must be in PumpingStarted here, or this cast throws.
					val pumpingStarted = fuelingState as PumpingStarted
					val fuelingData = pumpingStarted.fuelingData

					val details = pumpingStarted.stationDetails.details

					// A null total price becomes an empty amount, and a missing first name becomes
					// an empty name.
					feedbackEmails.openFeedbackEmail(
						FeedbackEmailType.PaymentError(
							date = clock.now(),
							stationBrand = details.brand,
							stationAddress = details.address,
							poiId = fuelingData.id,
							amount = fuelingData.fuelingStatus.totalPrice?.formatAsCurrency().orEmpty(),
							transactionId = pumpingStarted.transactionId,
							accountEmail = user.email,
							name = user.first_name.orEmpty()
						)
					)
				}
				.ignoreElements()
				.toObservable()
		}
	}

	/**
	 * The positional copy argument sets the get-in-touch visibility flag.
	 */
	override val stateReducer = reduce { state, action ->
		when (action) {
			is PaymentErrorAction.DisplayGetInTouch -> state.copy(action.displayGetInTouch)
		}
	}

	/**
	 * Wraps the suspending state lookup as a Single on the IO dispatcher, running once per
	 * subscription.
	 */
	private fun fuelingState(): Single<FuelingFlowState> = rxSingle(dispatcher) {
		pumpngoService.state()
	}

	override fun initialState(): PaymentErrorState = PaymentErrorState()
}
