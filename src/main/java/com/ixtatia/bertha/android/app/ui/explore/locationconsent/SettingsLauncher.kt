/*
 * Opens the system app-details settings screen for a fixed package name from the currently held
 * activity. If that intent resolves to no activity, it tries the general settings screen instead,
 * and if neither resolves, nothing happens.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.ixtatia.bertha.android.lib.android.ActivityOwner

import javax.inject.Inject

class SettingsLauncher @Inject constructor(private val activityOwner: ActivityOwner) {
    fun launchSettings() {
        // Does nothing when no activity is currently held.
        activityOwner.activity?.let { activity ->
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            settingsIntent.data = Uri.parse("package:com.ixtatia.bertha.android")
            // Checked before starting, since startActivity throws ActivityNotFoundException when
            // no activity handles the intent.
            if (activity.packageManager.resolveActivity(settingsIntent, 0) != null) {
                activity.startActivity(settingsIntent)
            } else {
                val fallbackIntent = Intent(Settings.ACTION_SETTINGS)
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                if (activity.packageManager.resolveActivity(fallbackIntent, 0) != null) {
                    activity.startActivity(fallbackIntent)
                }
            }
        }
    }
}
