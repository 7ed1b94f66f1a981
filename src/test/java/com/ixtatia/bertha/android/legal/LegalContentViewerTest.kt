/*
 * Checks the in-app legal viewer against documents the stub server serves. startOnTheTermsOfUse
 * starts the server, the app and MainActivity, waits for the onboarding terms screen and then for
 * the stored documents. It must run before anything uses the lateinit activity. One test opens the
 * viewer from the terms link and shares the document as plain text. The other navigates to the
 * viewer directly and feeds each kind of link to the WebView client, checking which links the app
 * handles and which it leaves to the WebView.
 */
package com.ixtatia.bertha.android.legal

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.app.ui.legal.LegalContentViewerController
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.ixtatia.bertha.android.onboarding.Screens
import com.ixtatia.bertha.android.onboarding.Screens.clickLink
import com.ixtatia.bertha.android.onboarding.Screens.find
import com.ixtatia.bertha.android.onboarding.Screens.waitForScreen
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Reading a legal document in the app's viewer, as downloaded from the server. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LegalContentViewerTest {

    private lateinit var activity: MainActivity

    @After
    fun stop() {
        AppStart.stop()
    }

    /** Starts the app on its first screen, the onboarding's terms, once the documents are in. */
    private fun startOnTheTermsOfUse(): TermsOfUseController {
        AppStart.startServer()
        AppStart.startApp()
        activity = AppStart.startMainActivity().get()
        // The screen is awaited before the documents, since the terms screen can show before the
        // download ends.
        val screen = waitForScreen<TermsOfUseController>(activity)
        waitUntil("the documents are downloaded") {
            Screens.storedLegalDocuments() != null
        }
        return screen
    }

    /** The HTML the viewer on top has loaded into its WebView. */
    private fun shownHtml(viewer: LegalContentViewerController): String {
        val webView = viewer.find<WebView>(R.id.legal_text_webview)
        // The viewer can load its HTML after it is on screen, so the load is awaited before
        // reading it.
        waitUntil("the document shows") { shadowOf(webView).lastLoadDataWithBaseURL != null }
        val loaded = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", loaded.baseUrl)
        return loaded.data
    }

    @Test
    fun theTermsLinkShowsTheDownloadedTermsToShare() {
        val terms = startOnTheTermsOfUse()

        clickLink(terms.find(R.id.txt_terms_of_use_label), "terms of use")

        val viewer = waitForScreen<LegalContentViewerController>(activity)
        val html = shownHtml(viewer)
        assertTrue(html, html.contains("<h1>Terms of use</h1>") && html.contains("Revision 1"))

        // performIdentifierAction runs the share item's handler as a tap would, with no flags.
        viewer.find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_share, 0)
        // Peeking leaves the intent queued, so Screens.nextStarted takes it next.
        waitUntil("the share sheet opens") { shadowOf(activity).peekNextStartedActivity() != null }
        val share = Screens.nextStarted(activity)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The absence of "<" shows the HTML was turned into plain text before sharing; the text is
        // the failure message.
        assertTrue(text, text.startsWith("Terms of use") && text.contains("Revision 1") && !text.contains("<"))
    }

    @Test
    fun linksInADocumentOpenOtherDocumentsMailAndWebPages() {
        startOnTheTermsOfUse()
        // Navigating straight to the viewer skips the terms link that the other test uses.
        activity.rootNavigator.navigateTo(RootScreen.LegalContentViewer(LegalContentType.TERMS_OF_USE))
        val viewer = waitForScreen<LegalContentViewerController>(activity)
        // Called only to wait until the first document has loaded.
        shownHtml(viewer)
        val webView = viewer.find<WebView>(R.id.legal_text_webview)
        val pageLinks = shadowOf(webView).webViewClient

        // The terms link to the data protection notice: another viewer shows it.
        assertTrue(pageLinks.shouldOverrideUrlLoading(webView, "file:///android_asset/DATA_PROTECTION_NOTICE"))
        val notice = waitForScreen<LegalContentViewerController>(activity)
        // The identity check shows a new viewer is on top, rather than the first one reloaded with
        // the notice.
        assertTrue(notice !== viewer)
        assertTrue(shownHtml(notice).contains("<h1>Data protection notice</h1>"))

        // A mail address opens a legal feedback e-mail to it.
        assertTrue(pageLinks.shouldOverrideUrlLoading(webView, "mailto:privacy@mail.example"))
        val email = Screens.composedEmail(Screens.nextStarted(activity))
        assertArrayEquals(arrayOf("privacy@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // A web page opens in a custom tab.
        assertTrue(pageLinks.shouldOverrideUrlLoading(webView, "https://www.fuelapp.example/imprint"))
        val tab = Screens.nextStarted(activity)
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://www.fuelapp.example/imprint", tab.dataString)

        // Anything else the WebView loads itself.
        assertFalse(pageLinks.shouldOverrideUrlLoading(webView, "about:blank"))
    }
}
