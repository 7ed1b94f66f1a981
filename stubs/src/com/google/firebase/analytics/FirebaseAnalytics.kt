// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): the served SDK needs a Firebase project
// (google_app_id) and Google Play services and uploads to Google's servers, none of which a local run has. Only the
// members the app calls: it keeps the events it is handed while collection is enabled, in memory.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    private var collectionEnabled: Boolean = true
    private val events = CopyOnWriteArrayList<Pair<String, Bundle?>>()

    /** The events logged so far with their parameters, oldest first. */
    val loggedEvents: List<Pair<String, Bundle?>>
        get() = events

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) {
            events.add(name to params)
        }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        /** One instance per process, as the app expects. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
