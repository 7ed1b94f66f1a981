/*
 * Checks two payment banners on the Explore map. One is the beta teaser, shown while the
 * payments_marketing_banner flag is still off; the other is the "payments live" banner, shown once
 * the server's flags are fetched and activated before the activity starts. Each test moves the map
 * to ARAL_HOLZMARKT at zoom 13, waits for a banner or for stations, then checks the stored
 * preference and, where there is one, the screen the banner's button opens. The live-banner
 * preference counts sessions, and one test seeds it before start to reach the later-session case.
 */
package com.ixtatia.bertha.android.explore

import android.view.View
import android.webkit.WebView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.profile.PaymentLiveBannerState
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialController
import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentBetaSignupController
import com.ixtatia.bertha.android.explore.ExploreApp.ARAL_HOLZMARKT
import com.ixtatia.bertha.android.explore.ExploreApp.moveMap
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The payment beta teaser -> web sign-up, and the "payments live" banner -> setup tutorial. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentBannersTest {

    @After
    fun stop() {
        AppStart.stop()
    }

    /**
     * Cast to BerthaApp to reach appComponent; as a getter it reads the current application on
     * each use.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BerthaApp

    /** The flags the stubs server gives (payments_marketing_banner on), fetched and activated. */
    private fun activateServerFlags(app: BerthaApp) {
        // runBlocking makes the suspending fetch finish before activateFetched runs, so the
        // fetched values exist when they are activated.
        runBlocking { app.appComponent.featureFlagger().fetch() }
        app.appComponent.featureFlagger().activateFetched()
    }

    @Test
    fun betaTeaserLeadsToTheWebSignUp() {
        // payments_marketing_banner is off until flags are fetched: the teaser's case.
        val activity = ExploreApp.start()
        moveMap(activity, ARAL_HOLZMARKT, 13f)
        val teaser = activity.findViewById<View>(R.id.payment_invite_teaser)!!
        assertTrue(waitFor { teaser.visibility == View.VISIBLE })
        // Showing the teaser also records in the preference that it was seen.
        assertTrue(app.appComponent.paymentBannerSeenPref().get())

        activity.findViewById<View>(R.id.btn_learn_more)!!.performClick()

        // waitFor lets the navigation finish after the click before the top controller is checked.
        assertTrue(waitFor { AppStart.topController(activity) is PaymentBetaSignupController })
        val webView = activity.findViewById<WebView>(R.id.webview_payment_beta)!!
        assertEquals("https://www.signup-site.example/en/beta/signup?view=nativeapp", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun paymentsLiveBannerOnTheFirstSessionLeadsToTheSetupTutorial() {
        val activity = ExploreApp.start { activateServerFlags(it) }
        moveMap(activity, ARAL_HOLZMARKT, 13f)
        val banner = activity.findViewById<View>(R.id.payment_live_banner)!!
        assertTrue(waitFor { banner.visibility == View.VISIBLE })
        // A sessionCount of 1 shows that this start was counted as the first session.
        assertEquals(PaymentLiveBannerState(sessionCount = 1), app.appComponent.paymentLiveBannerSeenPref().get())
        // While the live banner is up, the teaser stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.payment_invite_teaser)!!.visibility)

        activity.findViewById<View>(R.id.btn_whats_bertha_pay)!!.performClick()

        assertTrue(waitFor { AppStart.topController(activity) is PaymentSetupTutorialController })
    }

    @Test
    fun paymentsLiveBannerStaysHiddenOnOtherSessions() {
        val activity = ExploreApp.start {
            activateServerFlags(it)
            // Seeding sessionCount 1 before start makes this start the second session.
            it.appComponent.paymentLiveBannerSeenPref().set(PaymentLiveBannerState(sessionCount = 1))
        }
        moveMap(activity, ARAL_HOLZMARKT, 13f)
        // Waiting for the filling stations to load gives the banner logic its chance to run before
        // the banner's absence is checked.
        assertTrue(waitFor { ExploreApp.latest(ExploreApp.explore(activity).viewModel.state)!!.fillingStations.isNotEmpty() })

        // The session count went from 1 to 2 on this start, even though the banner stayed hidden.
        assertEquals(PaymentLiveBannerState(sessionCount = 2), app.appComponent.paymentLiveBannerSeenPref().get())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.payment_live_banner)!!.visibility)
    }
}
