// Stand-in for io.sentry.context.Context of the Sentry 1.x client (see io/sentry/Sentry.kt): only the members the
// app calls.
package io.sentry.context

import io.sentry.event.Breadcrumb
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Context {
    val extra: MutableMap<String, Any> = ConcurrentHashMap()
    val breadcrumbs: MutableList<Breadcrumb> = CopyOnWriteArrayList()

    fun addExtra(name: String, value: Any) {
        extra[name] = value
    }

    /** Keeps the latest 100, as a client would before sending them with the next event. */
    fun recordBreadcrumb(breadcrumb: Breadcrumb) {
        breadcrumbs.add(breadcrumb)
        while (breadcrumbs.size > MAX_BREADCRUMBS) {
            breadcrumbs.removeAt(0)
        }
    }

    private companion object {
        const val MAX_BREADCRUMBS = 100
    }
}
