/*
 * Sink side of the navigation event bus; it accepts any non-null event object.
 */
package com.ixtatia.bertha.android.app.navigation

interface NavigationEventEmitter {
    fun <T : Any> emit(event: T)
}
