/*
 * Walks the main paths of the payment-account screens: setup tutorial to card form, adding a card
 * on the web form, viewing and deleting it, enabling remember-password after a password check, and
 * the fingerprint hint after a first payment. Each test creates a PaymentAccountApp in start and
 * keeps it in started so that @After can stop it. It signs up, with or without a card, before
 * starting MainActivity, then opens a RootScreen and waits with awaitTop and waitUntil. Calls a
 * web page would make go to the WebView's webviewCallbacks object through callPage, and HTTP
 * requests go straight to the stub server with the shared OkHttp client.
 */
package com.ixtatia.bertha.android.paymentaccount

import android.content.DialogInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController
import com.ixtatia.bertha.android.app.ui.payment.creditcarddetail.CreditCardDetailsController
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintController
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowController
import com.ixtatia.bertha.android.app.ui.payment.payment_settings.PaymentSettingsController
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialController
import com.ixtatia.bertha.android.app.ui.filtering.widgets.SwitchWithDescription
import com.ixtatia.bertha.android.paymentaccount.PaymentAccountApp.Companion.PASSWORD
import com.ixtatia.bertha.android.paymentaccount.PaymentAccountApp.Companion.POI
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart.waitUntil
import okhttp3.HttpUrl
import okhttp3.Request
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

/** The payment-account screens, each reached through the app's own navigator. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentAccountTest {

    private var started: PaymentAccountApp? = null

    private fun start() = PaymentAccountApp().also { started = it }

    @After
    fun stop() {
        started?.stop()
    }

    @Test
    fun setupTutorialSendsAUserWithoutCardToTheCardForm() = with(start()) {
        // Signed up but with no card, so the set-up button must lead to the card form.
        signUp()
        startMainActivity()
        open(RootScreen.PaymentSetupTutorial)
        val tutorial = awaitTop<PaymentSetupTutorialController>()

        click(tutorial, R.id.btn_setup)

        awaitTop<AddPaymentMethodController>()
        // dropLast(1).last() is the entry just below the top. The tutorial must therefore still
        // sit under the card form, so that going back returns to it.
        assertTrue(activity.router.backstack.dropLast(1).last().controller() is PaymentSetupTutorialController)
    }

    @Test
    fun cardAddedOnTheWebFormIsSyncedAndShownInPaymentSettings() = with(start()) {
        val token = signUp()
        startMainActivity()
        // afterSuccess names PaymentSettings, which is where close() must lead after the card is
        // added.
        open(RootScreen.AddPaymentMethod(afterSuccess = RootScreen.PaymentSettings))
        val addCard = awaitTop<AddPaymentMethodController>()
        val web = shadowOf(addCard.find<WebView>(R.id.webview))
        waitUntil("card form loaded") { web.lastLoadedUrl != null }

        // The page the WebView loads: the provider's form for this user's access token.
        val url = HttpUrl.get(web.lastLoadedUrl)
        // The path and bbToken identify the form for this user. A 200 from fetching it directly
        // shows that the server serves it.
        assertEquals("/payment-methods/", url.encodedPath())
        assertEquals(token, url.queryParameter("bbToken"))
        PaymentAccountApp.http.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(200, it.code()) }
        // The user submits the card; the page then calls done() and, on "Close", close().
        postCardForm(token)
        // done() must refresh the card cache, and the wait confirms the new card's digits arrived
        // before close() is called.
        callPage(web.getJavascriptInterface("webviewCallbacks"), "done")
        waitUntil("cards refreshed") {
            cachedCards()!!.contains("1111")
        }
        // close() must honour afterSuccess and open payment settings, which show the new card.
        callPage(web.getJavascriptInterface("webviewCallbacks"), "close")

        val settings = awaitTop<PaymentSettingsController>()
        waitUntil("card shown") { settings.find<TextView>(R.id.txt_card_number).text.contains("1111") }
    }

    @Test
    fun paymentSettingsShowTheCardAndOpenItsDetails() = with(start()) {
        signUpWithCard()
        startMainActivity()
        open(RootScreen.PaymentSettings)
        val settings = awaitTop<PaymentSettingsController>()
        waitUntil("card shown") { settings.find<TextView>(R.id.txt_card_number).text.contains("1111") }
        // No fingerprint sensor here, so only remember-password is offered.
        assertFalse(settings.find<SwitchWithDescription>(R.id.switch_use_fingerprint).isShown)

        // Tapping the card number opens the details screen. It must show 12/39, the expiry
        // postCardForm sent with the card.
        click(settings, R.id.txt_card_number)

        val details = awaitTop<CreditCardDetailsController>()
        waitUntil("details shown") { details.find<TextView>(R.id.txt_expire_date).text.toString() == "12/39" }
    }

    @Test
    fun deletingTheCardRemovesItAtTheServerAndOpensTheCardForm() = with(start()) {
        signUpWithCard()
        // Remember-password is set on, so the test can check that deleting the card turns it off.
        graph.rememberPasswordEnabledPref().set(true)
        startMainActivity()
        open(RootScreen.CreditCardDetails(RootScreen.AddPaymentMethod()))
        val details = awaitTop<CreditCardDetailsController>()
        waitUntil("card shown") { details.find<TextView>(R.id.txt_card_number).text.contains("1111") }

        // Delete from the toolbar menu, then confirm it in the dialog.
        details.find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.delete, 0)
        settle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After deletion the card form is on top, and the server lists no cards. Remember-password
        // is off and the logged-in user has no payment token. The cast fails the test if the user
        // is not logged in.
        awaitTop<AddPaymentMethodController>()
        assertEquals(emptyList<Any>(), graph.berthaApi().paymentMethods().blockingGet().body())
        assertFalse(graph.rememberPasswordEnabledPref().get())
        assertFalse((graph.userService().state.blockingFirst() as UserService.State.LoggedIn).user.has_payment_token)
    }

    @Test
    fun rememberPasswordNeedsTheRightPassword() = with(start()) {
        signUpWithCard()
        startMainActivity()
        open(RootScreen.PaymentSettings)
        val settings = awaitTop<PaymentSettingsController>()
        val remember = settings.find<SwitchWithDescription>(R.id.switch_remember_password)

        click(settings, R.id.switch_remember_password)
        val dialog = awaitTop<PasswordValidationController>()
        // A wrong password must show the check-your-password error on the password field and leave
        // remember-password off.
        dialog.find<EditText>(R.id.edit_password).setText("wrong-password")
        click(dialog, R.id.btn_confirm)
        val error = app.getString(R.string.auth_login_check_your_password)
        waitUntil("wrong password refused") { dialog.find<TextInputLayout>(R.id.til_password).error?.toString() == error }
        assertFalse(graph.rememberPasswordEnabledPref().get())

        // The right password must close the dialog and turn on both the preference and the switch.
        dialog.find<EditText>(R.id.edit_password).setText(PASSWORD)
        click(dialog, R.id.btn_confirm)

        awaitTop<PaymentSettingsController>()
        waitUntil("remember-password on") { graph.rememberPasswordEnabledPref().get() && remember.switch.isChecked }
    }

    @Test
    fun fingerprintHintAfterTheFirstPaymentEnablesFingerprint() = with(start()) {
        // The sensor and the payments_biometric flag are set before sign-up and activity start.
        // setFlag fetches and activates the flag, so the hint can appear after the payment.
        fingerprintSensor()
        setFlag("payments_biometric", true)
        signUpWithCard()
        startMainActivity()
        open(RootScreen.PaymentFlow(POI))
        val flow = awaitTop<PaymentFlowController>()
        val web = shadowOf(flow.find<WebView>(R.id.payment_flow_webview))
        // Waits until the loaded URL carries this station's poiId.
        waitUntil("pay page loaded") { web.lastLoadedUrl?.contains("poiId=$POI") == true }

        // The pay page's last step: the user closes it after paying.
        callPage(web.getJavascriptInterface("webviewCallbacks"), "close")
        // close() after the first payment must record it and show the fingerprint hint.
        val hint = awaitTop<FingerprintHintController>()
        assertTrue(graph.hasCompletedPaymentFlowOncePref().get())

        click(hint, R.id.btn_enable_fingerprint)
        waitUntil("fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        // A successful biometric check must turn fingerprint on and remove the hint from the top.
        waitUntil("fingerprint on and hint gone") { graph.fingerprintAuthPref().get() && top() !is FingerprintHintController }
    }
}
