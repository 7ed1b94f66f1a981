package com.ixtatia.bertha.android.start

import android.os.HandlerThread
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.adjust.sdk.Adjust
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.errorreporting.report
import com.ixtatia.bertha.android.app.tracking.track
import com.squareup.leakcanary.internal.LeakCanaryInternals

/**
 * What a process keeps in static fields and a new process starts without. Robolectric runs the
 * tests of one configuration in one class loader, so before the app is started again these are
 * put back to their state at process start; otherwise the second BerthaApp.onCreate would fail
 * (LeakCanary, the error reporter, the tracker and the analytics stand-ins, WorkManager and
 * androidx.startup, which would hand back the previous app's WorkManager), talk to the previous
 * app through its LocalBroadcastManager, or miss the process lifecycle's events.
 */
internal object ProcessState {

    fun reset() {
        endLeakWatching()
        LeakCanaryInternals.installedRefWatcher = null
        setField(AppInitializer::class.java, null, "sInstance", null)
        setField(WorkManagerImpl::class.java, null, "sDelegatedInstance", null)
        setField(WorkManagerImpl::class.java, null, "sDefaultInstance", null)
        setField(LocalBroadcastManager::class.java, null, "mInstance", null)
        resetErrorReporter()
        resetProcessLifecycleOwner()
        resetTracker()
        resetAnalyticsStandIns()
    }

    /**
     * The previous app's LeakCanary thread, which would otherwise go on with its retries in the next test's
     * sandbox, ends as with its process; what it throws meanwhile lands before the crash watch starts.
     */
    private fun endLeakWatching() {
        Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
            .filter { it.name == "LeakCanary-Heap-Dump" }
            .forEach { it.quit(); it.join(10_000) }
    }

    private fun resetErrorReporter() {
        (getField(report.javaClass, report, "reporters") as MutableList<*>).clear()
        setField(report.javaClass, report, "enabled", false)
        setField(report.javaClass, report, "initialized", false)
    }

    private fun resetProcessLifecycleOwner() {
        val owner = ProcessLifecycleOwner.get()
        val type = ProcessLifecycleOwner::class.java
        setField(type, owner, "mStartedCounter", 0)
        setField(type, owner, "mResumedCounter", 0)
        setField(type, owner, "mPauseSent", true)
        setField(type, owner, "mStopSent", true)
        setField(type, owner, "mRegistry", LifecycleRegistry(owner))
    }

    /** The global tracker, which would keep the previous app's services, events and consent. */
    private fun resetTracker() {
        for (name in listOf("services", "activatedServices", "queuedEvents")) {
            (getField(track.javaClass, track, name) as MutableCollection<*>).clear()
        }
        setField(track.javaClass, track, "pushToken", null)
        setField(track.javaClass, track, "consent", DataConsent.UNKNOWN)
    }

    /** What the analytics stand-ins (stubs/src) were handed in the previous process. */
    private fun resetAnalyticsStandIns() {
        (Analytics.trackedActions as MutableList<*>).clear()
        (Adjust.trackedEventTokens as MutableList<*>).clear()
        setField(Adjust::class.java, null, "config", null)
        setField(Adjust::class.java, null, "enabled", true)
        setField(Config::class.java, null, "context", null)
        setField(FirebaseAnalytics::class.java, null, "instance", null)
    }

    private fun getField(type: Class<*>, target: Any?, name: String): Any? =
        type.getDeclaredField(name).apply { isAccessible = true }.get(target)

    private fun setField(type: Class<*>, target: Any?, name: String, value: Any?) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
    }
}
