/*
 * Sends errors to Sentry and mirrors Timber logging into it while enabled. init starts the Sentry
 * client and plants one private Timber tree; deinit uproots that tree and closes the stored
 * client's connection. Logs at INFO or above with a throwable become captured events; without one
 * they become breadcrumbs on the Sentry context, so later events carry that recent log trail.
 */
package com.ixtatia.bertha.android.app.errorreporting

import android.app.Application
import android.util.Log
import io.sentry.Sentry
import io.sentry.android.AndroidSentryClientFactory
import io.sentry.event.Breadcrumb
import io.sentry.event.BreadcrumbBuilder
import timber.log.Timber

class SentryReporterService : ErrorReporterService {

    private val timberTree = SentryTimberTree()

    override fun init(app: Application) {
        Sentry.init(
                "https://SENTRY_PUBLIC_KEY@sentry.io/SENTRY_PROJECT_ID?environment=release",
                AndroidSentryClientFactory(app)
        )
        Timber.plant(timberTree)
    }

    override fun deinit() {
        // Checking the forest first lets deinit run even when init never planted the tree, since
        // Timber refuses to uproot an unplanted tree.
        if (Timber.forest().contains(timberTree)) {
            Timber.uproot(timberTree)
        }
        Sentry.getStoredClient()?.closeConnection()
    }

    override fun report(error: Throwable) {
        Sentry.capture(error)
    }

    override fun setExtraInfo(key: String, value: String) {
        Sentry.getContext().addExtra(key, value)
    }

    private class SentryTimberTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // VERBOSE and DEBUG messages are dropped here.
            if (priority >= Log.INFO) {
                if (t != null) {
                    Sentry.capture(t)
                } else {
                    val breadcrumb = BreadcrumbBuilder()
                            .setLevel(level(priority))
                            .setMessage((if (tag == null) "" else "$tag ") + message)
                            .build()
                    Sentry.getContext().recordBreadcrumb(breadcrumb)
                }
            }
        }

        private fun level(priority: Int): Breadcrumb.Level {
            return when (priority) {
                Log.INFO -> Breadcrumb.Level.INFO
                Log.WARN -> Breadcrumb.Level.WARNING
                Log.ERROR -> Breadcrumb.Level.ERROR
                Log.ASSERT -> Breadcrumb.Level.ERROR
                else -> Breadcrumb.Level.DEBUG
            }
        }
    }
}
