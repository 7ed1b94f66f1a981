/*
 * Tests how an onboarded user is asked to accept changed legal documents again. The first test
 * points the app at its own stub server serving legal revision 2 through the bertha.server system
 * property, and stores ACCEPTED. It then waits until LDSSO stores IN_NEED_OF_REACCEPTANCE during a
 * first start, and expects the acceptance screen on a second start. The second test stores
 * IN_NEED_OF_REACCEPTANCE up front, then follows the what-changed link, its contact link and the
 * toolbar's back navigation. stop() shuts the server down and clears the property so neither leaks
 * into later tests.
 */
package com.ixtatia.bertha.android.legal

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseAcceptanceController
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseWhatsChangedController
import com.ixtatia.bertha.android.onboarding.Screens
import com.ixtatia.bertha.android.onboarding.Screens.clickLink
import com.ixtatia.bertha.android.onboarding.Screens.clickNavigation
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
import org.robolectric.annotation.experimental.LazyApplication
import stubserver.StubServer

/** Re-accepting changed legal documents and what changed in them. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LegalAcceptanceTest {

    /**
     * Set only by the test that starts its own server, and null otherwise.
     */
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
        System.clearProperty("bertha.server")
        AppStart.stop()
    }

    /** The app with its onboarding completed and the given terms-of-use status stored. */
    private fun startOnboardedApp(termsOfUseChoice: String) {
        // Onboarding is completed first, so the TermsOfUseChoice written next replaces whatever
        // onboarding stored.
        AppStart.completeOnboarding(AppStart.startApp())
        // commit writes synchronously, so the choice is stored before startMainActivity runs.
        Screens.prefs().edit().putString("TermsOfUseChoice", termsOfUseChoice).commit()
    }

    @Test
    fun newTermsOnTheServerAreReAcceptedAfterAnUpdate() {
        server = StubServer.start(0).also {
            System.setProperty("bertha.server", it.baseUrl())
            // Revision 2 on the server is what makes the accepted terms out of date.
            it.setLegalRevision(2)
        }
        // A process whose stored PreviousAppVersion (none: 0) is below both change codes that
        // BerthaApp passes, as after an update from an old version, with the old terms accepted.
        startOnboardedApp("ACCEPTED")

        // That start shows Explore: the first screen is chosen before LDSSO has checked the server.
        val firstStart = AppStart.startMainActivity()
        // The wait is on the stored choice, not on a screen, because this start stays on Explore.
        waitUntil("LDSSO asks for re-acceptance") {
            Screens.prefs().getString("TermsOfUseChoice", null) == "IN_NEED_OF_REACCEPTANCE"
        }
        // The first activity is torn down completely before the second one starts.
        firstStart.pause().stop().destroy()

        // The next start asks to re-accept both documents.
        val activity = AppStart.startMainActivity().get()
        val screen = waitForScreen<TermsOfUseAcceptanceController>(activity)
        assertEquals("I accept the terms of use and the privacy policy.",
            screen.find<TextView>(R.id.checkbox_accept_text).text.toString())
        val btnContinue = screen.find<Button>(R.id.btn_accept)
        assertFalse("Continue needs the box ticked", btnContinue.isEnabled)
        screen.find<CheckBox>(R.id.checkbox_accept).performClick()
        // The button is enabled some time after the tick, so that is awaited.
        waitUntil("Continue is enabled") { btnContinue.isEnabled }
        btnContinue.performClick()

        waitForScreen<ExploreController>(activity)
        // A back stack of one shows Explore replaced the acceptance screen instead of being pushed
        // on top of it.
        assertEquals(1, activity.router.backstackSize)
        assertEquals("ACCEPTED", Screens.prefs().getString("TermsOfUseChoice", null))
        val stored = Screens.storedLegalDocuments()!!.legalStatus
        // The stored status now carries the server's revision 2, marked accepted.
        assertEquals(2, stored.revision)
        assertTrue(stored.isAccepted)
    }

    @Test
    fun whatChangedIsShownFromTheReAcceptanceAndOffersContact() {
        AppStart.startServer()
        // Storing IN_NEED_OF_REACCEPTANCE directly reaches the acceptance screen on the first
        // start, without the server round-trip the other test needs.
        startOnboardedApp("IN_NEED_OF_REACCEPTANCE")
        val activity = AppStart.startMainActivity().get()
        val acceptance = waitForScreen<TermsOfUseAcceptanceController>(activity)

        clickLink(acceptance.find(R.id.txt_subhead), "See what has changed")

        val screen = waitForScreen<TermsOfUseWhatsChangedController>(activity)
        assertTrue(AppStart.visibleTexts(activity).contains("You can now delete your account from the app."))
        clickLink(screen.find(R.id.txt_get_in_touch), "Get in touch")
        val email = Screens.composedEmail(Screens.nextStarted(activity))
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertArrayEquals(arrayOf("feedback@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // The toolbar's navigation button leads back to the acceptance screen.
        clickNavigation(screen.find(R.id.toolbar))
        waitForScreen<TermsOfUseAcceptanceController>(activity)
    }
}
