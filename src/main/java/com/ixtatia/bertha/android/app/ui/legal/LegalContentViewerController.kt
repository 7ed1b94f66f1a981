/*
 * Shows one legal document in a WebView, chosen by a LegalContentType whose name is kept in the
 * controller's argument bundle. After injection, onViewBound sets up the toolbar's share item and
 * back arrow, installs a custom WebViewClient and then loads the document's HTML from
 * LegalContentService. Sharing fetches the document again and sends it as plain text. The client
 * routes links inside the document. A URL containing another type's name opens a new viewer, a
 * mailto link opens a feedback e-mail, and an http link opens a custom tab.
 */
package com.ixtatia.bertha.android.app.ui.legal

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.common.emails.AndroidIntentFeedbackEmails
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailType
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.extensions.observeOnMain
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

import io.reactivex.functions.Consumer

import java.util.Locale

import javax.inject.Inject

class LegalContentViewerController : BaseController, DaggerInjectPlugin.Injectable {

    companion object {
        /**
         * Bundle key for the enum's name, so the Bundle constructor can rebuild the same
         * controller.
         */
        private const val EXTRA_LEGAL_CONTENT_TYPE_NAME = "EXTRA_LEGAL_CONTENT_TYPE_NAME"
    }

    @Inject lateinit var feedbackEmails: AndroidIntentFeedbackEmails
    @Inject lateinit var legalContentService: LegalContentService
    @Inject lateinit var navigator: RootNavigator
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val webview: WebView by bindView(R.id.legal_text_webview)

    /**
     * Stores only the enum constant's name as a String, which getContentType turns back into the
     * constant with enumValueOf.
     */
    constructor(legalContentType: LegalContentType) : super(BundleBuilder()
            .putString(EXTRA_LEGAL_CONTENT_TYPE_NAME, legalContentType.name).build()) {
        // Both constructors make this call, so a controller rebuilt from a saved Bundle is set up
        // the same way as a new one.
        DaggerInjectPlugin.init(this)
    }

    constructor(bundle: Bundle) : super(bundle) {
        DaggerInjectPlugin.init(this)
    }

    private fun getContentType(): LegalContentType {
        val value = args.getString(EXTRA_LEGAL_CONTENT_TYPE_NAME)
        // Throws if the key is missing or if the stored name matches no constant.
        return enumValueOf(value!!)
    }

    override val layout: Int = R.layout.legal_controller

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }


    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        toolbar.inflateMenu(R.menu.legal_content_viewer)
        autoDispose(toolbar.itemClicks()).subscribe(Consumer {
            if (it.itemId == R.id.action_share) {
                shareContent()
            }
        })
        autoDispose(toolbar.navigationClicks()).subscribe(Consumer {
            router.popController(this)
        })
        // Set before loading, so link clicks in the loaded page go through handleLinkClick.
        this.webview.webViewClient = webViewClient
        loadContent(getContentType())
    }

    private fun loadContent(contentType: LegalContentType) {
        autoDispose(legalContentService.getLegalContent(contentType)
                .observeOnMain()).subscribe(Consumer {
            // With the asset base URL, relative references in the HTML resolve against the app's
            // assets.
            this.webview.loadDataWithBaseURL("file:///android_asset/", it, "text/html", "utf-8", null)
        }, Consumer<Throwable> {
            // The content could not be fetched; the WebView keeps what it shows.
        })
    }

    private fun shareContent() {
        // Fetches the content again rather than reading it back from the WebView.
        autoDispose(legalContentService.getLegalContent(getContentType())
                .observeOnMain()).subscribe(Consumer {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            // Html.fromHtml drops the markup, so the shared text has no tags.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(it).toString())
            // If the controller has no activity, nothing is started.
            activity?.startActivity(sharingIntent)
        }, Consumer<Throwable> {
            // The content could not be fetched; nothing is shared.
        })
    }

    private val webViewClient = object : WebViewClient() {

        // Both overloads delegate to handleLinkClick, and returning true stops the WebView from
        // loading the URL itself.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleLinkClick(url)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleLinkClick(request.url.toString())
        }

        // Opens other legal documents in-app, mail links as feedback e-mails and web links in a custom tab
        private fun handleLinkClick(url: String): Boolean {
            val legalContentType = getLegalContentTypeFromUrl(url)
            if (legalContentType != null) {
                navigator.navigateTo(RootScreen.LegalContentViewer(legalContentType))
            } else if (url.startsWith("mailto:")) {
                val email = url.substring(7)
                feedbackEmails.openFeedbackEmail(FeedbackEmailType.Legal(email))
            } else if (url.startsWith("http")) {
                CustomTabsIntent.Builder().build().launchUrl(activity!!, Uri.parse(url))
            } else {
                // Returning false lets the WebView load any other scheme itself.
                return false
            }
            return true
        }

        // A URL refers to a legal document when it contains the type's name
        private fun getLegalContentTypeFromUrl(url: String): LegalContentType? {
            // Upper-casing with Locale.US keeps matching independent of the device locale. The
            // first constant in declaration order whose name appears anywhere in the URL wins.
            return LegalContentType.values().find { url.toUpperCase(Locale.US).contains(it.name) }
        }
    }
}
