package com.ixtatia.bertha.android.station

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.start.AppStart
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The app started past its onboarding against a stubs server of this test's own (so that flags can be set),
 * with the server's flags fetched and activated as the app does at its next start, optionally with a granted
 * location at [location] (lat, lng).
 */
class StationApp(
    flags: Map<String, Boolean> = emptyMap(),
    location: Pair<Double, Double>? = null,
    beforeStart: (BerthaApp) -> Unit = {}
) {
    val server: StubServer = StubServer.start(0)
    val app: BerthaApp
    val activity: MainActivity
    private var serverRunning = true

    init {
        try {
            flags.forEach { (name, on) -> server.setFlag(name, on) }
            System.setProperty("bertha.server", server.baseUrl())
            app = AppStart.startApp()
            AppStart.completeOnboarding(app)
            runBlocking { app.appComponent.featureFlagger().fetch() }
            app.appComponent.featureFlagger().activateFetched()
            if (location != null) {
                shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                app.appComponent.locationConsentPref().set(DataConsent.ALLOWED)
                moveTo(location.first, location.second)
            }
            beforeStart(app)
            activity = AppStart.startMainActivity().get()
        } catch (e: Throwable) {
            stop()
            throw e
        }
    }

    /** Takes the stubs server away (the app keeps its origin). */
    fun stopServer() {
        if (serverRunning) server.stop()
        serverRunning = false
    }

    fun stop() {
        stopServer()
        System.clearProperty("bertha.server")
        AppStart.stop()
    }

    /** A fresh, accurate GPS fix at the position. */
    fun moveTo(lat: Double, lng: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 10f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
    }

    /** Opens the station's detail screen the way Explore's marker tap does and waits for it to show it. */
    fun openStation(id: UUID, name: String?): FillingStationDetailController {
        activity.rootNavigator.navigateTo(RootScreen.FillingStationDetail(id))
        val detail = waitFor("detail screen") { top() as? FillingStationDetailController }
        if (name != null) waitFor("station $name shown") { name.takeIf { it in texts() } }
        return detail
    }

    fun top(): Controller? = AppStart.topController(activity)

    fun texts(): List<String> = AppStart.visibleTexts(activity)

    fun <T : View> view(controller: Controller, id: Int): T = controller.view!!.findViewById<T>(id)!!

    /** Clicks a view the user can see. */
    fun click(controller: Controller, id: Int) {
        val view = view<View>(controller, id)
        if (!view.isShown) fail("view ${activity.resources.getResourceEntryName(id)} is not shown")
        view.performClick()
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Runs the main looper until [value] gives non-null (at most 10 s). */
    fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        while (System.nanoTime() < deadline) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    fun nextActivityIntent(): Intent =
        waitFor("an activity started") { shadowOf(app as Application).nextStartedActivity }

    companion object {
        /** Berlin, pay at pump, open 24 h: e10 1.759 EUR. */
        val ARAL_HOLZMARKT: UUID = UUID.fromString("128b2f33-0c5c-4fd0-a6a3-a4506513270e")
        const val ARAL_NAME = "Aral Tankstelle Holzmarktstraße"
        const val ARAL_LAT = 52.5118
        const val ARAL_LNG = 13.423
        const val ARAL_POI = "128b2f33-0c5c-4fd0-a6a3-a4506513270e"

        /** Berlin, no pay at pump. */
        val TOTAL_KAISERDAMM: UUID = UUID.fromString("a09f76b5-a170-4338-b926-3059f28c105d")
        const val TOTAL_NAME = "Total Kaiserdamm"

        /** Alexanderplatz, about 1 km from Aral Holzmarktstraße. */
        val ALEXANDERPLATZ = 52.5219 to 13.4132
    }
}
