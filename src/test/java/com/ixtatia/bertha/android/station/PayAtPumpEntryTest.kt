/*
 * Tests the gates in front of pay at pump from a station's detail screen. Each test builds a
 * StationApp with its own stubs server, feature flags and an optional granted location, opens a
 * station, clicks its pay button and waits until a particular controller is on top of the router.
 * The StationApp is kept in a field so that the teardown can stop it.
 */
package com.ixtatia.bertha.android.station

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController
import com.ixtatia.bertha.android.app.ui.auth.login.LoginController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationTooFarController
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.api.requests.SignupData
import com.ixtatia.bertha.android.lib.api.requests.SignupRequest
import com.ixtatia.bertha.android.station.StationApp.Companion.ALEXANDERPLATZ
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_HOLZMARKT
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_LAT
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_LNG
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_NAME
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_POI
import com.ixtatia.bertha.android.station.StationApp.Companion.TOTAL_KAISERDAMM
import com.ixtatia.bertha.android.station.StationApp.Companion.TOTAL_NAME
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** Starting "pay at pump" from a station, and what gates it (flags, login, payment method, distance). */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PayAtPumpEntryTest {

    /**
     * Set only once the StationApp constructor has returned. If the constructor throws, it stops
     * its own server and leaves this field null.
     */
    private var started: StationApp? = null

    private fun start(flags: Map<String, Boolean> = emptyMap(), location: Pair<Double, Double>? = null) =
        StationApp(flags, location).also { started = it }

    @After
    fun stop() {
        started?.stop()
    }

    @Test
    fun loggedOutUserLogsInAndIsSentToAddAPaymentMethod() {
        val s = start()
        // Creates the account on this test's stubs server so that the log-in below can succeed.
        // blockingGet waits for the server's answer before any screen is touched.
        s.app.appComponent.berthaApi()
            .signup(SignupRequest(SignupData("pump@mail.example", "longenough1", "Pat", "en"))).blockingGet()
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_pay)
        val authHome = s.waitFor("auth home") { s.top() as? AuthHomeController }
        s.click(authHome, R.id.btn_login)
        val login = s.waitFor("log-in screen") { s.top() as? LoginController }
        s.view<EditText>(login, R.id.edit_email).setText("pump@mail.example")
        s.view<EditText>(login, R.id.edit_password).setText("longenough1")
        s.click(login, R.id.btn_submit)

        s.waitFor("add payment method") { s.top() as? AddPaymentMethodController }
        val backstack = s.activity.router.backstack.map { it.controller() }
        // After log-in the station detail is the screen directly beneath add payment method, so
        // going back returns to the station. This indexing needs at least two entries on the
        // backstack.
        assertTrue(backstack.toString(), backstack[backstack.size - 2] is FillingStationDetailController)
    }

    @Test
    fun withNativePaymentOffTheWebPaymentFlowForThePoiStartsAfterLogIn() {
        val s = start(flags = mapOf("payments_native" to false))
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_pay)

        // The web flow (RootScreen.PaymentFlow) replaces itself with the log-in for a logged-out user.
        val authHome = s.waitFor("log-in before the web payment flow") { s.top() as? AuthHomeController }
        // Reads every value in the auth home's arguments and keeps only those that are a
        // PaymentFlow, which is the screen to continue to once the user has logged in. Exactly one
        // is expected, for the Aral POI.
        val afterLogIn = authHome.args.keySet().map { authHome.args.get(it) }.filterIsInstance<RootScreen.PaymentFlow>()
        assertEquals(listOf(ARAL_POI), afterLogIn.map { it.poiId })
    }

    @Test
    fun noPayButtonAtAStationWithoutPayAtPump() {
        val s = start()
        val detail = s.openStation(TOTAL_KAISERDAMM, TOTAL_NAME)

        // Total Kaiserdamm has no pay at pump, so neither the pay button nor the soft-launch
        // teaser is shown.
        assertFalse(s.view<View>(detail, R.id.btn_pay).isShown)
        assertFalse(s.view<View>(detail, R.id.payment_soft_launch_teaser).isShown)
    }

    @Test
    fun tooFarFromTheStationShowsTheTooFarNotice() {
        // Alexanderplatz is about 1 km from the station. With the distance flag on, pressing pay
        // opens the too-far notice instead of the log-in.
        val s = start(flags = mapOf("restrict_fueling_too_far_from_station" to true), location = ALEXANDERPLATZ)
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_pay)

        s.waitFor("too-far notice") { s.top() as? FillingStationTooFarController }
    }

    @Test
    fun atTheStationTheDistanceCheckLetsThePaymentStart() {
        // A fix at the station's own coordinates passes the distance check. The next gate is the
        // log-in, because the user is logged out.
        val s = start(flags = mapOf("restrict_fueling_too_far_from_station" to true), location = ARAL_LAT to ARAL_LNG)
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_pay)

        s.waitFor("auth home") { s.top() as? AuthHomeController }
    }

    @Test
    fun withoutLocationConsentTheDistanceCheckAsksForIt() {
        // No location is passed, so no permission is granted and no consent is stored.
        val s = start(flags = mapOf("restrict_fueling_too_far_from_station" to true))
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_pay)

        val message = s.app.getString(R.string.filling_station_detail_location_permission_msg)
        // Yields a non-null value only when the latest dialog is showing and its message equals
        // the permission text.
        s.waitFor("location consent dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it == message }
        }
        // The dialog opens over the detail screen without any navigation.
        assertEquals(detail, s.top())
    }
}
