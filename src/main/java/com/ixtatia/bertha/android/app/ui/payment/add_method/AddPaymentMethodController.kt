/*
 * Shows a web page in a WebView where the user adds a payment method, and links it to a view
 * model. Intentions leave as one merged stream: Init at start, two retry button clicks, and events
 * pushed into a relay by the page's JavaScript callbacks or by WebView load errors. The view model
 * answers with states, drawn by render, and with commands. A LoadPage command loads a URL built
 * from a token. Dismiss replaces the screen with the one given at construction, or emits a
 * PaymentMethodAdded navigation event when none was given.
 */
package com.ixtatia.bertha.android.app.ui.payment.add_method

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.payments.PaymentsUrlBuilder
import com.ixtatia.bertha.android.app.data.payments.PaymentsUrlType
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.navigation.NavigationEventEmitter
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.ChildControllerBackPressedListener
import com.ixtatia.bertha.android.app.ui.payment.PaymentMethodNavigationEvent
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.extensions.exhaust
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

/**
 * A non-null onSuccessGoTo is stored as a parcelable in the controller's args bundle and read back
 * by the onSuccessGoTo property; null passes no bundle at all.
 */
@SuppressLint("SetJavaScriptEnabled")
class AddPaymentMethodController(onSuccessGoTo: RootScreen? = null) :
        ViewModelController<AddPaymentMethodState, AddPaymentMethodIntention, AddPaymentMethodCommand>(
                onSuccessGoTo?.let { BundleBuilder().putParcelable(EXTRA_ON_SUCCESS_GO_TO, it).build()}
               ) {

    companion object {
        private const val EXTRA_ON_SUCCESS_GO_TO = "EXTRA_ON_SUCCESS_GO_TO"
    }
    @Inject
    lateinit var paymentsUrlBuilder: PaymentsUrlBuilder

    @Inject
    lateinit var toolbarMenuHandler: ToolbarMenuHandler

    @Inject
    lateinit var navigationEvents: NavigationEventEmitter

    @Inject
    lateinit var navigator: RootNavigator

    @Inject
    override lateinit var viewModel: AddPaymentMethodViewModel

    override val layout: Int = R.layout.add_payment_method_controller

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val webview: WebView by bindView(R.id.webview)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)

    private val btnRetry: Button by bindView(R.id.btn_retry)
    private val btnRetryLoadPage: Button by bindView(R.id.btn_retry_load_page)
    private val txtError: TextView by bindView(R.id.txt_error_message)
    private val txtErrorTitle: TextView by bindView(R.id.txt_error_title)

    private val imgError: ImageView by bindView(R.id.img_error)

    // Fed by the JavaScript bridge methods and by handleWebviewError; merged into intentions, so
    // page events reach the view model the same way as button clicks.
    private val webflowIntentions = PublishRelay.create<AddPaymentMethodIntention>()
    // Init is emitted as soon as the stream is subscribed, so the view model starts its first load
    // without any user action.
    override val intentions: Observable<out AddPaymentMethodIntention> by views.lazy {
        Observable.merge(
                Observable.just(AddPaymentMethodIntention.Init),
                btnRetry.clicks().map { AddPaymentMethodIntention.RetryRefresh },
                btnRetryLoadPage.clicks().map {AddPaymentMethodIntention.RetryReloadPage },
                webflowIntentions)
    }

    init {
        // RETAIN_DETACH keeps the view, and with it the WebView's loaded page, while the
        // controller is detached, so returning does not force a fresh page.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    private val onSuccessGoTo: RootScreen?
        get() = args.getParcelable<RootScreen>(EXTRA_ON_SUCCESS_GO_TO)


    // Visibility follows the state flags one to one. When showLoadingPageError is true,
    // errorMessage and errorImage must be non-null because they are forced with !!, while the
    // title is optional and left unchanged if null.
    override fun render(state: AddPaymentMethodState) {
        webview.setGone(!state.showWebView)
        // Loading about:blank drops the current page so a later LoadPage starts from an empty
        // view.
        if (state.clearWebView) webview.loadUrl("about:blank")
        progressBar.setGone(!state.showProgressBar)
        btnRetry.setGone(!state.showRetryAddPaymentButton)
        txtErrorTitle.setGone(!state.showLoadingPageTitleError)
        txtError.setGone(!state.showLoadingPageError)
        imgError.setGone(!state.showLoadingPageError)
        if(state.showLoadingPageError) {
            state.errorMessageTitle?.let {
                txtErrorTitle.text = resources!!.getString(it)
            }
            txtError.text = resources!!.getString(state.errorMessage!!)
            imgError.setImageDrawable(resources!!.getDrawable(state.errorImage!!))
        }
        btnRetryLoadPage.setGone(!state.showRetryLoadingPageButton)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        validateChildControllerContract()
    }

    // Throws when the parent does not implement ChildControllerBackPressedListener. A controller
    // with no parent passes, and onBackPressed then falls back to the root navigator.
    private fun validateChildControllerContract() {
        if (parentController != null && parentController !is ChildControllerBackPressedListener) {
            throw IllegalArgumentException("To use this ${javaClass.simpleName} as a child controller parent must implement ${ChildControllerBackPressedListener::class.java.simpleName} interface" )
        }
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        // Portrait is requested before every change, whether this controller is being pushed or
        // popped.
        activity!!.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        super.onChangeStarted(changeHandler, changeType)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        toolbar.run {
            // Toolbar navigation clicks are auto-disposed with the controller's lifecycle and
            // routed to the same back handling as a child would use.
            toolbarMenuHandler.addHoaInfoFaqMenu(this, lifecycleScopeProvider)
            navigationClicks()
                    .autoDispose()
                    .subscribe {
                        onBackPressed()
                    }
            title = resources?.getString(R.string.add_payment_method_title)
        }
        setupWebView()
    }

    // A listening parent decides what back means for the child; otherwise the root navigator pops
    // this screen.
    private fun onBackPressed() {
        val listener = this.parentController as? ChildControllerBackPressedListener
        if (listener != null) {
            listener.onBackPressed()
        } else {
            navigator.back()
        }
    }

    override fun onDestroyView(view: View) {
        // Swapping in a plain WebViewClient drops the anonymous client that calls back into this
        // controller, so load errors arriving after the view is gone no longer push intentions.
        webview.webViewClient = WebViewClient()
        super.onDestroyView(view)
    }

    // Exposed to page JavaScript. close ends the flow as WebFlowCompleted, and done reports that a
    // payment method was added.
    private inner class WebviewCallbacks {
        @JavascriptInterface
        fun close() {
            webflowIntentions.accept(AddPaymentMethodIntention.WebFlowCompleted)
        }

        @JavascriptInterface
        fun done() {
            webflowIntentions.accept(AddPaymentMethodIntention.WebFlowPaymentMethodAdded)
        }
    }

    private fun setupWebView() {
        webview.settings.run {
            javaScriptEnabled = true
        }

        // Pages reach these methods through the global name given here, for example by calling
        // webviewCallbacks.done().
        webview.addJavascriptInterface(WebviewCallbacks(), "webviewCallbacks")
        webview.webViewClient = object : WebViewClient() {
            // The older overload forwards every error code it receives.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                handleWebviewError(errorCode)
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
                // Only failures of the main document count, so a broken sub-resource such as an
                // image does not turn the whole screen into an error. A null error is passed as a
                // null code.
                if (request.isForMainFrame) handleWebviewError(error?.errorCode)
            }
        }
    }

    // A failed host lookup is reported as a missing internet connection
    private fun handleWebviewError(errorCode: Int?) {
        // A null code counts as a generic WebFlowError, just like any code other than
        // ERROR_HOST_LOOKUP.
        if(errorCode == null || errorCode != ERROR_HOST_LOOKUP)
            webflowIntentions.accept(AddPaymentMethodIntention.WebFlowError)
        else webflowIntentions.accept(AddPaymentMethodIntention.WebFlowInternetError)
    }

    override fun handleCommand(command: AddPaymentMethodCommand) {
        // exhaust makes the when an expression, so adding a new command type without a branch
        // fails to compile.
        when (command) {
            is AddPaymentMethodCommand.LoadPage -> {
                webview.loadUrl(url(command.token))
            }
            AddPaymentMethodCommand.Dismiss -> finish()
        }.exhaust()
    }

    // With a target screen in args the current controller is replaced by it. Otherwise the success
    // is announced through navigationEvents for whichever screen is listening.
    private fun finish() {
        val goTo = onSuccessGoTo
        if (goTo != null) {
            navigator.replaceCurrentController(goTo)
        } else {
            navigationEvents.emit(PaymentMethodNavigationEvent.PaymentMethodAdded)
        }
    }

    // The token from the LoadPage command goes into the AddPaymentMethod URL type, and the builder
    // produces the full address.
    private fun url(token: String): String {
        return paymentsUrlBuilder.build(PaymentsUrlType.AddPaymentMethod(token = token))
    }
}
