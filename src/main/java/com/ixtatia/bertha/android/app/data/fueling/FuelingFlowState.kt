/*
 * Models each step of a fueling session as one immutable value in a closed hierarchy, so code that
 * switches on a state must handle every subtype. Each subtype is marked for Moshi code generation
 * of its JSON adapter. Data accumulates across the steps: station details come first, then the
 * selected pump and fueling data. Shared fields are declared through the implemented interfaces,
 * which lets callers read station, pump and fueling data from any state in a group.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant

/**
 * Each subtype passes its own FuelingFlowStateName constant here, so the kind of state can be read
 * from the base type without a type check.
 */
sealed class FuelingFlowState(
    val name: FuelingFlowStateName
) {
    @JsonClass(generateAdapter = true)
    object NotStarted : FuelingFlowState(FuelingFlowStateName.notStarted)

    /**
     * Holds only the station and device information, because no pump has been selected at this
     * step.
     */
    @JsonClass(generateAdapter = true)
    data class FuelingStarted(
        override val stationDetails: FillingStationDetails,
        val deviceInformation: String
    ) : FuelingFlowState(FuelingFlowStateName.fuelingStarted), FuelingInProgress

    @JsonClass(generateAdapter = true)
    data class PumpingInProgress(
        override val stationDetails: FillingStationDetails,
        override val selectedPumpId: String,
        override val fuelingData: FuelingData,
        val deviceInformation: String
    ) : FuelingFlowState(FuelingFlowStateName.pumpingInProgress), PumpingStarted

    @JsonClass(generateAdapter = true)
    data class PumpingCompleted(
        override val stationDetails: FillingStationDetails,
        override val selectedPumpId: String,
        override val fuelingData: FuelingData,
        val deviceInformation: String
    ) : FuelingFlowState(FuelingFlowStateName.pumpingCompleted), PumpingStarted

    @JsonClass(generateAdapter = true)
    data class PaymentStarted(
        override val stationDetails: FillingStationDetails,
        override val selectedPumpId: String,
        override val fuelingData: FuelingData,
        val deviceInformation: String
    ) : FuelingFlowState(FuelingFlowStateName.paymentStarted), PaymentInProgress

    /**
     * Only this state records a starting time. Neither 3DS1 state carries deviceInformation.
     */
    @JsonClass(generateAdapter = true)
    data class Payment3ds1Started(
        override val stationDetails: FillingStationDetails,
        override val selectedPumpId: String,
        val startingTime: Instant,
        override val fuelingData: FuelingData
    ) : FuelingFlowState(FuelingFlowStateName.payment3ds1Started), PaymentInProgress

    @JsonClass(generateAdapter = true)
    data class Payment3ds1Finished(
        override val stationDetails: FillingStationDetails,
        override val selectedPumpId: String,
        override val fuelingData: FuelingData
    ) : FuelingFlowState(FuelingFlowStateName.payment3ds1Finished), PaymentInProgress

    /**
     * Implements PumpingStarted rather than a completion-specific interface, so code that groups
     * states by PumpingStarted also matches this state.
     */
    @JsonClass(generateAdapter = true)
    data class FuelingCompleted(
        override val stationDetails: FillingStationDetails,
        override val selectedPumpId: String,
        override val fuelingData: FuelingData
    ) : FuelingFlowState(FuelingFlowStateName.fuelingCompleted), PumpingStarted
}
