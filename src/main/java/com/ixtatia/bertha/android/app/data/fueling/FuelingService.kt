/*
 * Declares a fueling and payment flow whose commands all return Unit, so callers learn every
 * outcome by subscribing to the state stream. The commands cover loading a station, checking
 * fueling status, choosing a pump, starting payment, signalling the start and finish of 3DS1, and
 * resetting.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.ixtatia.bertha.android.lib.result.ApiError
import io.reactivex.Observable

interface FuelingService {

    fun stationData(poiId: String, location: GeoLocation, deviceInformation: String)
    fun checkFuelingStatus()
    fun selectPump(pumpId: String)
    fun startPayment()
    fun payment3ds1Started()
    fun payment3ds1Finished()
    fun reset()

    val state: Observable<State>

    /**
     * The singleton objects mark phases that carry no data. The data classes carry the fueling
     * data, the station and the selected pump id, or an error.
     */
    sealed class State {
        object Idle : State()
        object Loading : State()
        object FuelingInProgress : State()
        object PaymentInProgress : State()
        object Payment3DS1Finished : State()

        data class StationData(val fillingStation: FillingStationDetails) : State()

        data class FuelingSummary(
            val data: FuelingData,
            val fillingStation: FillingStationDetails,
            val selectedPumpId: String
        ) : State()

        data class PaymentSummary(
            val data: FuelingData,
            val fillingStation: FillingStationDetails,
            val selectedPumpId: String
        ) : State()

        data class Error(val type: ApiError<FuelingError>) : State()

        // This is the only state that holds both a verification URL and a return URL, alongside
        // the fueling data and the pump.
        data class Payment3DS1Required(
            val returnUrl: String,
            val data: FuelingData,
            val selectedPumpId: String,
            val verificationUrl: String
        ) : State()
    }
}
