/*
 * Stations flow from setStations into MarkerManager, which calls back into this view's
 * FillingStationMap methods through MarkerStore to add, draw, show or remove one marker per
 * station id. Each of those calls goes through withMap, so work asked for before getMapAsync
 * delivers the map is queued and replayed in order once it arrives. In the other direction,
 * camera-idle bounds are handed to MarkerManager as the viewport and emitted as MapMoved, and
 * marker taps are turned back into station ids through the marker tag.
 */
package com.ixtatia.bertha.android.app.ui.explore.widgets.map

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.doOnLayout
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.ui.explore.ExploreIntention
import com.ixtatia.bertha.android.app.ui.explore.LocationAndZoom
import com.ixtatia.bertha.android.app.ui.explore.model.UiFillingStation
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoService
import com.ixtatia.bertha.android.lib.android.widgets.BerthaMapView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.Observable
import java.util.UUID

/**
 * The Explore map: shows the filling stations as price markers or dots (see [MarkerManager]) and
 * turns camera moves and marker taps into [ExploreIntention]s.
 */
class ExploreMapView(context: Context, attrs: AttributeSet) : BerthaMapView(context, attrs), FillingStationMap {

    private val markerIconDrawer = MarkerIconDrawer(context)
    private val markerStore = MarkerStore(this)
    private val markerManager = MarkerManager(markerStore)
    /**
     * Maps each station id to its marker. It is touched only inside withMap actions, which either
     * run on the ready map or wait for it.
     */
    private val markers = mutableMapOf<UUID, Marker>()

    /**
     * Marker work asked for before the map is ready waits here, in order.
     */
    private var googleMap: GoogleMap? = null
    private val pendingMapActions = mutableListOf<(GoogleMap) -> Unit>()

    init {
        getMapAsync { map ->
            googleMap = map
            // Queued actions run in the order they were asked for, and the queue is then cleared
            // so none runs twice. An add is therefore always applied before a later icon or
            // visibility update for the same station.
            pendingMapActions.forEach { it(map) }
            pendingMapActions.clear()
        }
    }

    /**
     * The visible area each time the camera comes to rest, and the station of each tapped marker.
     * The visible area also decides which markers show a callout.
     */
    val intentions: Observable<ExploreIntention> by lazy {
        Observable.merge(
            mapBoundsOnIdle
                .map { it.toGeoRect() }
                .doOnNext { markerManager.setViewport(it) }
                .map { ExploreIntention.MapMoved(it) },
            markerClicks
                .map { ExploreIntention.StationMarkerClicked(it.tag as UUID) }
        )
    }

    fun setStations(stations: Collection<UiFillingStation>) {
        markerManager.setStations(stations)
    }

    fun setDebugInfoService(service: MapDebugInfoService) {
        markerStore.mapInfoDebugService = service
    }

    fun moveToLocation(latLngZoom: LocationAndZoom, animate: Boolean) {
        moveCamera(CameraUpdateFactory.newLatLngZoom(latLngZoom.latLng.toLatLng(), latLngZoom.zoom), animate)
    }

    /**
     * Fitting a viewport needs the map's size, so it waits for the first layout.
     */
    fun moveToLocation(viewport: GeoRect, animate: Boolean) {
        doOnLayout {
            moveCamera(CameraUpdateFactory.newLatLngBounds(
                LatLngBounds(viewport.sw.toLatLng(), viewport.ne.toLatLng()), 0), animate)
        }
    }

    /**
     * The marker starts hidden and shows only once a later updateStationVisibility call makes it
     * visible.
     */
    override fun addStation(station: UiFillingStation) = withMap { map ->
        val marker = map.addMarker(MarkerOptions()
            .position(LatLng(station.lat, station.lng))
            .visible(false))
        marker.tag = station.id
        markers[station.id] = marker
    }

    override fun updateStationIcon(station: UiFillingStation, showCallOut: Boolean) = withMap {
        val icon = if (showCallOut) {
            markerIconDrawer.drawIconWithCallout(station.markerDescriptor)
        } else {
            markerIconDrawer.drawDot(station.markerDescriptor)
        }
        // A station without a marker is skipped. The anchor comes from the drawn icon, so each
        // icon style is placed by its own anchor.
        markers[station.id]?.apply {
            setIcon(icon.bitmapDescriptor)
            setAnchor(icon.horizontalAnchor, icon.verticalAnchor)
        }
    }

    override fun updateStationVisibility(id: UUID, visible: Boolean) = withMap {
        markers[id]?.isVisible = visible
    }

    override fun removeStation(id: UUID) = withMap {
        markers.remove(id)?.remove()
    }

    private fun withMap(action: (GoogleMap) -> Unit) {
        // let returns Unit when the map exists, so the elvis branch queues the action only while
        // googleMap is still null.
        googleMap?.let(action) ?: pendingMapActions.add(action)
    }

    private fun GeoLocation.toLatLng() = LatLng(lat, lng)

    private fun LatLngBounds.toGeoRect() = GeoRect(
        GeoLocation(southwest.latitude, southwest.longitude),
        GeoLocation(northeast.latitude, northeast.longitude))
}
