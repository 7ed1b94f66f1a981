/*
 * Backend contract that Tracker drives: events, push token, activation and deactivation.
 */
package com.ixtatia.bertha.android.app.tracking

interface TrackingService {
    fun track(event: Event)
    fun setPushToken(token: String)
    fun onActivate()
    fun onDeactivate()
}
