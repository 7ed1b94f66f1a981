/*
 * Wraps the Pump'n'Go HTTP API with a fueling state machine, so each successful step fires an
 * event and the resulting state is saved to storage. Callers drive the flow in order:
 * stationDetail starts it, startPumping selects a pump, fuelingStatus polls, the optional 3DS1
 * start and finish bracket a card check, and startPayment pays. Every public method first reads
 * the machine's current state, then either answers from it, re-polls status or calls the API.
 * Calling a method in the wrong state ends in a ClassCastException or IllegalStateException.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoApi
import com.ixtatia.bertha.android.lib.pumpngo.api.request.FuelingRequest
import com.ixtatia.bertha.android.lib.pumpngo.api.request.FuelingRequestAttributes
import com.ixtatia.bertha.android.lib.pumpngo.api.request.FuelingRequestData
import com.ixtatia.bertha.android.lib.pumpngo.api.request.PaymentRequest
import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.lib.result.toResult

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

class PersistedPumpnGoService @Inject constructor(
    private val fuelingFlowStateStorage: FuelingFlowStateStorage,
    private val pumpnGoApi: PumpnGoApi,
    private val clock: Clock,
    private val stateMachine: FuelingStateMachine
) : PumpnGoService {

    override suspend fun stationDetail(poiId: String, deviceInformation: String): Result<ApiError<Unit>, FillingStationDetails> {
        val currentState = stateMachine.state()
        // A flow already in progress returns its stored station details with no network call and
        // no Started event, and the new deviceInformation is ignored.
        return if (currentState is FuelingInProgress) {
            Success(currentState.stationDetails)
        } else {
            // The error-body mapper yields Unit, so a failed lookup carries no fueling-specific
            // error and leaves the state unchanged.
            pumpnGoApi.stationDetail(poiId).toResult { }
                    .map { stationDetail ->
                        transition(FuelingEvent.Started(stationDetail, deviceInformation))
                        stationDetail
                    }
        }
    }

    override suspend fun startPumping(pumpId: String, userLocation: GeoLocation): Result<ApiError<FuelingError>, FuelingDataResult> {
        val currentState = stateMachine.state()
        // Checked before the general in-progress case, so a repeated call during pumping polls
        // status instead of sending a second start request.
        return if (currentState is FuelingFlowState.PumpingInProgress) {
            fuelingStatus()
        } else if (currentState is FuelingInProgress) {
            val stationDetails = currentState.stationDetails
            pumpnGoApi.startPumping(FuelingRequest(FuelingRequestData(currentState.transactionId, FuelingRequestAttributes(pumpId))),
                    stationDetails.id,
                    userLocation.lat,
                    userLocation.lng)
                    .toResult({
                        Timber.i("startPumping() error " + it)
                        toFuelingError(it)
                    })
                    .map {
                        transition(FuelingEvent.PumpStarted(pumpId, it))
                        FuelingDataResult(it, stationDetails, pumpId)
                    }
        } else {
            // Precondition: stationDetail must have succeeded first, so that a transaction id and
            // station exist.
            throw IllegalStateException("The fueling flow has to be started first, otherwise you can't call this method. " +
                    "Current state: ${fuelingFlowStateStorage.getCurrentState()}")
        }
    }

    /**
     * Only HTTP 422 maps to ErrorWhileSelectingPump; any other code, for example 500, gives an
     * ApiError with a null fueling error.
     */
    private fun toFuelingError(it: Response<FuelingData>): FuelingError? {
        return when (it.code()) {
            422 -> {
                FuelingError.ErrorWhileSelectingPump
            }
            else -> null
        }
    }

    override suspend fun fuelingStatus(): Result<ApiError<FuelingError>, FuelingDataResult> {
        // The cast throws unless the state is PumpingStarted, so this may only be called after
        // startPumping has succeeded.
        val pumpingSelectedState = stateMachine.state() as PumpingStarted
        return pumpnGoApi.fuelingStatus(pumpingSelectedState.transactionId).toResult { _ ->
            null
        }.map {
            transition(FuelingEvent.FuelingStatusUpdated(it))
            // The flag reports whether the state read before the poll was Payment3ds1Finished, not
            // the state after the transition.
            FuelingDataResult(it, pumpingSelectedState.stationDetails, pumpingSelectedState.selectedPumpId,
                    pumpingSelectedState is FuelingFlowState.Payment3ds1Finished)
        }
    }
    override fun payment3ds1Started() {
        val now = clock.now().toInstant()
        transition(FuelingEvent.Payment3ds1Started(now))
    }

    override fun payment3ds1Finished(): Result<FuelingError, Unit> {
        // Precondition: payment3ds1Started must have run, since its recorded startingTime is the
        // reference for the timeout check.
        val threedsStarted = stateMachine.state() as FuelingFlowState.Payment3ds1Started
        val now = clock.now().toInstant()
        // When has3ds1TimedOut is true, no transition happens and the state stays
        // Payment3ds1Started.
        return if (has3ds1TimedOut(now, threedsStarted.startingTime)) {
            Failure(FuelingError.Payment3ds1Timeout)
        } else {
            transition(FuelingEvent.Payment3ds1Completed)
            Success(Unit)
        }
    }

    override suspend fun startPayment(): Result<ApiError<FuelingError>, FuelingDataResult> {
        val currentState = (stateMachine.state() as PumpingStarted)
        // A repeat call while payment is running polls status, and a completed fueling returns the
        // cached data with the flag forced to true, so payment is never requested twice.
        return if (currentState is PaymentInProgress) {
            fuelingStatus()
        } else if (currentState is FuelingFlowState.FuelingCompleted) {
            Success(FuelingDataResult(currentState.fuelingData, currentState.stationDetails, currentState.selectedPumpId, true))
        } else {
            // Any other state must be PumpingCompleted, or the cast throws; the return URL is
            // built from the same transaction id as the request path.
            pumpnGoApi.startPayment(PaymentRequest(payment3ds1ReturnUrl(), (currentState as FuelingFlowState.PumpingCompleted).deviceInformation),
                    currentState.transactionId)
                    .toResult {
                        Timber.i("startPayment() error " + it)
                        null
                    }
                    .map {
                        transition(FuelingEvent.PaymentStarted(it))
                        FuelingDataResult(it, currentState.stationDetails, currentState.selectedPumpId,
                                currentState is FuelingFlowState.Payment3ds1Finished)
                    }
        }
    }

    override fun payment3ds1ReturnUrl(): String {
        val currentPumpingState = (stateMachine.state() as PumpingStarted)
        return PaymentRequest.returnUrl(currentPumpingState.transactionId)
    }

    override suspend fun state(): FuelingFlowState {
        return stateMachine.state()
    }

    /**
     * The machine moves first and its result is persisted at once, so storage always mirrors the
     * last state the machine produced.
     */
    private fun transition(event: FuelingEvent): FuelingFlowState {
        val newState = stateMachine.transition(event)
        fuelingFlowStateStorage.setState(newState)
        return newState
    }
}
