/*
 * Hosts the identity check as a web page in a WebView and reports user actions to
 * VerifyIdentityViewModel as intentions. Toolbar navigation and back presses both become
 * CancelClicked, and each URL the page navigates to becomes VerificationUrlUpdated. Init is sent
 * first. The view model replies with commands to load a URL or show the cancel dialog, which
 * handleCommand carries out.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog
import com.ixtatia.bertha.android.lib.extensions.exhaust
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

class VerifyIdentityController : ViewModelController<Unit, VerifyIdentityIntention, VerifyIdentityCommand>() {
    @Inject
    lateinit var navigator : RootNavigator
    @Inject
    override lateinit var viewModel: VerifyIdentityViewModel
    override val layout = R.layout.verify_identity_controller

    private val onBackPressed = PublishRelay.create<Unit>()
    /**
     * Receives each URL the WebView is about to follow, fed by the client installed in onAttach.
     */
    internal val urlChangeEmitter = PublishRelay.create<String>()

    private val webview by bindView<WebView>(R.id.webview)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)

    override val intentions: Observable<VerifyIdentityIntention> by views.lazy {
        Observable.merge(
                toolbar.navigationClicks().map { VerifyIdentityIntention.CancelClicked },
                onBackPressed.map { VerifyIdentityIntention.CancelClicked },
                urlChangeEmitter.map { VerifyIdentityIntention.VerificationUrlUpdated(it) }
        ).startWith(VerifyIdentityIntention.Init)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    /**
     * Returning true consumes the back press so the router does not pop this screen. The press is
     * only forwarded as a CancelClicked intention.
     */
    override fun handleBack(): Boolean {
        onBackPressed.accept(Unit)
        return true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        webview.settings.javaScriptEnabled = true

        webview.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load the URL itself, so this override only observes
            // navigation. A null request is skipped.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.let {
                    urlChangeEmitter.accept(it.url.toString())
                }
                return false
            }
        }
    }

    override fun render(state: Unit) {

    }

    override fun handleCommand(command: VerifyIdentityCommand) = when (command) {
        is VerifyIdentityCommand.LoadPage -> {
            webview.loadUrl(command.url)
        }
        is VerifyIdentityCommand.DisplayCancelDialog -> {
            showCancelDialog(command.pumpName, command.total)
        }
    }.exhaust()

    private fun showCancelDialog(pumpName: String, pumpingTotal: String) {
        // Formats the pump name and pumping total into the cancel message. activity!! throws if
        // the controller has no activity at this point.
        val message = activity!!.getString(R.string.payment_cancel_body_after_pumping, pumpName,pumpingTotal)
        // The dialog is pushed onto this controller's router, so it sits above the web view rather
        // than replacing it.
        router.pushController(RouterTransaction.with(PaymentCancelDialog(message)).withDialogFadeHandler())
    }
}
