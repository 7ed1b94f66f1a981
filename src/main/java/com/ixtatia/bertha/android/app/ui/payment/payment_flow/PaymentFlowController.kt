/*
 * Hosts a web payment page in a WebView and connects it to a view model through intentions,
 * rendered states and one-off commands. Button clicks, back presses, page load errors, URL
 * changes, JavaScript bridge calls and password or biometric results are merged into one intention
 * stream that starts with Init for the poi id. The view model answers with states that render
 * turns into view visibility, error text and the cancel dialog. It also sends commands that load
 * the payment URL, open authentication, return auth results to the page or close the screen. When
 * the page calls auth, the bridge thread blocks on a latch until a SendAuthResult command or an
 * activity pause calls onAuthResult.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_flow

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.payments.PaymentsUrlBuilder
import com.ixtatia.bertha.android.app.data.payments.PaymentsUrlType
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintController
import com.ixtatia.bertha.android.app.ui.payment.password_validation.OnPasswordValidationListener
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowIntention.CancelPaymentFlowClicked
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowIntention.CancelPaymentFlowConfirmed
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowIntention.CancelPaymentFlowDismissed
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.android.dialog
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.android.extensions.showBiometricPrompt
import com.ixtatia.bertha.android.lib.extensions.exhaust
import com.ixtatia.bertha.android.lib.extensions.mapIfNotNull
import com.ixtatia.bertha.android.lib.extensions.observeOnMain
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@SuppressLint("SetJavaScriptEnabled")
class PaymentFlowController : ViewModelController<PaymentFlowState, PaymentFlowIntention, PaymentFlowCommand>,
    OnPasswordValidationListener {

    companion object {

        private const val EXTRA_POI_ID = "EXTRA_POI_ID"
    }

    /**
     * Both constructors set RETAIN_DETACH so the view, including the loaded page, is kept while
     * detached. Conductor restores controllers through the Bundle constructor, which is why it
     * exists.
     */
    constructor(poiId: String) : super(BundleBuilder().putString(EXTRA_POI_ID, poiId).build()) {
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    constructor(bundle: Bundle) : super(bundle) {
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    /**
     * Throws if the bundle has no EXTRA_POI_ID; the String constructor always puts it.
     */
    private val poiId: String get() = args.getString(EXTRA_POI_ID)!!

    @Inject
    lateinit var navigator: RootNavigator

    @Inject
    lateinit var paymentsUrlBuilder: PaymentsUrlBuilder

    @Inject
    lateinit var hoaInfoButtonHandler: HoaInfoButtonHandler

    @Inject
    override lateinit var viewModel: PaymentFlowViewModel

    override val layout = R.layout.payment_flow_controller

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    internal val toolbar: Toolbar by bindView(R.id.toolbar)
    internal val backButton: View by bindView(R.id.btn_cancel)
    private val webview: WebView by bindView(R.id.payment_flow_webview)
    internal val webviewCallbacks = WebviewCallbacks()
    /**
     * toSerialized lets accept be called from different threads while subscribers still receive
     * values one at a time.
     */
    internal val passwordAuthResults: Relay<Boolean> = PublishRelay.create<Boolean>().toSerialized()
    internal val fingerprintAuthResults: Relay<Boolean> = PublishRelay.create<Boolean>().toSerialized()
    internal val onBackPressed: PublishRelay<Unit> = PublishRelay.create()

    internal val btnRetryLoadPage: Button by bindView(R.id.btn_retry_load_page)
    private val txtError: TextView by bindView(R.id.txt_error_message)

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        // Runs for every change type, push or pop, so the screen is held in portrait whenever this
        // controller is shown or left.
        activity!!.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        super.onChangeStarted(changeHandler, changeType)

    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        setupWebview()
        toolbar.inflateMenu(R.menu.hoa_info_faq)
    }

    /**
     * Always consumes back and only emits CancelPaymentFlowClicked, so the view model, not the
     * router, decides whether to ask for confirmation.
     */
    override fun handleBack(): Boolean {
        onBackPressed.accept(Unit)
        return true
    }

    private fun setupWebview() {
        with(webview) {
            // JavaScript must be on for the page to call the bridge object registered below under
            // the name webviewCallbacks; caching is off so each load fetches the page again.
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setAppCacheEnabled(false)
            addJavascriptInterface(webviewCallbacks, "webviewCallbacks")
            this.webViewClient = object : WebViewClient() {

                @Suppress("DEPRECATION")
                override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
                    handleWebviewError(errorCode)
                    super.onReceivedError(webView, errorCode, description, failingUrl)
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
                    // Only main-frame failures count, so a failed image or script doesn't replace
                    // the page with an error. A null error gives a null code, which falls into the
                    // WebFlowError branch.
                    if (request.isForMainFrame) {
                        handleWebviewError(error?.errorCode)
                    }
                }
            }
        }
    }

    /**
     * ERROR_HOST_LOOKUP becomes WebFlowInternetError; any other code, including null, becomes
     * WebFlowError. Both go through the same relay as page events, so they reach intentions the
     * same way.
     */
    private fun handleWebviewError(errorCode: Int?) {
        when (errorCode) {
            android.webkit.WebViewClient.ERROR_HOST_LOOKUP -> webviewCallbacks.webflowIntentions.accept(
                PaymentFlowIntention.WebFlowInternetError)
            else -> webviewCallbacks.webflowIntentions.accept(PaymentFlowIntention.WebFlowError)
        }
    }

    /**
     * Holds the biometric prompt subscription; cleared on pause so a late prompt result is not
     * delivered.
     */
    private val onPauseDispose = CompositeDisposable()

    /**
     * Polls the webview url every 250ms and emits it whenever it has changed.
     */
    internal fun emitWebviewUrlWhenChanged(): Observable<String> {
        // interval ticks off the main thread, so observeOnMain must come before reading
        // webview.url. If the URL stays the same for ten ticks, distinctUntilChanged emits it
        // once.
        return Observable.interval(250, TimeUnit.MILLISECONDS)
            .observeOnMain()
            .mapIfNotNull { webview.url }
            .distinctUntilChanged()
    }

    override val intentions: Observable<PaymentFlowIntention> by views.lazy {

        // share lets both menu filters below use a single subscription to the toolbar's item click
        // listener.
        val menuClicks = toolbar.itemClicks().share()

        // startWith puts Init(poiId) before every other intention. The system back press and the
        // toolbar cancel button both become CancelPaymentFlowClicked.
        Observable.mergeArray(
            webviewCallbacks.webflowIntentions,
            btnRetryLoadPage.clicks().map { PaymentFlowIntention.RetryLoadPage(poiId) },
            fingerprintAuthResults.map { PaymentFlowIntention.AuthResult.FingerprintAuthResult(it) },
            passwordAuthResults.map { PaymentFlowIntention.AuthResult.PasswordAuthResult(it) },
            emitWebviewUrlWhenChanged().map { PaymentFlowIntention.WebFlowUrlChange(it) },
            onBackPressed.map { CancelPaymentFlowClicked },
            cancelFlowConfirmationDialog.positiveClicks().map { CancelPaymentFlowConfirmed },
            cancelFlowConfirmationDialog.dismissals.map { CancelPaymentFlowDismissed },
            menuClicks.filter { it.itemId == R.id.faq }.map { PaymentFlowIntention.FaqClicked },
            menuClicks.filter { it.itemId == R.id.hoa_i }.map { PaymentFlowIntention.InfoClicked },
            backButton.clicks().map { CancelPaymentFlowClicked }

        ).startWith(PaymentFlowIntention.Init(poiId))
    }

    override fun onDestroyView(view: View) {
        // Swaps in a plain client so later load errors no longer reach handleWebviewError and this
        // controller's relay.
        webview.webViewClient = WebViewClient()
    }

    override fun render(state: PaymentFlowState) {
        webview.setGone(!state.showWebView)
        // Loading about:blank drops the payment page's content on each render where clearWebView
        // is set.
        if (state.clearWebView) {
            webview.loadUrl("about:blank")
        }
        txtError.setGone(!state.showLoadingPageError)
        btnRetryLoadPage.setGone(!state.showRetryButton)
        // errorMessage is a string resource id and must be non-null whenever showLoadingPageError
        // is true, or this throws.
        if (state.showLoadingPageError) {
            txtError.text = resources!!.getString(state.errorMessage!!)
        }
        // The dialog follows state on every render; its positive clicks and dismissals go back in
        // as intentions.
        if (state.showCancelConfirmationDialog) cancelFlowConfirmationDialog.show() else cancelFlowConfirmationDialog.dismiss()

        // INVISIBLE rather than gone keeps the button's space in the toolbar.
        backButton.visibility = if (state.hideCancelButton) INVISIBLE else VISIBLE
    }

    /**
     * Asks the user to confirm canceling the payment flow.
     */
    internal val cancelFlowConfirmationDialog by dialog { activity ->
        AlertDialog.Builder(activity)
            .setTitle(R.string.payment_flow_cancel_confirmation_title)
            .setMessage(R.string.payment_flow_cancel_confirmation_msg)
            .setPositiveButton(R.string.payment_flow_cancel_yes_btn, clickHandler)
            .setNegativeButton(R.string.payment_flow_cancel_no_btn, clickHandler)
            .create()
    }

    override fun handleCommand(command: PaymentFlowCommand) {
        // exhaust makes this when an expression, so adding a command type without a branch fails
        // to compile.
        when (command) {

            PaymentFlowCommand.Dismiss -> router.popController(this)
            is PaymentFlowCommand.LoadPage -> loadPage(command.payAtPumpToken, command.poiId)
            is PaymentFlowCommand.SendAuthResult -> webviewCallbacks.onAuthResult(command.success)
            PaymentFlowCommand.RequestPasswordAuth -> openPasswordAuth()
            PaymentFlowCommand.RequestFingerprintAuth -> openFingerprintAuth()
            // Replaces this controller, so going back from the hint does not return to the payment
            // page.
            PaymentFlowCommand.DisplayFingerprintHint -> router.replaceTopController(
                RouterTransaction.with(FingerprintHintController())
                    .pushChangeHandler(HorizontalChangeHandler()))
        }.exhaust()
    }

    private fun loadPage(payAtPumpToken: String, poiId: String) {
        webview.loadUrl(paymentsUrlBuilder.build(PaymentsUrlType.Payment(
            payAtPumpToken = payAtPumpToken,
            poiId = poiId)))
    }

    override fun onActivityPaused(activity: Activity) {
        // Disposes any biometric subscription and reports failure, so a blocked auth() call
        // returns false at once instead of waiting out the minute.
        onPauseDispose.clear()
        webviewCallbacks.onAuthResult(false)
        super.onActivityPaused(activity)
    }

    private fun openFingerprintAuth() {
        // Throws ClassCastException unless the host activity is an AppCompatActivity; the prompt's
        // results go straight into fingerprintAuthResults.
        onPauseDispose += (activity as AppCompatActivity)
            .showBiometricPrompt(R.string.payment_flow_fingerprint_auth_cancel)
            .subscribe(fingerprintAuthResults)
    }

    private fun openPasswordAuth() {
        // The result comes back through passwordValidated or passwordValidationFailed below.
        router.pushController(RouterTransaction.with(PasswordValidationController())
            .withDialogFadeHandler())
    }

    /**
     * Only emits an intention; the view model decides whether to send SendAuthResult to the page.
     */
    override fun passwordValidated() {
        passwordAuthResults.accept(true)
    }

    override fun passwordValidationFailed() {
        passwordAuthResults.accept(false)
    }

    /**
     * Exposed to page JavaScript; only methods marked JavascriptInterface can be called from it.
     */
    class WebviewCallbacks {

        val webflowIntentions: Relay<PaymentFlowIntention> = PublishRelay.create<PaymentFlowIntention>()
            .toSerialized()

        /**
         * Volatile because the bridge thread reads these fields while the main thread writes them.
         */
        @Volatile
        var authLatch = CountDownLatch(1)

        @Volatile
        var authSuccessful = false

        /**
         * The flag is set before countDown so the released thread reads this result. A fresh latch
         * is then installed for the next request. Example: auth() holds L1, onAuthResult(true)
         * sets the flag, counts L1 to zero and installs L2, and auth() returns true.
         */
        fun onAuthResult(success: Boolean) {
            authSuccessful = success
            authLatch.countDown()
            authLatch = CountDownLatch(1)
        }

        @JavascriptInterface
        fun close() {
            webflowIntentions.accept(PaymentFlowIntention.WebFlowDone)
        }

        @JavascriptInterface
        fun auth(): Boolean {
            // The latch is taken before the intention is emitted, so a result that arrives right
            // away counts down this latch and not a newer one.
            val latch = authLatch
            webflowIntentions.accept(PaymentFlowIntention.WebFlowRequestedAuthentication)
            try {
                // This runs on the WebView's JavaScript bridge thread, not the main thread, so it
                // may block. It waits at most one minute for onAuthResult. If that time passes
                // with no result, it returns false.
                return latch.await(1, TimeUnit.MINUTES) && authSuccessful
            } catch (e: InterruptedException) {
                // An interrupted wait is reported to the page as a failed authentication.
                return false
            }
        }
    }
}
