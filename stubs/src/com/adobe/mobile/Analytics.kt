// Stand-in for the Adobe Mobile (Analytics) SDK (com.adobe.mobile), which no registry here serves and whose real
// client reports to Adobe's servers: only the members the app calls. It keeps the actions it is handed while the
// user is opted in, in memory, and sends nothing anywhere.
package com.adobe.mobile

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

enum class MobilePrivacyStatus {
    MOBILE_PRIVACY_STATUS_OPT_IN,
    MOBILE_PRIVACY_STATUS_OPT_OUT
}

object Config {
    internal var context: Context? = null
        private set
    internal var privacyStatus: MobilePrivacyStatus = MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN
        private set
    private var pushIdentifier: String? = null

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun setPrivacyStatus(status: MobilePrivacyStatus) {
        privacyStatus = status
    }

    @JvmStatic
    fun setPushIdentifier(registrationId: String) {
        pushIdentifier = registrationId
    }
}

object Analytics {
    private val actions = CopyOnWriteArrayList<Pair<String, Map<String, Any?>?>>()

    /** The actions tracked so far with their context data, oldest first. */
    val trackedActions: List<Pair<String, Map<String, Any?>?>>
        get() = actions

    /** Kept only once a context is set and while opted in. */
    @JvmStatic
    fun trackAction(action: String, contextData: Map<String, Any?>?) {
        if (Config.context != null && Config.privacyStatus == MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN) {
            actions.add(action to contextData)
        }
    }
}
