/*
 * Opens the station in an external app by starting an ACTION_VIEW intent whose link is built from
 * the station's latitude and longitude.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import android.content.Intent
import android.net.Uri
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.navigateToLink
import javax.inject.Inject

class FillingStationNavigator @Inject constructor(
    private val activityOwner: ActivityOwner
) {

    fun navigateToStation(station: FillingStation) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(navigateToLink(station.lat, station.lng))
        // Nothing is started if no activity is attached at that moment.
        activityOwner.activity?.startActivity(intent)
    }
}
