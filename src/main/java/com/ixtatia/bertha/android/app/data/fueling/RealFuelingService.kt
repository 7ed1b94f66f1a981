/*
 * Runs a fueling session as a sequence of State values. The steps are loading station details
 * (getting a fueling token first when none is held), starting a pump, paying, and checking status.
 * Each public step launches work on a coroutine scope made from the IO dispatcher and a
 * replaceable Job. reset cancels that Job and builds a fresh scope, so work launched before it is
 * cancelled. Every outcome passes through triggerStateChange, which records it in internalState
 * and emits it on a BehaviorSubject. The recorded state later decides whether a poll result is
 * read as the pumping or the payment step.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.app.data.fueling.FuelingService.State
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.di.IODispatcher
import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingState
import com.ixtatia.bertha.android.lib.pumpngo.model.PaymentState
import com.ixtatia.bertha.android.lib.pumpngo.model.fuelingState
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Concrete [FuelingService] implementation.
 *
 * This is the class that triggers fueling operations selected by the user.
 *
 * @property state emits [FuelingService.State] when it changes.
 */
@Singleton
class RealFuelingService @Inject constructor(

    private val fuelingTokenService: FuelingTokenService,

    @IODispatcher private val dispatcher: CoroutineDispatcher,

    private val tokenProvider: FuelingTokenProvider,

    private val pumpnGoService: PumpnGoService,

    private val fuelingPoller: FuelingPoller

) : FuelingService {

    /**
     * Last state set through triggerStateChange, or null after reset; currentFuelingStep reads it
     * to choose how poll results are mapped.
     */
    private var internalState: State? = null
    /**
     * Set by stationData and cleared by reset; selectPump dereferences it with !!, so calling
     * selectPump without a prior stationData throws, and its catch turns that into the unavailable
     * error.
     */
    private var userLocation: GeoLocation? = null

    /**
     * Replaced together with scope on every reset, because a cancelled Job cannot start new
     * coroutines.
     */
    private var job: CompletableJob = Job()
    private var scope = CoroutineScope(dispatcher + job)

    /**
     * Replays the latest value to each new subscriber; hide() exposes it only as an Observable so
     * callers cannot push values into it.
     */
    private val stateEmitter: BehaviorSubject<State> = BehaviorSubject.create()
    override val state: Observable<State> = stateEmitter.hide()

    /**
     * One shared error instance, built on first use and reused by every generic failure path
     * below.
     */
    private val fuelingUnavailableError: State.Error by lazy {
        State.Error(ApiError.ApplicationError(FuelingError.FuelingUnavailable))
    }

    /**
     * Launches retrieval of station data from Pump'n'Go web service and triggers
     * [state] changes.
     *
     * @param poiId station identificator
     */
    override fun stationData(
        poiId: String,
        location: GeoLocation,
        deviceInformation: String
    ) {
        // Resetting first cancels any earlier in-flight request and emits Idle, so subscribers see
        // Idle then Loading for each new station.
        reset()
        userLocation = location
        try {
            // The catch below only sees exceptions thrown synchronously here, such as from
            // hasToken; failures inside the launched coroutines are handled within those
            // coroutines.
            triggerStateChange(State.Loading)
            // With a stored token, details are fetched at once; otherwise the token request runs
            // first and the details fetch is chained inside its success callback, after the token
            // has been stored.
            if (tokenProvider.hasToken) {
                retrieveGasStationDetails(poiId, deviceInformation)
            } else {
                requestNewToken(poiId, location, { token ->
                    tokenProvider.token = token
                    retrieveGasStationDetails(poiId, deviceInformation)
                }, { errorState ->
                    triggerStateChange(errorState)
                })
            }
        } catch (e: Throwable) {
            if (e is CancellationException) {
                // Cancellation is ignored
            } else {
                Timber.e(e, "Error while getting station details")
                triggerStateChange(fuelingUnavailableError)
            }
        }
    }

    /**
     * Both callbacks run inside the launched coroutine on the IO dispatcher, so onSuccess can call
     * retrieveGasStationDetails from there.
     */
    private fun requestNewToken(
        id: String,
        location: GeoLocation,
        onSuccess: (String) -> Unit,
        onError: (State.Error) -> Unit
    ) {
        scope.launch {
            try {
                fuelingTokenService.fuelingToken(id, location).apply {
                    if (this is FuelingTokenResult.Data) {
                        onSuccess(token.fueling_session_token)
                    } else if (this is FuelingTokenResult.Error) {
                        onError(State.Error(type))
                    }
                }
            } catch (e: Exception) {
                // Any exception from the token request other than cancellation is reported through
                // onError as FuelingUnavailable.
                if (e !is CancellationException) {
                    onError(State.Error(ApiError.ApplicationError(FuelingError.FuelingUnavailable)))
                }
            }
        }
    }

    /**
     * Success is cast to FillingStationDetails; any Failure becomes the generic unavailable error,
     * whatever its cause.
     */
    private fun retrieveGasStationDetails(id: String, deviceInformation: String) {
        scope.launch {
            val newState = when (val result = pumpnGoService.stationDetail(id, deviceInformation)) {
                is Success -> State.StationData(result.value as FillingStationDetails)
                is Failure -> fuelingUnavailableError
            }
            triggerStateChange(newState)
        }
    }

    /**
     * Emits on the calling thread: the IO dispatcher for launched work, or the caller's thread for
     * payment3ds1Finished.
     */
    private fun triggerStateChange(newState: State) {
        internalState = newState
        stateEmitter.onNext(internalState!!)
    }

    /**
     * Launches fueling operation for associated station and triggers [state] changes.
     *
     * @param pumpId pump number
     */
    override fun selectPump(pumpId: String) {
        scope.launch {
            try {
                // Emitting FuelingInProgress before the call makes currentFuelingStep return
                // Pumping when pollFuelingStatus runs, so a poll result becomes a FuelingSummary.
                triggerStateChange(State.FuelingInProgress)
                when (val result = pumpnGoService.startPumping(pumpId, userLocation!!)) {
                    is Success -> {
                        val value = result.value as FuelingDataResult
                        val data = value.data
                        val station = value.station
                        val pumpNumber = value.selectedPumpId
                        // Still in progress leads to polling until the poller returns; already
                        // finished gives a summary at once; a timeout or fueling error gives the
                        // unavailable error.
                        when (val newState = currentStateFromFueling(data, station, pumpNumber)) {
                            is State.FuelingInProgress -> {
                                val state = pollFuelingStatus(data, station, pumpNumber)
                                triggerStateChange(state)
                            }
                            is State.FuelingSummary, is State.Error -> {
                                triggerStateChange(newState)
                            }
                            else -> triggerStateChange(fuelingUnavailableError)
                        }
                    }
                    is Failure -> triggerStateChange(State.Error(result.error as ApiError))
                }
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    // Cancellation is ignored
                } else {
                    Timber.e(e, "Error while selecting pump for fueling")
                    triggerStateChange(fuelingUnavailableError)
                }
            }
        }
    }

    /**
     * Resets internal variables to their initial values, emits a new [State.Idle].
     * As a note, IO jobs might still be running unless cancelled, cancellation might
     * cause exceptions that can be ignored, it's safe to ignore them at this point.
     */
    override fun reset() {
        // Cancelling before clearing state means a cancelled coroutine's catch ignores its
        // CancellationException and does not overwrite the new state.
        clearPreviousJob()
        resetState()
        // Emitted directly rather than through triggerStateChange, so internalState stays null and
        // currentFuelingStep reports Undefined until the next step.
        stateEmitter.onNext(State.Idle)
    }

    override fun startPayment() {
        scope.launch {
            // Setting PaymentInProgress first makes currentFuelingStep return Payment, so the poll
            // result maps to a 3DS1 or payment summary state; this call sits outside the try.
            triggerStateChange(State.PaymentInProgress)
            try {
                when (val result = pumpnGoService.startPayment()) {
                    is Success -> {
                        val value = result.value as FuelingDataResult
                        val data = value.data
                        val station = value.station
                        val pumpId = value.selectedPumpId
                        // Passed to the poller so it knows whether a 3DS1 challenge has already
                        // completed.
                        val has3ds1Finished = value.isPayment3ds1Finished
                        val newState =
                            pollFuelingStatus(data, station, pumpId, has3ds1Finished)
                        triggerStateChange(newState)
                    }
                    is Failure -> {
                        triggerStateChange(State.Error(ApiError.ApplicationError(FuelingError.PaymentError)))
                    }
                }
            } catch (e: Throwable) {
                // Every Throwable here except cancellation becomes a PaymentError rather than
                // the generic unavailable error.
                if (e !is CancellationException) {
                    Timber.e(e, "Error while trying to pay")
                    triggerStateChange(
                        State.Error(ApiError.ApplicationError(FuelingError.PaymentError))
                    )
                }
            }
        }
    }

    override fun checkFuelingStatus() {
        scope.launch {
            try {
                // A single status query without polling; a Data result is always mapped as the
                // Pumping step, so it yields a FuelingSummary whatever the current state is.
                val newState = when (val result = pumpnGoService.fuelingStatus()) {
                    is Success -> {
                        val value = result.value as FuelingDataResult
                        val data = value.data
                        val station = value.station
                        val pumpId = value.selectedPumpId
                        mapPollingResultIntoState(
                            FuelingPollingResult.Data(data),
                            station,
                            pumpId,
                            FuelingCurrentStep.Pumping
                        )
                    }
                    is Failure -> {
                        fuelingUnavailableError
                    }
                }
                triggerStateChange(newState)
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    Timber.e(e, "Error while verifying fueling status")
                    triggerStateChange(fuelingUnavailableError)
                }
            }
        }
    }

    override fun payment3ds1Started() {
        // Only informs the service; it emits no state.
        pumpnGoService.payment3ds1Started()
    }

    override fun payment3ds1Finished() {
        // Runs synchronously on the caller's thread, not on the scope; any Throwable, including
        // cancellation, becomes the unavailable error.
        try {
            when (val result = pumpnGoService.payment3ds1Finished()) {
                is Failure -> triggerStateChange(
                    State.Error(
                        ApiError.ApplicationError(
                            result.error
                        )
                    )
                )
                is Success -> triggerStateChange(State.Payment3DS1Finished)
            }
        } catch (e: Throwable) {
            Timber.e(e, "Error while setting payment 3ds1 finished")
            triggerStateChange(fuelingUnavailableError)
        }
    }

    /**
     * Polls fueling api for status changes and maps it accordingly into [FuelingService.State]
     */
    internal suspend fun pollFuelingStatus(
        data: FuelingData,
        station: FillingStationDetails,
        selectedPumpId: String,
        has3ds1Finished: Boolean = false
    ): State {
        // The step is read from internalState at call time, so the caller must already have
        // emitted the in-progress state of the matching flow.
        val step = currentFuelingStep()
        return mapPollingResultIntoState(
            fuelingPoller.pollFuelingStatus(data, step, has3ds1Finished),
            station,
            selectedPumpId,
            step
        )
    }

    private fun mapPollingResultIntoState(
        result: FuelingPollingResult,
        station: FillingStationDetails,
        selectedPumpId: String,
        fuelingStep: FuelingCurrentStep
    ): State {
        return when (result) {
            is FuelingPollingResult.Data -> when (fuelingStep) {
                FuelingCurrentStep.Pumping -> State.FuelingSummary(result.data, station, selectedPumpId)
                FuelingCurrentStep.Payment -> {
                    // Example: payment3ds1Required true with paymentStatus pending gives
                    // Payment3DS1Required, and redirectUrl3DS must then be non-null.
                    // payment3ds1Required true with any other status gives PaymentSummary.
                    if (result.data.fuelingStatus.payment3ds1Required
                        && result.data.fuelingStatus.paymentStatus == PaymentState.pending
                    ) {
                        State.Payment3DS1Required(
                            pumpnGoService.payment3ds1ReturnUrl(),
                            result.data,
                            selectedPumpId,
                            result.data.fuelingStatus.redirectUrl3DS!!
                        )
                    } else {
                        State.PaymentSummary(result.data, station, selectedPumpId)
                    }
                }
                // Reached when internalState is Idle, Error or null. The exception reaches the
                // calling method's catch and becomes an error state there.
                FuelingCurrentStep.Undefined -> throw IllegalArgumentException("We should be within a fueling flow")
            }
            is FuelingPollingResult.Error -> State.Error(result.error)
        }
    }

    /**
     * Maps the backend fueling state string through fuelingState() into the first State shown
     * after a pump is started.
     */
    private fun currentStateFromFueling(
        data: FuelingData,
        station: FillingStationDetails,
        selectedPumpId: String
    ): State =
        when (data.fuelingStatus.state.fuelingState()) {
            FuelingState.FuelingInProgress -> State.FuelingInProgress
            FuelingState.FuelingFinished -> State.FuelingSummary(
                data,
                station,
                selectedPumpId
            )
            FuelingState.FuelingTimeOut, FuelingState.FuelingError -> fuelingUnavailableError
        }

    private fun resetState() {
        internalState = null
        userLocation = null
    }

    /**
     * Cancels every coroutine launched on the old scope, including pollers and token requests,
     * then replaces the Job so later launches still run.
     */
    private fun clearPreviousJob() {
        job.cancel()
        initializeCoroutine()
    }

    private fun initializeCoroutine() {
        job = Job()
        // Element order in a CoroutineContext sum does not matter, so this scope is equivalent to
        // the one built at construction.
        scope = CoroutineScope(job + dispatcher)
    }

    /**
     * Groups states into the pumping flow (Loading through FuelingSummary) and the payment flow
     * (PaymentInProgress through PaymentSummary). Idle, Error or null give Undefined.
     */
    private fun currentFuelingStep(): FuelingCurrentStep {
        return when (internalState) {
            State.Loading, is State.StationData, State.FuelingInProgress, is State.FuelingSummary -> FuelingCurrentStep.Pumping
            State.PaymentInProgress,
            is State.Payment3DS1Required,
            is State.Payment3DS1Finished,
            is State.PaymentSummary -> FuelingCurrentStep.Payment
            State.Idle, is State.Error, null -> FuelingCurrentStep.Undefined
        }
    }
}
