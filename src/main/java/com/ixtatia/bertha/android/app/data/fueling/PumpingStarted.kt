/*
 * Describes fueling states reached after a pump was chosen, exposing its id and latest fueling
 * data.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData

interface PumpingStarted : FuelingInProgress {
    val selectedPumpId: String

    val fuelingData: FuelingData

}
