package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData

import org.threeten.bp.Instant

/**
 * Events that occur during a fueling.
 */
sealed class FuelingEvent {

    /**
     * Fueling started.
     */
    data class Started(
        val stationDetails: FillingStationDetails,
        val deviceInformation: String
    ) : FuelingEvent()

    /**
     * Pump for fueling selected.
     */
    data class PumpStarted(
        val pumpId: String,
        val fuelingData: FuelingData
    ) : FuelingEvent()

    /**
     * Current status of fueling distributed.
     */
    data class FuelingStatusUpdated(
        val fuelingData: FuelingData
    ) : FuelingEvent()

    /**
     * Payment started.
     */
    data class PaymentStarted(
        val fuelingData: FuelingData
    ) : FuelingEvent()

    /**
     * Started 3Ds1 payment.
     */
    data class Payment3ds1Started(
        val now: Instant
    ) : FuelingEvent()

    /**
     * 3Ds1 payment completed.
     */
    object Payment3ds1Completed : FuelingEvent()

    /**
     * Fueling finished.
     */
    object Finished : FuelingEvent()

}
