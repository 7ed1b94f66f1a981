/*
 * Runs the native pay-at-pump flow end to end, one app process per test. start() builds a
 * PumpSession (stub server, signed-up user holding the given test card, device at the station) and
 * then opens MainActivity. The tests click through station detail, the device-information web
 * page, pump choice, the fueling summary, payment and its outcomes. The card constant picks the
 * outcome the tests expect: success, identity verification, or a card error. pumpingMillis sets
 * how long the server pumps. Checks read both the controller on top and the fueling-flow
 * preferences the app persists, whose step is asserted as 2 while fueling, 5 when done and 0 after
 * the flow is left.
 */
package com.ixtatia.bertha.android.payatpump

import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowState
import com.ixtatia.bertha.android.app.data.fueling.PumpingStarted
import com.ixtatia.bertha.android.app.ui.common.widgets.ButtonWithSpinner
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentPumpingInProgressDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success.PaymentSuccessController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.FuelingSummaryController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityConfirmationController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityController
import com.ixtatia.bertha.android.lib.pumpngo.model.PaymentState
import com.gojuno.koptional.None
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The native pay-at-pump flow (flag payments_native ON) against stubs/server. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NativePayAtPumpTest {

    /**
     * Stays null until start() has built a session, so stop() has nothing to tear down if a test
     * fails earlier.
     */
    private var session: PumpSession? = null

    @After
    fun stop() {
        session?.stop()
    }

    /**
     * session is assigned inside also before signUp runs, so a failing sign-up is still stopped
     * after the test. The 300 ms default lets pumping end within the waits.
     */
    private fun start(card: String, pumpingMillis: Long = 300) = PumpSession(pumpingMillis).also {
        session = it
        it.signUp(card)
        it.startActivity()
    }

    private fun PumpSession.continueButton(c: PaymentSelectPumpController) =
        c.view!!.findViewById<ButtonWithSpinner>(R.id.btn_continue)!!

    /**
     * Treats every laid-out row of the list as a TextView; index 0 is pump 1 and index 3 is pump
     * 4.
     */
    private fun PumpSession.pumpViews(c: PaymentSelectPumpController): List<TextView> {
        val list = c.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /** Pay button on the station, the device-information page's answer, pumps loaded. */
    private fun PumpSession.selectPumpScreen(): PaymentSelectPumpController {
        val screen = openPayAtPump<PaymentSelectPumpController>()
        playDeviceInformationPage(screen)
        return screen
    }

    /**
     * The screen first loads the device-information page in a WebView and waits for its answer
     * over the JavaScript bridge. The test plays that page by calling handleDeviceInformation
     * itself, after which the four pumps appear.
     */
    private fun PumpSession.playDeviceInformationPage(screen: PaymentSelectPumpController) {
        val web = webView(screen, R.id.webview)
        waitUntil("the device-information page") { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/me/mpay/device-information"))
        callBridge(web, "handleDeviceInformation", "{\"userAgent\":\"test\",\"language\":\"en\"}")
        waitUntil("the pumps") { pumpViews(screen).size == 4 }
    }

    /**
     * Shared start of the payment tests: pump 1, Continue, then up to 15 s for pumping to end on
     * the summary screen.
     */
    private fun PumpSession.fuelAtPump1(): FuelingSummaryController {
        val screen = selectPumpScreen()
        pumpViews(screen)[0].performClick()
        waitUntil("pump 1 selected") { continueButton(screen).state == ButtonWithSpinner.State.ENABLED }
        click(screen, R.id.btn_continue)
        return waitFor(15)
    }

    private fun PumpSession.pay(summary: FuelingSummaryController) = click(summary, R.id.btn_pay)

    /**
     * Controller is written out in full because it is not imported in this file.
     */
    private fun text(c: com.bluelinelabs.conductor.Controller, id: Int) = c.view!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun selectPumpAndStartFueling() {
        val s = start(CARD_PAYS)
        val screen = s.selectPumpScreen()

        assertEquals("ARAL", text(screen, R.id.txt_station_name))
        // A fueling token is already stored on the select-pump screen, before any pump is chosen.
        assertTrue(s.graph.fuelingTokenPref().get() !is None)
        // Pump 4 is out of order: it cannot be chosen.
        s.pumpViews(screen)[3].performClick()
        // An always-true condition marks the point where the click on pump 4 is taken as handled,
        // before Continue's state is read.
        s.waitUntil("the click handled") { true }
        assertEquals(ButtonWithSpinner.State.DISABLED, s.continueButton(screen).state)
        s.pumpViews(screen)[0].performClick()
        s.waitUntil("pump 1 selected") { s.continueButton(screen).state == ButtonWithSpinner.State.ENABLED }
        s.click(screen, R.id.btn_continue)

        s.waitFor<PaymentPumpingInProgressDialog>()
        // Step 2 is already stored while the pumping dialog is shown.
        assertEquals(2, s.graph.fuelingFlowStepPref().get()) // FuelingStarted
        s.waitFor<FuelingSummaryController>(15)
        // Once the summary shows, the cached state has moved on to PumpingCompleted.
        assertTrue(s.graph.cachedFuelingFlowState().get() is FuelingFlowState.PumpingCompleted)
    }

    @Test
    fun fuelingSummaryAndPay() {
        val s = start(CARD_PAYS)
        val summary = s.fuelAtPump1()
        s.waitUntil("the summary") { text(summary, R.id.txt_total).isNotEmpty() }

        // Pump 1 gives 32.45 l of diesel at 1.699 EUR/l.
        assertEquals("32.45 l", text(summary, R.id.txt_amount))
        // The total is matched as text containing the product formatted to two decimals: 32.45 ×
        // 1.699 = 55.13255, so the label must contain "55.13". The first argument makes a failure
        // print the actual label.
        assertTrue(text(summary, R.id.txt_total), text(summary, R.id.txt_total).contains("%.2f".format(32.45 * 1.699)))
        s.pay(summary)

        s.waitFor<PaymentSuccessController>(15)
        // The cast fails the test if the cached state is any other type; the payment status inside
        // must be captured.
        val paid = s.graph.cachedFuelingFlowState().get() as PumpingStarted
        assertEquals(PaymentState.captured, paid.fuelingData.fuelingStatus.paymentStatus)
    }

    @Test
    fun threeDSecureVerifiesIdentity() {
        val s = start(CARD_3DS)
        s.pay(s.fuelAtPump1())
        val confirmation = s.waitFor<VerifyIdentityConfirmationController>(15)
        s.click(confirmation, R.id.btn_verify)
        val verify = s.waitFor<VerifyIdentityController>()
        val web = s.webView(verify, R.id.webview)
        s.waitUntil("the bank's page") { shadowOf(web).lastLoadedUrl != null }
        val page = shadowOf(web).lastLoadedUrl
        // The verification page is served by the stub server under /3ds/, and its last path
        // segment is reused below as the transaction id.
        assertTrue(page, page.startsWith(s.server.baseUrl() + "/3ds/"))

        // The bank's page: Confirm leads to the app's return URL, which the WebView reports.
        val returnUrl = s.redirectOf("$page/complete?result=ok")!!
        assertEquals("bertha://transactions/${page.substringAfterLast('/')}/payment", returnUrl)
        // The shadow WebView does not follow the redirect itself, so the URL is handed to the
        // app's WebViewClient as the main-frame redirect the WebView would report.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(returnUrl))

        // A longer wait here, as verification adds the redirect handling to the payment time.
        s.waitFor<PaymentSuccessController>(20)
    }

    @Test
    fun paymentSuccessShowsReceiptAndEndsTheFlow() {
        val s = start(CARD_PAYS)
        s.pay(s.fuelAtPump1())
        val success = s.waitFor<PaymentSuccessController>(15)
        s.waitUntil("the receipt") { text(success, R.id.txt_total).isNotEmpty() }

        // The receipt shows the same total as the summary, and the payment method text must
        // contain 1111, the last four digits of CARD_PAYS.
        assertTrue(text(success, R.id.txt_total).contains("%.2f".format(32.45 * 1.699)))
        assertTrue(text(success, R.id.txt_method).contains("1111"))
        assertEquals(5, s.graph.fuelingFlowStepPref().get()) // Done
        s.click(success, R.id.btn_done)

        s.waitFor<ExploreController>()
        // Done resets the flow: the step goes back to 0 and the cached state to NotStarted.
        assertEquals(0, s.graph.fuelingFlowStepPref().get())
        assertEquals(FuelingFlowState.NotStarted, s.graph.cachedFuelingFlowState().get())
    }

    @Test
    fun declinedCardShowsPaymentError() {
        val s = start(CARD_DECLINED)
        s.pay(s.fuelAtPump1())

        val error = s.waitFor<PaymentErrorController>(15)
        // The error controller receives its type in its args under EXTRA_ERROR_TYPE.
        assertEquals(PaymentErrorType.CARD_FAILED, error.args.getSerializable("EXTRA_ERROR_TYPE"))
        s.click(error, R.id.btn_cancel_payment)
        s.waitFor<FillingStationDetailController>()
        // Cancelling from the error screen leads back to the station and resets the flow step to
        // 0.
        assertEquals(0, s.graph.fuelingFlowStepPref().get())
    }

    @Test
    fun cancelWhilePumpingPaysAtTheShop() {
        // 60 s of pumping keeps the flow in the pumping dialog long enough for Back to reach the
        // cancel dialog.
        val s = start(CARD_PAYS, pumpingMillis = 60_000)
        val screen = s.selectPumpScreen()
        s.pumpViews(screen)[0].performClick()
        s.waitUntil("pump 1 selected") { s.continueButton(screen).state == ButtonWithSpinner.State.ENABLED }
        s.click(screen, R.id.btn_continue)
        s.waitFor<PaymentPumpingInProgressDialog>()

        s.activity.onBackPressed()
        val cancel = s.waitFor<PaymentCancelDialog>()
        s.click(cancel, R.id.btn_pay_at_shop)

        s.waitFor<FillingStationDetailController>()
        assertEquals(0, s.graph.fuelingFlowStepPref().get())
        // Paying at the shop clears the fueling token and returns the state machine to NotStarted,
        // not only the cached preferences.
        assertEquals(None, s.graph.fuelingTokenPref().get())
        assertEquals(FuelingFlowState.NotStarted, s.graph.fuelingStateMachine().state())
    }

    @Test
    fun stationOutOfRangeGetsNoFuelingSession() {
        val s = start(CARD_PAYS)
        // Moves the device away from the station before the Pay button is opened.
        s.locateAt(48.1351, 11.5820) // München
        val screen = s.openPayAtPump<PaymentSelectPumpController>()
        val web = s.webView(screen, R.id.webview)
        s.waitUntil("the device-information page") { shadowOf(web).lastLoadedUrl != null }
        s.callBridge(web, "handleDeviceInformation", "{}")

        val error = s.waitFor<PaymentErrorController>()
        // Out of range, the flow ends in a GENERAL error and no fueling token is ever stored.
        assertEquals(PaymentErrorType.GENERAL, error.args.getSerializable("EXTRA_ERROR_TYPE"))
        assertEquals(None, s.graph.fuelingTokenPref().get())
    }

    /**
     * Minimal WebResourceRequest for shouldOverrideUrlLoading: a main-frame GET redirect without
     * headers or a user gesture.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
