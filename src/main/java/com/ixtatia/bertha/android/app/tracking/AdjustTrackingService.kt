package com.ixtatia.bertha.android.app.tracking

import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent

/**
 * Hands the events that carry an Adjust token (see [TrackToAdjust]) to Adjust; other events are
 * not counted there.
 */
class AdjustTrackingService(context: Context, appToken: String, environment: String) : TrackingService {
    private val context: Context = context.applicationContext

    init {
        Adjust.onCreate(AdjustConfig(this.context, appToken, environment))
    }

    override fun track(event: Event) {
        if (event is TrackToAdjust) {
            Adjust.trackEvent(AdjustEvent(event.getAdjustToken()))
        }
    }

    override fun setPushToken(token: String) {
        Adjust.setPushToken(token, context)
    }

    /**
     * Tracker calls these when consent changes, turning Adjust on or off.
     */
    override fun onActivate() {
        Adjust.setEnabled(true)
    }

    override fun onDeactivate() {
        Adjust.setEnabled(false)
    }
}
