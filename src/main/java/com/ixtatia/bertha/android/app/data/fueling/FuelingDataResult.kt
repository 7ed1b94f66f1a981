package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData

/**
 * State representing the current fueling data
 */
data class FuelingDataResult(
    val data: FuelingData,
    val station: FillingStationDetails,
    val selectedPumpId: String,
    val isPayment3ds1Finished: Boolean = false
)
