/*
 * Singleton in-process event bus: emit pushes each event into a PublishRelay, and eventsOfType
 * merges one type filter per requested class. Events emitted while nobody is subscribed are lost,
 * since a publish relay keeps no history.
 */
package com.ixtatia.bertha.android.app.navigation

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RealNavigationEventEmitter @Inject constructor() : NavigationEventEmitter, NavigationEventService {

    private val eventEmitter: PublishRelay<Any> = PublishRelay.create()

    override fun <T : Any> emit(event: T) {
        eventEmitter.accept(event)
    }

    /**
     * An event matching several of the given classes is delivered once per match; with no classes,
     * the merged stream is empty and completes.
     */
    override fun eventsOfType(vararg types: Class<*>): Observable<Any> =
        eventEmitter.publish { eventObservable ->
            types.map<Class<*>, Observable<Any>> {
                eventEmitter.filter(TypeFilter<Any>(it))
            }.let { Observable.merge(it) }
        }
}
