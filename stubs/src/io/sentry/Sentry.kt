// Stand-in for the Sentry 1.x Java/Android client (io.sentry:sentry, io.sentry:sentry-android): the served client
// sends crash reports to sentry.io, an outside host. Only the members the app calls: captured errors are kept in
// memory with the extras and breadcrumbs of that moment, and nothing is sent anywhere.
package io.sentry

import io.sentry.context.Context
import java.util.concurrent.CopyOnWriteArrayList

object Sentry {
    private var storedClient: SentryClient? = null

    /** Builds the client for [dsn] and keeps it for the static calls below. */
    @JvmStatic
    @Synchronized
    fun init(dsn: String, factory: SentryClientFactory): SentryClient =
        factory.createSentryClient(dsn).also { storedClient = it }

    @JvmStatic
    fun getStoredClient(): SentryClient? = storedClient

    /** Dropped while no client is initialised or after its connection was closed. */
    @JvmStatic
    fun capture(throwable: Throwable) {
        storedClient?.sendException(throwable)
    }

    @JvmStatic
    fun getContext(): Context = storedClient?.context ?: Context()
}

open class SentryClientFactory {
    open fun createSentryClient(dsn: String): SentryClient = SentryClient(dsn)
}

class SentryClient(val dsn: String) {
    val context = Context()
    private var closed = false

    /** What a real client would have sent: each error with the extras and breadcrumbs it carried. */
    val capturedEvents = CopyOnWriteArrayList<CapturedEvent>()

    fun sendException(throwable: Throwable) {
        if (!closed) {
            capturedEvents.add(CapturedEvent(throwable, context.extra.toMap(), context.breadcrumbs.toList()))
        }
    }

    fun closeConnection() {
        closed = true
    }

    data class CapturedEvent(
        val throwable: Throwable,
        val extra: Map<String, Any>,
        val breadcrumbs: List<io.sentry.event.Breadcrumb>
    )
}
