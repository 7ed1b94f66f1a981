/*
 * User gestures on the consent screen. Switch toggles carry the new checked value, while button
 * and link taps carry no data.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.consent

sealed class ConsentIntention {

    data class AcceptTracking(val accepted: Boolean) : ConsentIntention()
    data class AcceptCrashReporting(val accepted: Boolean) : ConsentIntention()
    object Skip : ConsentIntention()
    object Accept : ConsentIntention()
    object GetInfo : ConsentIntention()

    object ViewPrivacyPolicy : ConsentIntention()

}
