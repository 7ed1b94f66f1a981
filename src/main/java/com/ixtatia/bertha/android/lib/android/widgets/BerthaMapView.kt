/*
 * Exposes the map inside this view as RxJava streams. map() fetches the map through getMapAsync on
 * every subscription, and each event stream is built on it lazily and shared. A shared stream
 * installs its map listener while it has subscribers and clears the listener when the last one
 * disposes.
 */
package com.ixtatia.bertha.android.lib.android.widgets

import android.content.Context
import android.util.AttributeSet
import com.ixtatia.bertha.android.lib.android.extensions.visibleBounds
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

open class BerthaMapView : MapView {
    /**
     * One flag switches every listed gesture and control together, so false locks scroll, zoom,
     * tilt and rotation at once.
     */
    var interactionsEnabled: Boolean = true
        set(value) {
            field = value
            // The field is stored at once, but the settings only change when getMapAsync delivers
            // the map.
            map().subscribe { googleMap ->
                googleMap.uiSettings.apply {
                    isMyLocationButtonEnabled = value
                    isIndoorLevelPickerEnabled = value
                    isMapToolbarEnabled = value
                    isRotateGesturesEnabled = value
                    isScrollGesturesEnabled = value
                    isTiltGesturesEnabled = value
                    isZoomControlsEnabled = value
                    isZoomGesturesEnabled = value
                }
            }
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The result is not cached, so each subscriber triggers its own getMapAsync call and receives
     * the map once it is ready.
     */
    fun map() = Single.create(SingleOnSubscribe<GoogleMap> { emitter ->
        getMapAsync { googleMap ->
            emitter.onSuccess(googleMap)
        }
    })

    /**
     * The map holds only one camera idle listener, so both idle streams derive from this single
     * shared stream instead of each setting their own.
     */
    private val idleEvents: Observable<GoogleMap> by lazy {
        map().flatMapObservable { googleMap ->
            Observable.create<GoogleMap> {
                googleMap.setOnCameraIdleListener { it.onNext(googleMap) }

                // When the last subscriber disposes, share() cancels upstream and the listener is
                // removed; a later subscriber installs it again.
                it.setCancellable { googleMap.setOnCameraIdleListener(null) }
            }
        }.share()
    }

    val mapBoundsOnMove: Observable<LatLngBounds> by lazy {
        map().flatMapObservable { googleMap ->
            Observable.create<LatLngBounds> {
                // This fires repeatedly during a gesture or animation; mapBoundsOnIdle gives one
                // value after the camera settles.
                googleMap.setOnCameraMoveListener { it.onNext(googleMap.visibleBounds) }

                it.setCancellable { googleMap.setOnCameraMoveListener(null) }
            }
        }.share()
    }

    val mapBoundsOnIdle: Observable<LatLngBounds> by lazy {
        idleEvents.map { it.visibleBounds }
    }

    val cameraPositionOnIdle: Observable<CameraPosition> by lazy {
        idleEvents.map { it.cameraPosition }
    }

    val markerClicks: Observable<Marker> by lazy {
        map().flatMapObservable { googleMap ->
            Observable.create<Marker> {
                // Returning true marks the click as handled, so the map skips its default
                // centering and info window.
                googleMap.setOnMarkerClickListener { emitter -> it.onNext(emitter); true }
                it.setCancellable { googleMap.setOnMarkerClickListener(null) }
            }
        }.share()
    }

    /**
     * Once the map is ready, this animates when animate is true and otherwise jumps at once.
     */
    fun moveCamera(cameraUpdate: CameraUpdate, animate: Boolean) =
            getMapAsync { googleMap ->
                if (animate) {
                    googleMap.animateCamera(cameraUpdate)
                } else {
                    googleMap.moveCamera(cameraUpdate)
                }


            }

}
