/*
 * Tests that the legal documents are downloaded and stored on the first start, and what is stored
 * when the server cannot be reached. startApp sets the bertha.server property to the given origin
 * and starts the app and MainActivity. It returns only once the documents are stored and the terms
 * label on the onboarding screen is visible. The first test serves revision 3 and checks the
 * stored status and both languages. The second points at a server already stopped and expects
 * revision -1 and the bundled text.
 */
package com.ixtatia.bertha.android.legal

import android.view.View
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.ixtatia.bertha.android.onboarding.Screens
import com.ixtatia.bertha.android.onboarding.Screens.find
import com.ixtatia.bertha.android.onboarding.Screens.waitForScreen
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitUntil
import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.data.LegalInfoType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import stubserver.StubServer

/** LDSSOService fetching the legal documents at the first start, and its bundled fallback. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LegalDocumentsDownloadTest {

    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
        System.clearProperty("bertha.server")
        AppStart.stop()
    }

    /** Starts the app against [origin]; returns once the documents are stored and the loader gone. */
    private fun startApp(origin: String) {
        System.setProperty("bertha.server", origin)
        AppStart.startApp()
        val activity = AppStart.startMainActivity().get()
        val screen = waitForScreen<TermsOfUseController>(activity)
        waitUntil("the documents are stored") { Screens.storedLegalDocuments() != null }
        waitUntil("the terms show") { screen.find<View>(R.id.txt_terms_of_use_label).visibility == View.VISIBLE }
    }

    @Test
    fun theServersRevisionIsStoredInBothLanguages() {
        // Revision 3 is set so the stored content can only have come from this server.
        server = StubServer.start(0).also { it.setLegalRevision(3) }
        startApp(server!!.baseUrl())

        val stored = Screens.storedLegalDocuments()!!
        assertEquals(3, stored.legalStatus.revision)
        // A freshly downloaded revision needs consent and is not yet accepted.
        assertTrue(stored.legalStatus.isConsentNeeded)
        assertFalse(stored.legalStatus.isAccepted)
        val byLanguage = stored.legalInfoPackageList.associateBy { it.legalInfoLanguage }
        // Exactly German and English are stored, no more and no fewer.
        assertEquals(setOf(LegalInfoLanguage.GERMAN, LegalInfoLanguage.ENGLISH), byLanguage.keys)
        // Every LegalInfoType's English HTML must carry the server's revision.
        LegalInfoType.values().forEach { type ->
            assertTrue(byLanguage.getValue(LegalInfoLanguage.ENGLISH).getLegalInfo(type).htmlContent.contains("Revision 3"))
        }
        assertTrue(byLanguage.getValue(LegalInfoLanguage.GERMAN).termsOfUse.htmlContent
            .contains("<h1>Nutzungsbedingungen</h1>"))
        // The terms span two lines; the line break between "the" and the link stays.
        assertTrue(byLanguage.getValue(LegalInfoLanguage.ENGLISH).termsOfUse.htmlContent.contains("See also the\n<a"))
    }

    @Test
    fun withTheServerDownTheBundledDocumentsAreUsed() {
        // An origin on which nothing listens any more.
        val gone = StubServer.start(0)
        // The origin is read before stopping, so it names an address where nothing answers and
        // every download fails.
        val origin = gone.baseUrl()
        gone.stop()

        startApp(origin)

        // A failed download leaves revision -1 in the stored status, as this test requires.
        assertEquals(-1, Screens.storedLegalDocuments()!!.legalStatus.revision)
        // blockingGet waits for the service's single value, the terms text.
        val terms = AppStart.startApp().appComponent.legalContentService()
            .getLegalContent(LegalContentType.TERMS_OF_USE).blockingGet()
        // The text is passed as the message so a failure prints what was returned.
        assertTrue(terms, terms.contains("Bundled placeholder"))
    }
}
