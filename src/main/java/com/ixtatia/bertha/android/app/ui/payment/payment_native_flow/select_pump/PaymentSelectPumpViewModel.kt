/*
 * Turns intentions into reducer actions, commands and navigation for the pump selection screen.
 * Init stores the poi id, then loads station data at once, or waits for the device information the
 * WebView fetches when the feature flag is on. A successful load can restore a pump selected
 * earlier from the persisted last user action, and resume waiting if fueling had started. Continue
 * persists FuelingStarted and waits for fueling to finish, then navigates to the summary or to an
 * error screen. Cancel shows a dialog while fueling; otherwise it resets the flow and goes back.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService
import com.ixtatia.bertha.android.app.data.payments.DeviceInformationUrl
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.navigateBackToStationDetail
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.navigateToPaymentError
import com.ixtatia.bertha.android.app.usecase.payments.GetStationDataUseCase
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase
import com.ixtatia.bertha.android.app.usecase.payments.WaitForFuelingFinishedUseCase
import com.ixtatia.bertha.android.lib.extensions.just
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject

class PaymentSelectPumpViewModel @Inject constructor(
        private val navigator: RootNavigator,
        private val getStationDataUseCase: GetStationDataUseCase,
        private val waitForFuelingFinishedUseCase: WaitForFuelingFinishedUseCase,
        private val resetFuelingFlowUseCase: ResetFuelingFlowUseCase,
        private val linkButtonHandler: LinkButtonHandler,
        private val hoaInfoButtonHandler: HoaInfoButtonHandler,
        private val fuelingFlowPersistenceService: FuelingFlowPersistenceService,
        private val featureFlagService: FeatureFlagService,
        @DeviceInformationUrl private val deviceInformationUrl: String
) : MviViewModel<PaymentSelectPumpState, PaymentSelectPumpIntention, PaymentSelectPumpAction, PaymentSelectPumpCommand>(
) {

    override fun initialState() = PaymentSelectPumpState()

    /**
     * startWith puts UpdatePoiId ahead of any loading actions, because initData reads poiId with a
     * non-null assertion. With the flag off, initData runs with an empty device string; with it
     * on, Init yields only UpdatePoiId and loading starts on DeviceInformation.
     */
    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            is PaymentSelectPumpIntention.Init ->
                // With device information enabled, loading starts once the device information arrives
                (if (!featureFlagService.enabled(Feature.payments_device_information)) initData("") else Observable.empty<PaymentSelectPumpAction>())
                        .startWith(PaymentSelectPumpAction.UpdatePoiId(intention.poiId))

            is PaymentSelectPumpIntention.DeviceInformation -> initData(intention.deviceInformation)

            // These create blocks run navigation as a side effect when subscribed and emit no
            // action, so state stays as it was.
            PaymentSelectPumpIntention.DeviceInformationError ->
                Observable.create<PaymentSelectPumpAction> { navigator.navigateToPaymentError() }

            PaymentSelectPumpIntention.DeviceInformationInternetError ->
                Observable.create<PaymentSelectPumpAction> { navigator.navigateToPaymentError(PaymentErrorType.NO_NETWORK) }

            is PaymentSelectPumpIntention.ButtonContinueClicked -> waitForPumpingFinished()

            is PaymentSelectPumpIntention.FaqClicked ->
                Observable.create<PaymentSelectPumpAction> { linkButtonHandler.launch("http://www.fueling.example/tipps") }

            is PaymentSelectPumpIntention.InfoClicked ->
                Observable.create<PaymentSelectPumpAction> { hoaInfoButtonHandler.launch() }

            is PaymentSelectPumpIntention.PumpSelected ->
                state
                        .firstOrError()
                        .toObservable()
                        .doOnNext {
                            // Persists the poi and pump id so a later initData for the same poi
                            // can restore this selection.
                            fuelingFlowPersistenceService.lastUserAction = FuelingFlowPersistenceService.UserAction.Pumping.PumpSelected(
                                    it.poiId!!.toString(),
                                    intention.selectedPump.id
                            )
                        }
                        .switchMap { PaymentSelectPumpAction.PumpSelected(intention.selectedPump).just() }

            else -> ignore()
        }
    }

    /**
     * The result depends on the current state. If a pump is already selected, the result is
     * Retain. Otherwise it is the loading result: pending, success with an optional restore, or
     * failure.
     */
    private fun initData(deviceInformation: String): Observable<PaymentSelectPumpAction> {

        // Read once per call, before loading starts, so the restore decision uses the action saved
        // at that moment.
        val lastUserAction = fuelingFlowPersistenceService.lastUserAction

        // The poi id is paired with each result so the success branch can compare it with the
        // persisted one.
        val stationData = state.firstOrError().toObservable()
                .switchMap { current -> getStationDataUseCase.execute(current.poiId!!, deviceInformation).map { current.poiId to it } }

        val dataLoadingResult = stationData.switchMap { (poiId, getStationDataResult) ->
            when (getStationDataResult) {
                GetStationDataUseCase.Result.Pending -> PaymentSelectPumpAction.ShowLoadingScreen.just()
                is GetStationDataUseCase.Result.Success -> {
                    val newStationData = PaymentSelectPumpAction.ShowStationData(getStationDataResult.station, getStationDataResult.pumps).just()
                    // Example: the persisted Pumping action has poiId "A" and pumpId 3. If the
                    // current poi is "A" and the loaded pumps contain id 3, that pump is restored.
                    // With another poi, or no pump 3, pump is null and nothing is restored.
                    val pump = (lastUserAction as? FuelingFlowPersistenceService.UserAction.Pumping)
                            ?.takeIf { it.poiId == poiId }
                            ?.let { saved -> getStationDataResult.pumps.find { it.id == saved.pumpId } }
                    val restorePump = if (pump != null) {
                        val updateRestore = PaymentSelectPumpAction.RestorePumpSelected(pump).just()
                                .cast(PaymentSelectPumpAction::class.java)
                        // Only a persisted FuelingStarted resumes the fueling wait. A persisted
                        // PumpSelected restores just the selection.
                        updateRestore.mergeIf(waitForPumpingFinished()) {
                            lastUserAction is FuelingFlowPersistenceService.UserAction.Pumping.FuelingStarted
                        }
                    } else {
                        Observable.empty<PaymentSelectPumpAction>()
                    }
                    Observable.merge(newStationData, restorePump)
                }
                is GetStationDataUseCase.Result.Failure -> {
                    // Navigates as soon as the failure arrives. ResetFlags clears loadingData and
                    // the other flags.
                    navigator.navigateToPaymentError(getStationDataResult.type)
                    Observable.just(PaymentSelectPumpAction.ResetFlags)
                }
            }
        }

        // With a pump already selected, a repeated load emits Retain instead. Retain leaves state
        // unchanged, so the selection is not overwritten. dataLoadingResult is cold, so it is not
        // subscribed in that case.
        val retainData = state.firstOrError().toObservable()
                .switchMap {
                    if (it.selectedPump != null) PaymentSelectPumpAction.Retain.just() else dataLoadingResult
                }

        return retainData
    }

    /**
     * Persists FuelingStarted before waiting, so a later initData resumes the wait. Pending maps
     * to ShowFuelingInProgress, Success to the summary, Failure to the error screen. The last two
     * also clear flags. selectedPump with a non-null assertion throws without a selection; render
     * keeps the button disabled then.
     */
    private fun waitForPumpingFinished(): Observable<PaymentSelectPumpAction> {

        return state.firstOrError().toObservable()
                .doOnNext {
                    fuelingFlowPersistenceService.lastUserAction = FuelingFlowPersistenceService.UserAction.Pumping.FuelingStarted(
                            it.poiId!!.toString(),
                            it.selectedPump!!.id
                    )
                }
                .switchMap {
                    waitForFuelingFinishedUseCase.execute(it.selectedPump!!.id)
                            .map<PaymentSelectPumpAction> { waitForFuelingFinishedResult ->
                                when (waitForFuelingFinishedResult) {
                                    WaitForFuelingFinishedUseCase.Result.Pending -> PaymentSelectPumpAction.ShowFuelingInProgress
                                    WaitForFuelingFinishedUseCase.Result.Success -> {
                                        navigator.navigateToSummary()
                                        PaymentSelectPumpAction.ResetFlags
                                    }
                                    is WaitForFuelingFinishedUseCase.Result.Failure -> {
                                        navigator.navigateToPaymentError(waitForFuelingFinishedResult.type)
                                        PaymentSelectPumpAction.ResetFlags
                                    }
                                }
                            }
                }
    }

    /**
     * PumpSelected and ShowFuelingInProgress clear flags first. For example, ShowFuelingInProgress
     * ends with fuelingInProgress true, while loadingData and dataSetChanged are false.
     */
    override val stateReducer = reduce { state, action ->
        when (action) {
            PaymentSelectPumpAction.ShowLoadingScreen -> state.withInitialLoading()
            is PaymentSelectPumpAction.UpdatePoiId -> state.copy(poiId = action.poiId)
            is PaymentSelectPumpAction.ShowStationData -> state.withNewData(action.station, action.pumps)
            is PaymentSelectPumpAction.PumpSelected -> state.withResetFlags().withPumpSelected(action.selectedPump)
            is PaymentSelectPumpAction.ShowFuelingInProgress -> state.withResetFlags().withFuelingInProgress()
            PaymentSelectPumpAction.ResetFlags -> state.withResetFlags()
            is PaymentSelectPumpAction.RestorePumpSelected -> state.copy(selectedPump = action.selectedPump)
            // Returns the same state object.
            PaymentSelectPumpAction.Retain -> state
        }
    }

    override fun commands(): Observable<PaymentSelectPumpCommand> {
        return Observable.merge<PaymentSelectPumpCommand>(
                selectPumpCommands(),
                retrieveDeviceInformationCommands()
        )
    }

    private fun retrieveDeviceInformationCommands(): ObservableSource<PaymentSelectPumpCommand> {
        // The flag is checked once, when commands() is called. Each Init then asks the controller
        // to load deviceInformationUrl into its WebView.
        return if (featureFlagService.enabled(Feature.payments_device_information)) {
            intentions.ofType(PaymentSelectPumpIntention.Init::class.java)
                    .map { PaymentSelectPumpCommand.RetrieveDeviceInformation(deviceInformationUrl) }
        } else {
            Observable.empty()
        }
    }

    /**
     * Each cancel reads one state snapshot. While fueling with a selected pump, it emits the
     * dialog command. Otherwise it resets the flow and navigates back as side effects and emits
     * nothing.
     */
    private fun selectPumpCommands(): Observable<PaymentSelectPumpCommand> = intentions
            .ofType(PaymentSelectPumpIntention.CancelClicked::class.java)
            .switchMap {
                state.firstOrError().toObservable()
                        .switchMap {
                            when {
                                it.fuelingInProgress && it.selectedPump != null -> {
                                    Observable.just(PaymentSelectPumpCommand.ShowCancelDialog(it.selectedPump.name))
                                }
                                else -> {
                                    resetFuelingFlowUseCase.execute()
                                    navigator.navigateBackToStationDetail()
                                    Observable.empty<PaymentSelectPumpCommand.ShowCancelDialog>()
                                }
                            }
                        }
            }

}

/**
 * Pops back to the station detail before pushing the summary, so back from the summary returns to
 * the station detail.
 */
fun RootNavigator.navigateToSummary() {
    editBackstack {
        popTo(RootScreen.FillingStationDetail::class.java)
        push(RootScreen.PaymentSummary)
    }
}

/**
 * condition is evaluated once, when mergeIf is called, not on subscription. stream is only
 * subscribed when it was merged.
 */
fun Observable<PaymentSelectPumpAction>.mergeIf(
    stream: Observable<PaymentSelectPumpAction>,
    condition: () -> Boolean
): Observable<PaymentSelectPumpAction> {
    var result = this
    if (condition()) {
        result = Observable.merge(result, stream)
    }
    return result
}
