package com.ixtatia.bertha.android.app.tracking

import android.content.Context

import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus

/**
 * Hands every event to Adobe Analytics as an action, its properties as context data.
 */
class AdobeAnalyticsTrackingService(context: Context) : TrackingService {

    init {
        Config.setContext(context.applicationContext)
    }

    override fun track(event: Event) {
        Analytics.trackAction(event.name, event.properties)
    }

    override fun setPushToken(token: String) {
        Config.setPushIdentifier(token)
    }

    /**
     * Tracker calls these when consent changes, opting Adobe in or out.
     */
    override fun onActivate() {
        Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN)
    }

    override fun onDeactivate() {
        Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT)
    }
}
