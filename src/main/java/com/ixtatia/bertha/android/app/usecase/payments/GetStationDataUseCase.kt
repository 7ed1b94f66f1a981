/*
 * Requests station data for a POI once the device has a location fix, and turns the fueling
 * service's answer into results the UI can use. Subscribers get Pending straight away. The first
 * location fix then triggers the station data request. After that, the first StationData or Error
 * on the fueling state stream becomes a Success with station and pump lists, or a Failure, and the
 * stream completes.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.data.location.LocationService
import com.ixtatia.bertha.android.app.data.location.LocationState
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Pump
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PumpState
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Station
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType
import com.ixtatia.bertha.android.lib.pumpngo.model.PumpStatus
import io.reactivex.Observable
import javax.inject.Inject

/**
 * This use case handles fetching the station data from the [FuelingService]. It also filters out
 * station data irrelevant to the payment flow (all except [Station] with a list of [Pump]).
 */
class GetStationDataUseCase @Inject constructor(
    private val locationService: LocationService,
    private val fuelingService: FuelingService
) {

    /**
     * Pending is always the first emission of execute, and at most one Success or Failure follows
     * it.
     */
    sealed class Result {
        data class Success(val station: Station, val pumps: List<Pump>) : Result()
        data class Failure(val type: PaymentErrorType) : Result()
        object Pending : Result()
    }

    fun execute(
        poiId: String,
        deviceInformation: String
    ): Observable<Result> {
        // This chain is only assembled here. It subscribes to the fueling state when switchMap
        // below reaches it, which happens after doOnNext has sent the request.
        val stationDataObs = fuelingService.state
            .filter { it is FuelingService.State.StationData || it is FuelingService.State.Error }
            .take(1)
            .map { fuelingState ->
                val state = when (fuelingState) {
                    is FuelingService.State.StationData ->
                        Result.Success(
                            mapStationData(fuelingState),
                            mapPumpData(fuelingState)
                        )
                    is FuelingService.State.Error -> Result.Failure(fuelingState.type.toPaymentErrorType())
                    else -> Result.Failure(PaymentErrorType.GENERAL)
                }
                return@map state
            }
        return locationService.locations()
            .ofType(LocationState.Location::class.java)
            .take(1)
            .doOnNext { location ->
                fuelingService.stationData(poiId, location.locationFix.location, deviceInformation)
            }
            .switchMap { stationDataObs }
            .startWith(Result.Pending)
    }

    private fun mapStationData(stationData: FuelingService.State.StationData): Station {
        // Only brand and address are carried over, and the brand is shown as the station name.
        val details = stationData.fillingStation.details
        return Station(
            name = details.brand,
            address = details.address
        )
    }

    private fun mapPumpData(stationData: FuelingService.State.StationData): List<Pump> {
        return stationData.fillingStation.details.pumps.map { pump ->
            var pumpState = PumpState.UNAVAILABLE
            // Both available and waiting_for_payment count as selectable, and every other status
            // maps to UNAVAILABLE. For example, a pump reporting waiting_for_payment is shown as
            // AVAILABLE.
            if (pump.status == PumpStatus.available || pump.status == PumpStatus.waiting_for_payment)
                pumpState = PumpState.AVAILABLE
            Pump(
                id = pump.id,
                name = pump.title,
                state = pumpState
            )
        }
    }
}
