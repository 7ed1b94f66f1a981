package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner

import android.content.Intent
import android.net.Uri
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import javax.inject.Inject

class PlayStoreOpener @Inject constructor(private val activityOwner: ActivityOwner) {
    fun openAppPageInPlayStore() {
        val goToMarket = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=${"com.ixtatia.bertha.android".removeSuffix(".dev")}"))
        // Without a current activity, nothing is started.
        activityOwner.activity?.startActivity(goToMarket)
    }
}
