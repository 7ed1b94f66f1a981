/*
 * Polls the fueling service once a second until the current step's stop condition holds, then maps
 * the last fueling data to a data or error result. pollFuelingStatus drives the loop and asks
 * shouldContinuePolling before each request. The pumping step keeps polling while fueling is in
 * progress. The payment step keeps polling until the payment is committed and captured, or until
 * an error or 3DS1 request appears, or, when waiting for 3DS1, until two minutes pass.
 * pumpingResult and paymentResult then map the final data, and a failed request ends polling at
 * once with its error.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingState
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingStatus
import com.ixtatia.bertha.android.lib.pumpngo.model.PaymentState
import com.ixtatia.bertha.android.lib.pumpngo.model.PumpngoFuelingState
import com.ixtatia.bertha.android.lib.pumpngo.model.fuelingState
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class FuelingPoller @Inject constructor(
    private val clock: Clock,
    private val pumpnGoService: PumpnGoService,
) {
    companion object {
        /**
         * Measured from the start of each pollFuelingStatus call, and used only when
         * waitingFor3ds1ToFinish is true.
         */
        private val POLLING_TIMEOUT_AFTER_3DS1_FINISHED: Duration = Duration.of(2, ChronoUnit.MINUTES)
    }

    /**
     * A fuelingStep of Undefined makes no request, because shouldContinuePolling returns false,
     * and then throws IllegalStateException.
     */
    suspend fun pollFuelingStatus(
        fuelingData: FuelingData,
        fuelingStep: FuelingCurrentStep,
        waitingFor3ds1ToFinish: Boolean
    ): FuelingPollingResult = coroutineScope {
        // Seeded with the caller's data, so the stop condition is checked before the first
        // request; if it already holds, no request is made.
        var result = fuelingData
        // Fixed once per call; the 3DS1 limit in both the loop and paymentResult is measured from
        // this instant.
        val pollingStartTime = clock.now().toInstant()
        // Checking isActive also lets the loop end once the enclosing scope is cancelled.
        while (shouldContinuePolling(result, fuelingStep, waitingFor3ds1ToFinish, pollingStartTime) && isActive) {
            // The first Failure returns immediately, and data from earlier successful requests is
            // dropped.
            when (val fuelingStatusResult = pumpnGoService.fuelingStatus()) {
                is Failure -> return@coroutineScope FuelingPollingResult.Error(fuelingStatusResult.error)
                is Success -> result = fuelingStatusResult.value.data
            }
            // Each iteration waits at least a second, so a two-minute 3DS1 wait makes roughly 120
            // requests at most.
            delay(1000L)
        }

        when (fuelingStep) {
            FuelingCurrentStep.Pumping -> pumpingResult(result)
            FuelingCurrentStep.Payment -> paymentResult(result, waitingFor3ds1ToFinish, pollingStartTime)
            FuelingCurrentStep.Undefined -> error("At this stage we should have a flow")
        }
    }

    private fun pumpingResult(result: FuelingData): FuelingPollingResult =
        if (result.isPumpingTimeout) {
            FuelingPollingResult.Error(ApiError.ApplicationError(FuelingError.FuelingUnavailable))
        } else {
            FuelingPollingResult.Data(result)
        }

    private fun shouldContinuePolling(
        data: FuelingData,
        flow: FuelingCurrentStep,
        waitingFor3ds1ToFinish: Boolean,
        startingTime: Instant
    ): Boolean {
        val state = data.fuelingStatus.state
        val paymentStatus = data.fuelingStatus.paymentStatus

        return when (flow) {
            FuelingCurrentStep.Pumping -> {
                // Finished, error and timeout states all end the loop.
                data.fuelingStatus.state.fuelingState() == FuelingState.FuelingInProgress
            }
            FuelingCurrentStep.Payment -> {
                shouldPollPayment(paymentStatus, state, data.fuelingStatus, startingTime, waitingFor3ds1ToFinish)
            }
            FuelingCurrentStep.Undefined -> {
                false
            }
        }
    }

    private fun shouldPollPayment(
        paymentState: PaymentState,
        pumpngoFuelingState: PumpngoFuelingState,
        fuelingStatus: FuelingStatus,
        startingTime: Instant,
        waitingFor3ds1ToFinish: Boolean
    ): Boolean {
        // Committed plus captured ends polling whether or not a 3DS1 wait is active.
        val shouldStopPolling =
            pumpngoFuelingState == PumpngoFuelingState.committed && paymentState == PaymentState.captured
        val errorDuringPayment = errorOrVerificationRequired(paymentState, pumpngoFuelingState, fuelingStatus)
        // A true value means keep polling. While waiting for 3DS1, only the two-minute limit stops
        // it, so refusals, errors and 3DS1 requests are polled through; otherwise any of these
        // stops it at once.
        val timeoutReached = when {
            waitingFor3ds1ToFinish -> !is3ds1PollingTimeoutReached(startingTime)
            else -> !errorDuringPayment
        }

        return !shouldStopPolling && timeoutReached
    }

    /**
     * Besides real failures, this includes a pending 3DS1 request, which paymentResult returns as
     * data, not as an error.
     */
    private fun errorOrVerificationRequired(
        paymentState: PaymentState,
        pumpngoFuelingState: PumpngoFuelingState,
        fuelingStatus: FuelingStatus
    ) = isPaymentRefused(paymentState)
        || isFuelingError(pumpngoFuelingState.fuelingState())
        || fuelingStatus.payment3ds1Required

    private fun isPaymentRefused(paymentState: PaymentState) =
        paymentState == PaymentState.refused

    private fun isFuelingError(pumpngoFuelingState: FuelingState) =
        pumpngoFuelingState == FuelingState.FuelingError || pumpngoFuelingState == FuelingState.FuelingTimeOut

    private fun paymentResult(
        result: FuelingData,
        waitingFor3ds1ToFinish: Boolean,
        pollingStartTime: Instant
    ): FuelingPollingResult {
        val paymentStatus = result.fuelingStatus.paymentStatus
        val pumpngoState = result.fuelingStatus.state.fuelingState()

        // Checked first, so an expired 3DS1 wait is a PaymentError even if the last data shows a
        // refusal or a 3DS1 request; for example, start at t and check at t plus two minutes gives
        // the error.
        if (waitingFor3ds1ToFinish && is3ds1PollingTimeoutReached(pollingStartTime)) {
            return FuelingPollingResult.Error(ApiError.ApplicationError(FuelingError.PaymentError))
        }

        // Order matters: a 3DS1 request or a capture is returned as data before refusal is
        // checked, so a refused status with payment3ds1Required set still yields Data.
        return when {
            (result.fuelingStatus.payment3ds1Required || paymentStatus == PaymentState.captured) ->
                FuelingPollingResult.Data(result)
            paymentStatus == PaymentState.refused ->
                FuelingPollingResult.Error(ApiError.ApplicationError(FuelingError.PaymentRefused))
            else -> when (pumpngoState) {
                // Reached only with no capture, refusal or 3DS1 request, so the pump state decides
                // the error.
                FuelingState.FuelingTimeOut, FuelingState.FuelingError ->
                    FuelingPollingResult.Error(ApiError.ApplicationError(FuelingError.PaymentError))
                FuelingState.FuelingFinished, FuelingState.FuelingInProgress -> error("We shouldn't be in this state")
            }
        }
    }

    /**
     * Inclusive, so exactly two minutes after the start already counts as reached.
     */
    private fun is3ds1PollingTimeoutReached(pollingStartTime: Instant) =
        clock.now().toInstant() >= pollingStartTime.plus(POLLING_TIMEOUT_AFTER_3DS1_FINISHED)
}
