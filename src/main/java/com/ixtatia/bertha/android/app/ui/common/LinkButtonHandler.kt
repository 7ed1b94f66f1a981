/*
 * Opens a link with an ACTION_VIEW intent from the current activity; if no activity is present,
 * the call does nothing.
 */
package com.ixtatia.bertha.android.app.ui.common

import android.content.Intent
import android.net.Uri
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import javax.inject.Inject

class LinkButtonHandler @Inject constructor(
    private val activityOwner: ActivityOwner
){
    fun launch(link: String) {
        activityOwner.activity?.let {
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
