/*
 * Drives the filling-station detail screen under Robolectric and checks what it shows and which
 * intents, clipboard entries and stored preferences its controls produce. Each test calls start(),
 * which builds a StationApp, optionally writes a rating-banner state into the shared preferences
 * in beforeStart, and remembers the app in started so that stop() ends it after the test. Most
 * tests then open the Aral Holzmarkt station with openStation and act on the returned
 * FillingStationDetailController by looking up its views and clicking them. The private helpers at
 * the end fetch the outgoing share or e-mail intent, the stored banner JSON or the view model's
 * latest state, and assert what several tests have in common.
 */
package com.ixtatia.bertha.android.station

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.emails.DataIssueType
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailState
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialController
import com.ixtatia.bertha.android.lib.android.extensions.decodePolyline
import com.ixtatia.bertha.android.station.StationApp.Companion.ALEXANDERPLATZ
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_HOLZMARKT
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_LAT
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_LNG
import com.ixtatia.bertha.android.station.StationApp.Companion.ARAL_NAME
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The filling-station detail screen against the stubs server. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StationDetailTest {

    /**
     * Set by start() so that stop() can end whichever app the test launched; stays null when a
     * test never starts one.
     */
    private var started: StationApp? = null

    /**
     * Mode 0 is MODE_PRIVATE, and commit() writes synchronously, so the seeded banner JSON is
     * stored before beforeStart returns.
     */
    private fun start(location: Pair<Double, Double>? = null, bannerState: String? = null) =
        StationApp(location = location, beforeStart = { app ->
            bannerState?.let { app.getSharedPreferences("bertha_preferences", 0).edit().putString("AppRatingBannerState", it).commit() }
        }).also { started = it }

    @After
    fun stop() {
        // The ?. skips teardown when no app was started.
        started?.stop()
    }

    @Test
    fun detailShowsPricesOpeningHoursAndTheRouteFromTheUser() {
        // Only this test gives the app a user location, which the route assertions below need as
        // its start point.
        val s = start(location = ALEXANDERPLATZ)
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        val txtDistance = s.view<TextView>(detail, R.id.txt_distance)
        // The block returns null until the view is shown with non-blank text, and its first
        // non-null result becomes distance.
        val distance = s.waitFor("route distance") { txtDistance.text.toString().takeIf { it.isNotBlank() && txtDistance.isShown } }
        // Clicked before texts() is read, because the assertions below look for the opening-hours
        // strings.
        s.click(detail, R.id.opening_hour_section)
        val texts = s.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("Holzmarktstraße 12") })
        // A substring check, so any text that contains the price passes, whatever text surrounds
        // it.
        assertTrue(texts.toString(), texts.any { "1.759" in it })
        assertTrue(texts.toString(), s.app.getString(R.string.fillingstation_detail_open_24h) in texts)
        assertTrue(texts.toString(), s.app.getString(R.string.monday) in texts)
        // Only requires a digit, so the distance passes in any unit or rounding.
        assertTrue(distance, distance.any { it.isDigit() })
        // The route is read from the view model's state rather than the UI; the first decoded
        // point must lie at the user's location and the last at the station, within 1e-4. Only the
        // latitude of the start is compared, but both coordinates of the end.
        val route = decodePolyline(state(s, detail).directions!!.route_polyline)
        assertEquals(ALEXANDERPLATZ.first, route.first().latitude, 1e-4)
        assertEquals(ARAL_LAT, route.last().latitude, 1e-4)
        assertEquals(ARAL_LNG, route.last().longitude, 1e-4)
    }

    // A station the server does not know closes the screen again.
    @Test
    fun unknownStationClosesTheDetailScreen() {
        val s = start()
        // A random UUID is practically never an id the server knows.
        s.activity.rootNavigator.navigateTo(RootScreen.FillingStationDetail(UUID.randomUUID()))
        // Passes once the top controller is the Explore screen again.
        s.waitFor("back on Explore") { s.top() as? ExploreController }
    }

    @Test
    fun getDirectionsStartsNavigationToTheStation() {
        val s = start()
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_get_directions)

        val intent = s.nextActivityIntent()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The expected URI is built from the Double constants' default string form, so the app
        // must format the coordinates the same way.
        assertEquals("google.navigation:q=$ARAL_LAT,$ARAL_LNG", intent.dataString)
    }

    @Test
    fun shareSendsNameAddressAndShortLink() {
        val s = start()
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        share(s, detail)

        val text = sharedText(s)
        assertTrue(text, text.startsWith("$ARAL_NAME\nHolzmarktstraße 12"))
        // The text must end with a blank line, the server's base URL, "/s/" and a code of word
        // characters or hyphens; the $ pins the link to the very end.
        assertTrue(text, Regex("\n\n${Regex.escape(s.server.baseUrl())}/s/[\\w-]+$").containsMatchIn(text))
    }

    // Without the shortener the long link is shared.
    @Test
    fun shareFallsBackToTheLongLinkWhenTheShortenerFails() {
        val s = start()
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)
        // Stopped only after the detail has loaded, so the station data is already there and only
        // the later share step runs without the server.
        s.stopServer()

        share(s, detail)

        val text = sharedText(s)
        // The fallback link carries the station's coordinates in its q parameter.
        assertTrue(text, text.endsWith("\n\nhttps://maps.google.com/maps?q=$ARAL_LAT,$ARAL_LNG"))
    }

    @Test
    fun longPressOnTheLogoCopiesTheStationId() {
        val s = start()
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.view<android.view.View>(detail, R.id.img_icon).performLongClick()
        // idle() runs before the clipboard is read, so any work the long press posted has
        // finished.
        s.idle()

        // The !! fails the test when nothing was copied.
        val clip = (s.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Station ID", clip.description.label)
        assertEquals(ARAL_HOLZMARKT.toString(), clip.getItemAt(0).text)
    }

    @Test
    fun reportingAWrongPriceComposesAFeedbackEmailAboutTheStation() {
        val s = start()
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_report_issue)
        // getLatestDialog gives the most recent dialog Robolectric recorded; the cast and the
        // isShowing check keep waitFor trying until the reason dialog is up.
        val dialog = s.waitFor("reason dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The list position is taken from the enum ordinal, so the dialog must list the
        // DataIssueType values in declaration order.
        dialog.listView.performItemClick(null, DataIssueType.WrongFuelPrice.ordinal, 0)

        val email = email(s)
        assertEquals(listOf("feedback@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(s.app.getString(R.string.feedback_email_station_issue_reason_wrong_fuel_price_title),
            email.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, ARAL_HOLZMARKT.toString() in body && ARAL_NAME in body)
        s.idle()
        // After idle(), choosing a reason must also have closed the dialog.
        assertFalse(dialog.isShowing)
    }

    // Happy users are sent to the Play Store.
    @Test
    fun ratingBannerSendsHappyUsersToThePlayStore() {
        // The seeded counters are what lets the banner appear on this first detail opening.
        val s = start(bannerState = INITIAL_ONE_LAUNCH_ONE_DETAIL)
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.waitFor("rating banner") { s.view<android.view.View>(detail, R.id.btn_happy).takeIf { it.isShown } }
        s.click(detail, R.id.btn_happy)
        s.click(detail, R.id.btn_rate_app)

        val intent = s.nextActivityIntent()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.ixtatia.bertha.android", intent.dataString)
        // The substring check relies on the stored JSON's field order and spacing, as does the one
        // in the next test.
        assertTrue(bannerState(s), "\"className\":\"AppRated\"" in bannerState(s))
    }

    // Unhappy users may write feedback and see the banner again only after 12 launches.
    @Test
    fun ratingBannerLetsUnhappyUsersSendFeedback() {
        val s = start(bannerState = INITIAL_ONE_LAUNCH_ONE_DETAIL)
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.waitFor("rating banner") { s.view<android.view.View>(detail, R.id.btn_unhappy).takeIf { it.isShown } }
        s.click(detail, R.id.btn_unhappy)
        s.click(detail, R.id.btn_send_feedback)

        assertEquals(listOf("feedback@mail.example"), email(s).getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val state = bannerState(s)
        // appOpensNeeded must directly follow className in the stored JSON for this to match.
        assertTrue(state, "\"className\":\"BannerDismissed\",\"appOpensNeeded\":12" in state)
    }

    @Test
    fun softLaunchTeaserLeadsToThePaymentSetupTutorial() {
        val s = start()
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_learn_more)

        s.waitFor("payment setup tutorial") { s.top() as? PaymentSetupTutorialController }
    }

    // A closed teaser stays away for the rest of the session.
    @Test
    fun closedSoftLaunchTeaserStaysHiddenForTheSession() {
        val s = start()
        val detail = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)

        s.click(detail, R.id.btn_close)
        // Unit.takeUnless yields Unit while the teaser is hidden and null while it shows, turning
        // the visibility condition into the non-null value waitFor waits for.
        s.waitFor("teaser hidden") { Unit.takeUnless { s.view<android.view.View>(detail, R.id.payment_soft_launch_teaser).isShown } }
        val again = s.openStation(ARAL_HOLZMARKT, ARAL_NAME)
        // A new controller proves that the hidden teaser comes from state kept across the session,
        // not from the same view.
        assertTrue(again !== detail)

        assertFalse(s.view<android.view.View>(again, R.id.payment_soft_launch_teaser).isShown)
        // The pay button still shows, so closing the teaser hid only the teaser.
        assertTrue(s.view<android.view.View>(again, R.id.btn_pay).isShown)
    }

    private fun share(s: StationApp, detail: FillingStationDetailController) {
        // Fires the share item through the toolbar's menu, just as tapping it would.
        s.view<Toolbar>(detail, R.id.toolbar).menu.performIdentifierAction(R.id.action_share, 0)
    }

    /**
     * Asserts that the next started intent is a plain-text ACTION_SEND and returns its text; the
     * !! fails on a missing text.
     */
    private fun sharedText(s: StationApp): String {
        val intent = s.nextActivityIntent()
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        return intent.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /**
     * The e-mail intent arrives wrapped in a chooser; the inner ACTION_SENDTO with a bare
     * "mailto:" URI carries the recipients, subject and body in its extras.
     */
    private fun email(s: StationApp): Intent {
        val chooser = s.nextActivityIntent()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        return email
    }

    /**
     * Gives an empty string when nothing is stored, so the assertions that use it as a message get
     * text instead of null.
     */
    private fun bannerState(s: StationApp): String =
        s.app.getSharedPreferences("bertha_preferences", 0).getString("AppRatingBannerState", null).orEmpty()

    /**
     * Keeps the last state emitted while idle() lets pending work run, then disposes the
     * subscription; the cast fails the test unless that state is Initialized.
     */
    private fun state(s: StationApp, detail: FillingStationDetailController): FillingStationDetailState.Initialized {
        var last: FillingStationDetailState? = null
        val subscription = detail.viewModel.state.subscribe { last = it }
        s.idle()
        subscription.dispose()
        return last as FillingStationDetailState.Initialized
    }

    companion object {
        /** One more app launch and one more detail opening before the banner shows. */
        const val INITIAL_ONE_LAUNCH_ONE_DETAIL =
            "{\"className\":\"Initial\",\"appOpensNeeded\":1,\"stationDetailOpensNeeded\":1,\"happyExperience\":null}"
    }
}
