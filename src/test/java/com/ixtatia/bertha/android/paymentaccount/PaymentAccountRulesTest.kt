/*
 * Covers branches of the payment-account screens away from the main path. These are the setup
 * tutorial for a logged-out user and after a card exists, a card form that fails to load, a card
 * deletion with the server down, and fingerprint login and remember-password switching each other
 * off. Each test builds a PaymentAccountApp through start, which keeps it in started for the
 * @After hook. It drives screens with open, awaitTop and click, then polls with waitUntil until
 * the app has reacted.
 */
package com.ixtatia.bertha.android.paymentaccount

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController
import com.ixtatia.bertha.android.app.ui.filtering.widgets.SwitchWithDescription
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController
import com.ixtatia.bertha.android.app.ui.payment.creditcarddetail.CreditCardDetailsController
import com.ixtatia.bertha.android.app.ui.payment.payment_settings.PaymentSettingsController
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialController
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBiometricPrompt

/** Branches and error paths the payment-account screens rest on. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentAccountRulesTest {

    private var started: PaymentAccountApp? = null

    private fun start() = PaymentAccountApp().also { started = it }

    @After
    fun stop() {
        started?.stop()
    }

    @Test
    fun setupTutorialSendsALoggedOutUserToLogInAndHidesSetupOnceACardExists() = with(start()) {
        startMainActivity()
        open(RootScreen.PaymentSetupTutorial)
        val tutorial = awaitTop<PaymentSetupTutorialController>()
        // Without a session, the set-up button must lead to the auth screen.
        click(tutorial, R.id.btn_setup)
        awaitTop<AuthHomeController>()

        // Goes back to the tutorial, whose controller the test still holds. Signing up with a card
        // afterwards must hide the set-up button on that same screen.
        activity.rootNavigator.back()
        signUpWithCard()
        waitUntil("set-up button hidden") { !tutorial.find<View>(R.id.btn_setup).isShown }
    }

    @Test
    fun cardFormOfflineShowsTheNetworkErrorAndRetryReloadsTheForm() = with(start()) {
        signUp()
        startMainActivity()
        open(RootScreen.AddPaymentMethod())
        val addCard = awaitTop<AddPaymentMethodController>()
        val webView = addCard.find<WebView>(R.id.webview)
        val web = shadowOf(webView)
        waitUntil("card form loaded") { web.lastLoadedUrl != null }
        val formUrl = web.lastLoadedUrl

        // Hands a host-lookup error straight to the screen's WebViewClient, as happens when the
        // device is offline. The deprecated overload is called with the form's own URL.
        @Suppress("DEPRECATION")
        web.webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", formUrl)
        settle()
        // The network error text must replace the web view.
        assertEquals(app.getString(R.string.error_network_reconnect), addCard.find<TextView>(R.id.txt_error_message).text.toString())
        assertFalse(webView.isShown)

        // Retry must load the same form URL again, show the web view, and hide the error text.
        click(addCard, R.id.btn_retry_load_page)
        waitUntil("form reloaded") { web.lastLoadedUrl == formUrl && webView.isShown }
        assertFalse(addCard.find<View>(R.id.txt_error_message).isShown)
    }

    @Test
    fun deletingTheCardOfflineOffersARetry() = with(start()) {
        signUpWithCard()
        startMainActivity()
        open(RootScreen.CreditCardDetails(RootScreen.AddPaymentMethod()))
        val details = awaitTop<CreditCardDetailsController>()
        waitUntil("card shown") { details.find<TextView>(R.id.txt_card_number).text.contains("1111") }
        // The server is stopped only after the card is shown, so the details load but the delete
        // request fails.
        server.stop()

        // Delete from the toolbar menu, then confirm with the dialog's positive button.
        details.find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.delete, 0)
        settle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val retry = app.getString(R.string.credit_card_details_delete_error_message)
        // Passes once the latest dialog is showing the delete-error message. The details screen
        // must still be on top rather than the card form.
        waitUntil("retry offered") {
            ShadowAlertDialog.getLatestAlertDialog().let { it.isShowing && shadowOf(it).message.toString() == retry }
        }
        assertTrue(top() is CreditCardDetailsController)
    }

    @Test
    fun fingerprintAndRememberPasswordExcludeEachOther() = with(start()) {
        // The sensor is set up before sign-up and activity start, so that the settings screen
        // offers fingerprint.
        fingerprintSensor()
        signUpWithCard()
        // Remember-password is turned on beforehand, so the test can see that turning fingerprint
        // on switches it off.
        graph.rememberPasswordEnabledPref().set(true)
        startMainActivity()
        open(RootScreen.PaymentSettings)
        val settings = awaitTop<PaymentSettingsController>()
        val fingerprint = settings.find<SwitchWithDescription>(R.id.switch_use_fingerprint)
        waitUntil("fingerprint offered") { fingerprint.isShown }

        click(settings, R.id.switch_use_fingerprint)
        waitUntil("fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A successful biometric check completes the enabling of fingerprint.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        // Both the stored preference and the switch must show fingerprint on, and both must show
        // remember-password off.
        waitUntil("fingerprint on") { graph.fingerprintAuthPref().get() && fingerprint.switch.isChecked }
        assertFalse(graph.rememberPasswordEnabledPref().get())
        assertFalse(settings.find<SwitchWithDescription>(R.id.switch_remember_password).switch.isChecked)
    }
}
