/*
 * Tests the Explore map end to end: loading the viewport's stations, opening one by a tap, the
 * outside-Germany notice, the zoom-in status and the debug overlay. Each test starts the stub
 * server and the app through ExploreApp.start, which leaves location consent disallowed by
 * default. It then moves the camera with moveMap and polls with waitFor until the view model's
 * state or the views change. latest reads the view model's replayed state through a short
 * subscription.
 */
package com.ixtatia.bertha.android.explore

import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.explore.StatusIndicatorState
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.explore.ExploreApp.ARAL_HOLZMARKT
import com.ixtatia.bertha.android.explore.ExploreApp.ARAL_HOLZMARKT_NAME
import com.ixtatia.bertha.android.explore.ExploreApp.explore
import com.ixtatia.bertha.android.explore.ExploreApp.latest
import com.ixtatia.bertha.android.explore.ExploreApp.map
import com.ixtatia.bertha.android.explore.ExploreApp.moveMap
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Browse stations on the map, the Germany-only notice, the zoom-in status and the debug overlay. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExploreMapTest {

    @After
    fun stop() {
        // Stops the app after every test so the next one starts from scratch.
        AppStart.stop()
    }

    @Test
    fun stationsOfTheViewportShowAsMarkersAndATapOpensTheStation() {
        val activity = ExploreApp.start()

        // At zoom 15 the viewport is small enough to load stations, so the view model's state must
        // come to include the station.
        moveMap(activity, ARAL_HOLZMARKT, 15f)
        val explore = explore(activity)
        assertTrue(waitFor { latest(explore.viewModel.state)!!.fillingStations.any { it.name == ARAL_HOLZMARKT_NAME } })

        // tapMap taps two pixels above the station's projected point on the map.
        ExploreApp.tapMap(activity, ARAL_HOLZMARKT)

        assertTrue(waitFor { AppStart.topController(activity) is FillingStationDetailController })
        assertTrue(waitFor { ARAL_HOLZMARKT_NAME in AppStart.visibleTexts(activity) })
    }

    @Test
    fun outsideGermanyTheNoticeShowsAndGoesAgainInGermany() {
        val activity = ExploreApp.start()
        // The notice view is looked up once and then watched across both camera moves.
        val notice = activity.findViewById<View>(R.id.outside_germany)!!

        moveMap(activity, LatLng(48.8566, 2.3522), 12f) // Paris
        assertTrue(waitFor { notice.visibility == View.VISIBLE })

        moveMap(activity, ARAL_HOLZMARKT, 13f)
        // Back over Berlin, the notice must be GONE, not just INVISIBLE.
        assertTrue(waitFor { notice.visibility == View.GONE })
    }

    @Test
    fun tooLargeAViewportAsksToZoomInAndZoomInMovesCloser() {
        val activity = ExploreApp.start()
        val explore = explore(activity)
        // The first camera shows the whole of Germany: too large to load stations.
        assertTrue(waitFor { explore.statusIndicator.status == StatusIndicatorState.ZoomIn })
        // While the zoom-in status shows, no stations are loaded.
        assertTrue(latest(explore.viewModel.state)!!.fillingStations.isEmpty())

        // Clicking the status zooms the camera to exactly 12, after which the indicator hides.
        explore.statusIndicator.performClick()

        assertTrue(waitFor { map(activity).cameraPosition.zoom == 12f })
        assertTrue(waitFor { explore.statusIndicator.status == StatusIndicatorState.Hidden })
    }

    @Test
    fun debugOverlayShowsMarkerCountsWhenSwitchedOn() {
        val activity = ExploreApp.start {
            // The before hook runs ahead of MainActivity, and commit writes synchronously, so the
            // flag is already stored when Explore reads it and the overlay is visible at once.
            it.getSharedPreferences("bertha_preferences", 0).edit()
                .putBoolean("ShowMapDebugInfoWindow", true).commit()
        }
        val overlay = activity.findViewById<TextView>(R.id.map_debug_info)!!
        assertEquals(View.VISIBLE, overlay.visibility)

        moveMap(activity, ARAL_HOLZMARKT, 13f)

        // The first digit of the count must be 1–9, so the overlay has to report at least one
        // marker.
        assertTrue(waitFor { Regex("Markers on map: [1-9]").containsMatchIn(overlay.text) })
    }
}
