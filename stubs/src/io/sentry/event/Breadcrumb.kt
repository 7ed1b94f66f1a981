// Stand-in for io.sentry.event.Breadcrumb / BreadcrumbBuilder of the Sentry 1.x client (see io/sentry/Sentry.kt):
// only the members the app calls.
package io.sentry.event

data class Breadcrumb(val level: Level?, val message: String?) {
    enum class Level {
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }
}

class BreadcrumbBuilder {
    private var level: Breadcrumb.Level? = null
    private var message: String? = null

    fun setLevel(level: Breadcrumb.Level): BreadcrumbBuilder = apply { this.level = level }

    fun setMessage(message: String): BreadcrumbBuilder = apply { this.message = message }

    fun build(): Breadcrumb = Breadcrumb(level, message)
}
