package com.ixtatia.bertha.android.app.errorreporting

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.ixtatia.bertha.android.lib.android.isMainThread
import java.util.Locale

/**
 * An error reporter.
 *
 * To add a custom reporter service, use [addReporterService] (before using any
 * reporter APIs).
 */
class ErrorReporter {

    /**
     * Computed once at construction; later locale changes are not reflected.
     */
    private val envInfo = run {
        val locale = Locale.getDefault()
        mapOf(
                "locale" to locale.language + "_" + locale.country,
                "git_hash" to "f1631b31",
                "build_env" to "2019-10-28 15:40"
        )
    }

    private val reporters: MutableList<ErrorReporterService> = mutableListOf()

    /** Read-only; use [setEnabled] to enable/disable this reporter.  */
    private var enabled: Boolean = false
        private set

    private var initialized: Boolean = false

    /**
     * Enable/disable error reporting.
     *
     * @param enabled If true, all errors and warnings are reported to the
     * underlying reporters, else no error reporting happens.
     */
    fun setEnabled(app: Application, enabled: Boolean) {
        this.enabled = enabled
        // Enabling calls init on every reporter each time; disabling calls deinit only after a
        // first setEnabled call.
        reporters.forEach { reporter ->
            if (enabled) {
                reporter.init(app)
                envInfo.forEach { (key, value) -> reporter.setExtraInfo(key, value) }
            } else if (initialized) {
                reporter.deinit()
            }
        }
        // From now on addReporterService throws.
        initialized = true
    }

    /**
     * Errors passed while disabled are dropped, not queued.
     */
    fun error(t: Throwable) = run {
        if (enabled) {
            for (reporter in reporters) {
                reporter.report(t)
            }
        }
    }

    fun killProcess(t: CaughtFatalError) {
        if (isMainThread()) {
            // On the main thread the original cause is rethrown directly.
            throw t.cause
        } else {
            // Posting makes the throw happen on the main thread rather than only ending the
            // calling thread.
            Handler(Looper.getMainLooper()).post {
                throw t
            }
        }
    }

    /** Warning: All reporter services must be added *before* enabling  */
    fun addReporterService(reporterService: ErrorReporterService) {
        if (initialized) {
            throw IllegalStateException("Already initialized \u2013 add reporters before setting 'enabled'.")
        }
        reporters.add(reporterService)
    }
}
