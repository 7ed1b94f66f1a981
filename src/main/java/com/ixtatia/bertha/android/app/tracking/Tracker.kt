/*
 * Fans analytics events out to registered TrackingService backends, gated by the user's data
 * consent. Consent starts UNKNOWN, and in that state events queue and newly added backends are not
 * activated. Switching to ALLOWED activates each backend not yet active, forwards the latest push
 * token and replays the queue, while DISALLOWED deactivates all backends. The setter acts only on
 * a real change, and switching back to UNKNOWN does nothing, so active backends stay active while
 * later events queue. Apart from the queue, the collections are plain sets with no locking.
 */
package com.ixtatia.bertha.android.app.tracking

import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.lib.extensions.exhaust

import java.util.concurrent.ConcurrentLinkedQueue

class Tracker {
    private var pushToken: String? = null
    private val services = mutableSetOf<TrackingService>()
    private val activatedServices = mutableSetOf<TrackingService>()
    private val queuedEvents = ConcurrentLinkedQueue<Event>()

    var consent: DataConsent = DataConsent.UNKNOWN
        set(value) {
            if (field != value) {
                field = value
                when (value) {
                    DataConsent.ALLOWED -> {
                        services.filterNot { activatedServices.contains(it) }.forEach { activateService(it) }

                        pushToken?.let { token ->
                            services.forEach {
                                it.setPushToken(token)
                            }
                        }
                        drainEventQueue()
                    }
                    DataConsent.DISALLOWED -> {
                        for (service in services) {
                            service.onDeactivate()
                            activatedServices.remove(service)
                        }
                    }
                    else -> Unit
                }.exhaust()
            }
        }

    fun event(event: Event) {
        if (consent == DataConsent.ALLOWED) {
            services.forEach { it.track(event) }
        } else if (consent == DataConsent.UNKNOWN) {
            // Held while UNKNOWN and dropped while DISALLOWED; the queue has no size limit and
            // empties only on a switch to ALLOWED.
            queuedEvents.offer(event)
        }
    }

    fun setPushToken(token: String) {
        // Only the latest token is kept; unless consent is ALLOWED now, it is forwarded on the
        // next switch to ALLOWED.
        pushToken = token
        if (consent == DataConsent.ALLOWED) {
            services.forEach { it.setPushToken(token) }
        }
    }

    fun addService(trackingService: TrackingService) {
        services.add(trackingService)
        when (consent) {
            // Under ALLOWED a new backend is activated at once, but it gets the stored push token
            // only on a later setPushToken call or switch to ALLOWED. Adding the same backend
            // twice still calls onActivate again.
            DataConsent.ALLOWED -> activateService(trackingService)
            DataConsent.DISALLOWED -> deactivateService(trackingService)
            else -> Unit
        }
    }

    fun removeService(trackingService: TrackingService) {
        // Removal does not call onDeactivate on the backend.
        services.remove(trackingService)
        activatedServices.remove(trackingService)
    }

    private fun activateService(trackingService: TrackingService) {
        trackingService.onActivate()
        activatedServices.add(trackingService)
    }

    private fun deactivateService(trackingService: TrackingService) {
        trackingService.onDeactivate()
        activatedServices.remove(trackingService)
    }

    private fun drainEventQueue() {
        // Polls until the queue is empty, sending each event to every backend in first-in,
        // first-out order.
        do {
            val event = queuedEvents.poll()
            if (event != null) {
                services.forEach {
                    it.track(event)
                }
            }
        } while (event != null)
    }
}
