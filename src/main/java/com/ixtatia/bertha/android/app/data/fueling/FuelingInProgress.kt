/*
 * Describes an ongoing fueling by its station details, and by default derives the transaction id
 * from those details.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails

/**
 * Represents Fueling in progress
 */
interface FuelingInProgress {
    val stationDetails: FillingStationDetails
    val transactionId: String
        get() = stationDetails.transactionId()
}
