/*
 * Firebase Analytics backend for Tracker: each event becomes one logEvent call whose bundle holds
 * only String, Int, Double, Float and Boolean properties, and any other value, including null or
 * Long, is logged with a warning and skipped. Event names and property keys must match the
 * letters, digits and underscore pattern, or track throws IllegalArgumentException and the event
 * is not logged. Activation switches analytics collection on and off, and push tokens are ignored.
 */
package com.ixtatia.bertha.android.app.tracking

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class FirebaseTrackingService(context: Context) : TrackingService {
    private val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun track(event: Event) {
        // Null properties become a null bundle, so the event is logged without parameters.
        val bundle = event.properties?.let { properties ->
            Bundle().apply {
                for ((k, v) in properties) {
                    val key = validateIdentifier(k)
                    when (v) {
                        is String -> putString(key, v)
                        is Int -> putInt(key, v)
                        is Double -> putDouble(key, v)
                        is Float -> putFloat(key, v)
                        is Boolean -> putBoolean(key, v)
                        else -> Timber.w("Firebase: Ignoring param $k for event ${event.name} of type ${v?.javaClass}")
                    }
                }
            }
        }
        firebase.logEvent(validateIdentifier(event.name), bundle)
    }

    override fun setPushToken(token: String) {
    }

    override fun onActivate() {
        firebase.setAnalyticsCollectionEnabled(true)
    }

    override fun onDeactivate() {
        firebase.setAnalyticsCollectionEnabled(false)
    }

    companion object {
        fun validateIdentifier(eventName: String): String {
            return if (eventName.matches("([A-Za-z0-9_]+)".toRegex())) {
                eventName
            } else {
                throw IllegalArgumentException("Event name \"$eventName\" is not suitable for Firebase")
            }
        }
    }
}
