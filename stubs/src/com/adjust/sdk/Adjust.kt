// Stand-in for the Adjust SDK (com.adjust.sdk), which no registry here serves and whose real client reports to
// Adjust's servers: only the members the app calls. It keeps the event tokens it is handed while enabled, in memory,
// and sends nothing anywhere.
package com.adjust.sdk

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

class AdjustConfig(val context: Context, val appToken: String, val environment: String)

class AdjustEvent(val eventToken: String)

object Adjust {
    private var config: AdjustConfig? = null
    private var enabled: Boolean = true
    private var pushToken: String? = null
    private val events = CopyOnWriteArrayList<String>()

    /** The event tokens counted so far, oldest first. */
    val trackedEventTokens: List<String>
        get() = events

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }

    /** Counted only after onCreate and while enabled. */
    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        if (config != null && enabled) {
            events.add(event.eventToken)
        }
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun setPushToken(token: String, context: Context) {
        pushToken = token
    }
}
