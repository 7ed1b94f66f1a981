package com.ixtatia.bertha.android.explore

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.start.AppStart
import io.reactivex.Observable
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Starts the app past its onboarding, so that it opens on Explore, and drives the Explore map. */
object ExploreApp {

    /** Berlin, Aral Holzmarktstraße (stubs/server/stations.json). */
    val ARAL_HOLZMARKT = LatLng(52.5118, 13.4230)
    const val ARAL_HOLZMARKT_NAME = "Aral Tankstelle Holzmarktstraße"

    /**
     * Starts the stubs server and the app with what the onboarding stores, lets [before] set up
     * stores, then starts MainActivity on Explore.
     */
    fun start(locationConsent: DataConsent = DataConsent.DISALLOWED, before: (BerthaApp) -> Unit = {}): MainActivity {
        AppStart.startServer()
        val app = AppStart.startApp()
        AppStart.completeOnboarding(app)
        app.appComponent.locationConsentPref().set(locationConsent)
        before(app)
        val activity = AppStart.startMainActivity().get()
        assertTrue(AppStart.topController(activity) is ExploreController)
        return activity
    }

    fun explore(activity: MainActivity): ExploreController =
        activity.router.backstack.first().controller() as ExploreController

    /** The latest value [observable] holds (the view models' state replays it). */
    fun <T> latest(observable: Observable<T>): T? {
        var value: T? = null
        val disposable = observable.subscribe { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        disposable.dispose()
        return value
    }

    fun map(activity: MainActivity): GoogleMap {
        var map: GoogleMap? = null
        explore(activity).mapView.getMapAsync { map = it }
        AppStart.waitFor { map != null }
        return map!!
    }

    /** The user pans and zooms the map to [target] at [zoom]. */
    fun moveMap(activity: MainActivity, target: LatLng, zoom: Float) {
        map(activity).moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user taps the map at [position]. */
    fun tapMap(activity: MainActivity, position: LatLng) {
        val mapView = explore(activity).mapView
        val point = map(activity).projection.toScreenLocation(position)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val event = MotionEvent.obtain(time, time, it, point.x, point.y - 2, 0)
            mapView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
