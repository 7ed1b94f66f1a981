/*
 * Shows one filling station on the map, either as a route line ending in a marker or as a lone
 * marker at a fixed zoom. Setting station or directions triggers update(). update() waits for the
 * view's first layout if the view has no height yet. Otherwise it gets the map asynchronously and
 * hands it to showDirections or showStation. Directions win when both are set, and each show
 * method clears the map before drawing.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.idempotent
import com.ixtatia.bertha.android.lib.android.extensions.decodePolyline
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat
import com.ixtatia.bertha.android.lib.android.extensions.getDimensionPixelSize
import com.ixtatia.bertha.android.lib.android.widgets.BerthaMapView
import com.ixtatia.bertha.android.lib.api.model.Directions
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.jakewharton.rxbinding3.view.layoutChanges
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider

class FillingStationDetailMap(context: Context, attrs: AttributeSet) : BerthaMapView(context, attrs) {

    /**
     * The callback passed to idempotent calls update(), so assigning a station redraws the map;
     * the initial value is null.
     */
    var station: FillingStation? by idempotent(null) { update() }
    /**
     * A non-null value here takes precedence over station in update(), so the route is shown
     * whenever both are set.
     */
    var directions: Directions? by idempotent(null) { update() }

    /**
     * Loaded once and reused for every marker; its intrinsic height also serves as the camera
     * padding in showDirections.
     */
    private val markerDrawable = context.getDrawable(R.drawable.fillingstation_detail_marker)!!

    private fun update() {
        // Not laid out yet: retry once the first layout has happened
        if (height == 0) {
            // Only the first layout event is taken, after which update() runs again with a real
            // height. The subscription is tied to the view's lifecycle through AutoDispose so it
            // is dropped with the view. Bounds-based camera moves need a laid-out map.
            layoutChanges()
                .firstElement()
                .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe { update() }
            return
        }

        // Copied to locals so the null checks smart-cast and the lambdas use the values read now,
        // not whatever the properties hold when the map arrives.
        val directions = directions
        val station = station
        if (directions != null) {
            getMapAsync { map -> showDirections(directions, map) }
        } else if (station != null) {
            getMapAsync { map -> showStation(station, map) }
        }
    }

    private fun showStation(station: FillingStation, map: GoogleMap) {
        // Clearing first keeps repeated updates from stacking old markers or routes.
        map.clear()

        val stationLa = station.lat
        val stationLng = station.lng
        val stationMarkerLatLng = LatLng(stationLa, stationLng)
        addStationMarker(stationMarkerLatLng, map)

        val stationZoom = 12f
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(stationMarkerLatLng, stationZoom))
    }

    private fun showDirections(directions: Directions, map: GoogleMap) {
        val points = decodePolyline(directions.route_polyline)
        map.clear()
        map.addPolyline(
            PolylineOptions()
                .color(context.getColorCompat(R.color.mapPolyline))
                .width(context.getDimensionPixelSize(R.dimen.map_polyline_thickness).toFloat())
                .startCap(RoundCap())
                .endCap(RoundCap())
                .addAll(points)
        )
        // The route's last point is taken as the station's position, so the decoded route must be
        // non-empty.
        val stationLocation = points.last()
        addStationMarker(stationLocation, map)

        var bounds = LatLngBounds.builder()
        points.forEach { bounds = bounds.include(it) }
        // The marker's pixel height is passed as padding, which newLatLngBounds applies on every
        // side, so the marker at the route's end is not cut off at the edge.
        val yPadding = markerDrawable.intrinsicHeight
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), yPadding))
    }

    /**
     * Each call renders the drawable into a new ARGB_8888 bitmap of its intrinsic size, because
     * the marker icon is built from a bitmap.
     */
    private fun addStationMarker(latlng: LatLng, map: GoogleMap) {
        // We need a bitmap from the image to display the map marker
        val markerBitmap = Bitmap.createBitmap(
            markerDrawable.intrinsicWidth,
            markerDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // Without bounds a drawable draws into an empty rectangle, so the bitmap would stay blank.
        markerDrawable.setBounds(0, 0, markerDrawable.intrinsicWidth, markerDrawable.intrinsicHeight)
        markerDrawable.draw(Canvas(markerBitmap))

        // Anchor (0.5, 0.75) puts the horizontal centre, three quarters of the way down the image,
        // on the location; a 40 px tall icon touches the point 30 px from its top.
        val markerAnchorX = 0.5f
        val markerAnchorY = 0.75f
        map.addMarker(
            MarkerOptions()
            .position(latlng)
            .anchor(markerAnchorX, markerAnchorY)
            .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)))
    }
}
