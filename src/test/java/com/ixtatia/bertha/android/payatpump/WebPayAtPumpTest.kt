/*
 * Drives pay at the pump with the payments_native flag off, through the screen's WebView and its
 * JavaScript bridge. Each test goes through start, which builds a PumpSession and keeps it in
 * session so that the @After hook can stop it. The signedUp argument decides whether signUp runs
 * before the activity starts, and card is handed to signUp. The first test walks the whole page
 * flow using the session's HTTP helper and bridge calls. The other two check only which controller
 * openPayAtPump lands on: one for a logged-out user, one for a user with no card.
 */
package com.ixtatia.bertha.android.payatpump

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowController
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import kotlin.concurrent.thread
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Pay at the pump in the payment web app (flag payments_native OFF), and who may enter it. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebPayAtPumpTest {

    private var session: PumpSession? = null

    @After
    fun stop() {
        session?.stop()
    }

    private fun start(card: String?, signedUp: Boolean = true) = PumpSession(300, "payments_native" to false).also {
        // Stored before sign-up and activity start, so that if either of them fails, stop() still
        // finds the session to shut down.
        session = it
        if (signedUp) it.signUp(card)
        it.startActivity()
    }

    @Test
    fun payAtThePumpInTheWebApp() {
        val s = start(CARD_PAYS)
        val flow = s.openPayAtPump<PaymentFlowController>()
        val web = s.webView(flow, R.id.payment_flow_webview)
        s.waitUntil("the payment page") { shadowOf(web).lastLoadedUrl != null }

        // The loaded page must be the stub server's root, with the user's pay_at_pump_token as
        // token and the station as poiId. Everything after '?' is cut off for the base comparison.
        val url = HttpUrl.get(shadowOf(web).lastLoadedUrl)
        assertEquals(s.server.baseUrl() + "/", url.toString().substringBefore('?'))
        assertEquals(s.user!!.pay_at_pump_token, url.queryParameter("token"))
        assertEquals(POI_ID, url.queryParameter("poiId"))

        // The page, as its script would: pump list, auth() before starting pump 1, fueling, paying, close().
        assertTrue(s.get(url.toString()).second.contains("Choose your pump"))
        var authorised: Any? = null
        // Runs off the test thread, as WebView would call the bridge. authorised stays null until
        // callBridge returns, and the wait below polls for exactly that.
        thread { authorised = s.callBridge(web, "auth") }
        s.waitUntil("the app's answer to auth()") { authorised != null }
        assertEquals(true, authorised)
        // first of the pair is the URL to load next (the fueling page); second is the page body,
        // checked in the lines below.
        val fueling = s.get("$url&pumpId=1&action=start").first
        web.loadUrl(fueling)
        s.waitUntil("pumping done") { s.get(fueling).second.contains("Pay now") }
        s.get("$fueling&action=pay")
        var done = ""
        s.waitUntil("the payment") { s.get(fueling).also { done = it.first }.second.contains("Thank you") }
        web.loadUrl(done)
        // Deadline of now plus 600 ms, which covers more than two 250 ms reads. The screen has
        // therefore seen the done page's URL before close() is called.
        val polled = System.currentTimeMillis() + 600 // the screen reads the page's URL every 250 ms
        s.waitUntil("the URL read") { System.currentTimeMillis() > polled }
        s.callBridge(web, "close")

        // After close(), the station screen must be back on top and the first completed payment
        // must be recorded.
        s.waitFor<FillingStationDetailController>()
        assertTrue(s.graph.hasCompletedPaymentFlowOncePref().get())
    }

    @Test
    fun loggedOutUserIsSentToLogInFirst() {
        val s = start(null, signedUp = false)
        s.openPayAtPump<AuthHomeController>()
    }

    @Test
    fun userWithoutCardIsSentToAddOne() {
        val s = start(null)
        s.openPayAtPump<AddPaymentMethodController>()
    }
}
