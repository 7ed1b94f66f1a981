/*
 * Debug backend that writes each tracking call to Timber instead of sending it anywhere.
 */
package com.ixtatia.bertha.android.app.tracking

import timber.log.Timber

class LoggingTrackingService : TrackingService {
    override fun track(event: Event) {
        logEvent(event)
    }

    override fun setPushToken(token: String) {
        Timber.d("Set push token: $token")
    }

    override fun onActivate() {
        Timber.d("Activated")
    }

    override fun onDeactivate() {
        Timber.d("Deactivated")
    }

    private fun logEvent(event: Event) {
        // Events without properties log only the name; otherwise a colon and the property map's
        // toString follow the name.
        val props = if (event.properties == null) {
            ""
        } else {
            ": ${event.properties}"
        }
        Timber.d("Tracking '${event.name}' $props")
    }
}
