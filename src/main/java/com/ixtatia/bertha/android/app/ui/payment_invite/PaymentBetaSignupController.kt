/*
 * Shows the payment beta signup page in a WebView, with a toolbar around it. The init block
 * registers the controller with DaggerInjectPlugin so that onInject fills the lateinit handler
 * before it is used. The handler is only used after the view is bound. Once bound, back navigation
 * returns to the router's root and the info menu item launches the injected handler. After that,
 * the web page is loaded.
 */
package com.ixtatia.bertha.android.app.ui.payment_invite

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.common.defaultLanguageCode
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import java.util.Locale
import javax.inject.Inject
import android.webkit.WebView

class PaymentBetaSignupController : BaseController(), DaggerInjectPlugin.Injectable {

    @Inject
    lateinit var infoButtonHandler: HoaInfoButtonHandler

    override val layout = R.layout.payment_signup_controller
    private val toolbar by bindView<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
    private val webview by bindView<WebView>(R.id.webview_payment_beta)

    init {
        DaggerInjectPlugin.init(this)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        toolbar.inflateMenu(R.menu.hoa_info)
        autoDispose(toolbar.navigationClicks())
            .subscribe {
                // This pops all the way to the root controller, not just to the previous screen.
                router.popToRoot()
            }

        autoDispose(toolbar.itemClicks()
            .filter {
                // Only the hoa_i item passes the filter, so any other menu item click is ignored.
                when (it.itemId) {
                    R.id.hoa_i -> true
                    else -> false
                }
            })
            .subscribe { infoButtonHandler.launch() }

        setupWebView()
    }

    private fun setupWebView() {
        // A plain WebViewClient makes link navigation load inside this WebView instead of being
        // handed to another app.
        val client = WebViewClient()
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        // The en/ segment is added only when the default language code equals that of
        // Locale("en"). For any other language, such as German, the beta/signup path is loaded
        // with no language prefix.
        val url = "https://www.signup-site.example/${if (defaultLanguageCode() == Locale("en").language) "en/" else ""}beta/signup?view=nativeapp"
        webview.webViewClient = client
        webview.loadUrl(url)

    }
}
