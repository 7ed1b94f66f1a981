/*
 * Exercises the ldsso library's activities directly, with MainActivity serving only as the host
 * that launches them. Before each test the stub server, the app and the host start, and the test
 * waits until Screens.storedLegalDocuments returns documents, since the activities show stored
 * HTML. Each test calls the library's static start method on the host, takes the recorded intent
 * off the host's shadow and builds the activity from it with Robolectric, because a start under
 * Robolectric only records the intent. The helpers read the HTML loaded into a WebView and fake
 * the scroll geometry that the terms screen needs before it enables Accept.
 */
package com.ixtatia.bertha.android.legal

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.onboarding.Screens
import com.ixtatia.bertha.android.onboarding.Screens.LDSS_APP_ID
import com.ixtatia.bertha.android.onboarding.Screens.find
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitUntil
import com.ixtatia.ldsso.R
import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.data.LegalInfoType
import com.ixtatia.ldsso.gui.BottomEventScrollView
import com.ixtatia.ldsso.gui.DetailActivity
import com.ixtatia.ldsso.gui.InformationAboutActivity
import com.ixtatia.ldsso.gui.TermsOfUseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The ldsso module's own screens, started as a host activity starts them once LDSSOService has
 * downloaded the documents from the server.
 */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LdssoActivitiesTest {

    /**
     * Set in startHost, which JUnit runs before every test.
     */
    private lateinit var host: MainActivity

    @Before
    fun startHost() {
        // The server starts first so the app's document download has something to reach, and the
        // host activity is built after the app.
        AppStart.startServer()
        AppStart.startApp()
        host = AppStart.startMainActivity().get()
        // Without the stored documents the activities would have nothing to display.
        waitUntil("the documents are downloaded") { Screens.storedLegalDocuments() != null }
    }

    @After
    fun stop() {
        AppStart.stop()
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the activity's views exist
     * when the test looks them up.
     */
    private fun <A : Activity> launch(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun shownHtml(webView: WebView): String = shadowOf(webView).lastLoadDataWithBaseURL.let {
        // Every screen must load its HTML with the asset folder as base, so relative references
        // such as style.css resolve against the bundled assets.
        assertEquals("file:///android_asset/", it.baseUrl)
        it.data
    }

    private fun startTermsOfUse(): TermsOfUseActivity {
        // The warning text passed here is what assertWarningShown expects, and "Accept" is the
        // label checked on the accept button.
        TermsOfUseActivity.startActivityForResult(host, REQUEST_TERMS, LDSS_APP_ID, LegalInfoLanguage.ENGLISH,
            "Terms of use", "Please accept the terms to use the app.", "OK", "Accept", "Reject")
        val started = shadowOf(host).nextStartedActivityForResult
        // The request code shows the start went through startActivityForResult on the host with
        // REQUEST_TERMS.
        assertEquals(REQUEST_TERMS, started.requestCode)
        return launch(TermsOfUseActivity::class.java, started.intent)
    }

    /** Scrolls the terms to [fraction] of their length (1 = the end). */
    private fun scrollTerms(terms: TermsOfUseActivity, fraction: Double) {
        val scrollView = terms.find<BottomEventScrollView>(R.id.id_DetailActivity_BottomEventScrollView)
        val webView = terms.find<WebView>(R.id.id_DetailActivity_WebView)
        // On a device the WebView is as tall as its page; Robolectric's lays out none, so it is
        // given the height of a page three screens long.
        webView.bottom = webView.top + 3 * scrollView.height
        // For example, with a scroll view 800 px tall the WebView becomes 2400 px, so a fraction
        // of 0.5 scrolls to 800 and 1.0 scrolls to 1600, the last possible position.
        scrollView.scrollTo(0, ((webView.height - scrollView.height) * fraction).toInt())
    }

    @Test
    fun termsOfUseActivityReturnsOkOnceReadToTheEndAndAccepted() {
        val terms = startTermsOfUse()
        assertTrue(shownHtml(terms.find(R.id.id_DetailActivity_WebView)).contains("Revision 1"))
        val accept = terms.find<Button>(R.id.id_TOUButtonsLayout_Button_Accept)
        assertEquals("Accept", accept.text.toString())

        scrollTerms(terms, 0.5)
        assertFalse("Accept needs the terms read to the end", accept.isEnabled)
        scrollTerms(terms, 1.0)
        // Reaching the bottom enables Accept.
        assertTrue(accept.isEnabled)
        accept.performClick()

        // isFinishing shows that finish() was called; the result code is read off the shadow
        // because Activity has no getter for it.
        assertTrue(terms.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        // Acceptance is stored in the documents' legal status, not only returned to the host.
        assertTrue(Screens.storedLegalDocuments()!!.legalStatus.isAccepted)
    }

    @Test
    fun rejectingOrLeavingTheTermsOfUseActivityOnlyWarns() {
        val terms = startTermsOfUse()
        scrollTerms(terms, 1.0)

        val reject = terms.find<Button>(R.id.id_TOUButtonsLayout_Button_Reject)
        assertTrue(reject.isEnabled)
        // Reject and the back key both lead to the same warning, and neither closes the activity.
        reject.performClick()
        assertWarningShown()
        terms.onBackPressed()
        assertWarningShown()

        assertFalse(terms.isFinishing)
        assertFalse(Screens.storedLegalDocuments()!!.legalStatus.isAccepted)
    }

    private fun assertWarningShown() {
        // Null if no dialog was ever shown, in which case reading isShowing throws and fails the
        // test.
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        assertEquals("Please accept the terms to use the app.",
            warning.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Dismissing makes a repeat call fail unless a new warning was shown, since otherwise this
        // dialog would still be the latest one showing.
        warning.dismiss()
    }

    @Test
    fun detailActivityShowsOneDocumentAndOpensTheDocumentsItLinksTo() {
        DetailActivity.startActivity(host, LDSS_APP_ID, LegalInfoLanguage.GERMAN, LegalInfoType.TERMS_OF_USE)
        // Screens.nextStarted takes the intent the host recorded, which launch then builds.
        val detail = launch(DetailActivity::class.java, Screens.nextStarted(host))

        val webView = detail.find<WebView>(R.id.id_DetailActivity_WebView)
        val html = shownHtml(webView)
        // The HTML is passed as the assertion message so a failure prints the page.
        assertTrue(html, html.startsWith("<html>") && html.contains("href=\"style.css\"") &&
            html.contains("<h1>Nutzungsbedingungen</h1>") && html.contains("Version 1"))
        // The title is the text of the overview's link to this document.
        assertEquals("Nutzungsbedingungen", detail.supportActionBar!!.title.toString())

        // Documents link to each other by bare type name; calling the client directly does what a
        // tap on such a link would.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "DATA_PROTECTION_NOTICE")
        val linked = Screens.nextStarted(detail)
        assertEquals(DetailActivity::class.java.name, linked.component!!.className)
        assertEquals("DATA_PROTECTION_NOTICE", linked.getStringExtra("ExtraLegalInfoType"))
        // The linked document keeps the language of the current one.
        assertEquals("GERMAN", linked.getStringExtra("ExtraLegalInfoLanguage"))
    }

    @Test
    fun informationAboutActivityOffersAButtonForEachLink() {
        InformationAboutActivity.startActivity(host, LDSS_APP_ID, LegalInfoLanguage.ENGLISH, "About the app")
        val about = launch(InformationAboutActivity::class.java, Screens.nextStarted(host))

        assertEquals("About the app", (about as AppCompatActivity).supportActionBar!!.title.toString())
        val html = shownHtml(about.find(R.id.id_OverviewActivity_WebView))
        // No anchor tags remain in the shown page; the links appear as buttons in the layout
        // instead.
        assertTrue(html, html.contains("About this app") && !html.contains("<a "))
        val layout = about.find<LinearLayout>(R.id.id_OverviewActivity_LinearLayout)
        // Only Button children are kept; any other views in the layout are ignored.
        val buttons = (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<Button>()
        assertTrue(buttons.map { it.text.toString() }.contains("Terms of use"))

        buttons.first { it.text.toString() == "Terms of use" }.performClick()
        val opened = Screens.nextStarted(about)
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        assertEquals("TERMS_OF_USE", opened.getStringExtra("ExtraLegalInfoType"))
    }

    companion object {
        /**
         * The value only has to match between the start call and the recorded request.
         */
        private const val REQUEST_TERMS = 17
    }
}
