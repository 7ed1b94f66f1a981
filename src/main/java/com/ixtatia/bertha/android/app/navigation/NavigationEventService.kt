/*
 * Read side of the navigation event bus, where listeners subscribe to events by class.
 */
package com.ixtatia.bertha.android.app.navigation

import io.reactivex.Observable

interface NavigationEventService {
    fun eventsOfType(vararg types: Class<*>): Observable<Any>
}
