package com.ixtatia.bertha.android.app.ui.common.emails

import android.content.Intent
import android.net.Uri
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import javax.inject.Inject

/**
 * Opens the user's e-mail app with a composed message; without an activity nothing happens.
 */
class EmailOpener @Inject constructor(private val activityOwner: ActivityOwner) {

    fun openEmail(recipient: String, subject: String, body: String) {
        // mailto: limits the chooser to e-mail apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // The chooser also copes with a device that has no e-mail app.
        activityOwner.activity?.startActivity(Intent.createChooser(intent, subject))
    }
}
