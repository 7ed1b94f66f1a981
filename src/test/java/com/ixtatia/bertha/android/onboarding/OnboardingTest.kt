/*
 * Drives each onboarding step in a fresh app process under Robolectric. start() brings up the stub
 * server, the app and MainActivity in that order. The first test waits on the terms-of-use screen
 * the app opens by itself; the others jump to their step through rootNavigator. Each test then
 * clicks through its step and checks both the next screen and what was persisted, to preferences,
 * the LDSSO store or the app component's prefs. Screens supplies the screen waits and view
 * lookups, and AppStart the process lifecycle and the polling waitUntil. stop() runs after every
 * test.
 */
package com.ixtatia.bertha.android.onboarding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.Switch
import com.gojuno.koptional.Some
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentController
import com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.FuelTypeSelectorController
import com.ixtatia.bertha.android.app.ui.onboarding.laststep.LastStepController
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.onboarding.Screens.find
import com.ixtatia.bertha.android.onboarding.Screens.waitForScreen
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The four onboarding steps, each from the screen the step before leads to. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingTest {

    /**
     * Both are set only by start(), so any test must call it before touching them; lateinit makes
     * an earlier read throw.
     */
    private lateinit var app: BerthaApp
    private lateinit var activity: MainActivity

    /**
     * Runs after every test, failed ones included, and leaves teardown to AppStart.stop().
     */
    @After
    fun stop() {
        AppStart.stop()
    }

    /**
     * The server is started before the app that talks to it, and the activity only once the app
     * exists; get() yields the started MainActivity instance.
     */
    private fun start() {
        AppStart.startServer()
        app = AppStart.startApp()
        activity = AppStart.startMainActivity().get()
    }

    @Test
    fun acceptingTheTermsOfUseStoresItAndAsksForTheFuelType() {
        start()
        // No navigation here: with onboarding not yet done, the test expects the app itself to
        // open on the terms-of-use screen.
        val screen = waitForScreen<TermsOfUseController>(activity)
        // The legal documents the acceptance is stored with have been downloaded.
        waitUntil("legal documents are stored") { Screens.storedLegalDocuments() != null }
        // The form is only checked once the top loader is hidden, so the assertions below see its
        // settled state.
        waitUntil("the loader is gone") { screen.find<View>(R.id.loader_top).visibility == View.GONE }
        val btnContinue = screen.find<Button>(R.id.btn_next)
        // Continue starts disabled while the acceptance box is unticked; the click on the checkbox
        // is what should enable it.
        assertFalse("Continue needs the box ticked", btnContinue.isEnabled)

        screen.find<CheckBox>(R.id.checkbox_accept).performClick()
        // Enabling can land after a main-looper pass, so the test polls rather than asserting
        // right after the click.
        waitUntil("Continue is enabled") { btnContinue.isEnabled }
        btnContinue.performClick()

        waitForScreen<FuelTypeSelectorController>(activity)
        // Acceptance must show in two stores: the TermsOfUseChoice preference and the legal status
        // inside the stored LDSSO package list.
        assertEquals("ACCEPTED", Screens.prefs().getString("TermsOfUseChoice", null))
        assertTrue(Screens.storedLegalDocuments()!!.legalStatus.isAccepted)
    }

    @Test
    fun choosingAFuelTypeStoresItAndAsksForConsent() {
        start()
        // Jumps straight to this step, so the test does not depend on the terms-of-use step having
        // run.
        activity.rootNavigator.navigateTo(RootScreen.OnboardingFuelTypeSelector, true)
        val screen = waitForScreen<FuelTypeSelectorController>(activity)
        val btnDone = screen.find<Button>(R.id.btn_done)
        assertFalse("Done needs a fuel type", btnDone.isEnabled)

        // The radio button is picked by the enum's ordinal, so this only holds while the group's
        // children follow FuelType's declaration order.
        screen.find<RadioGroup>(R.id.fuel_type_selector).getChildAt(FuelType.diesel.ordinal).performClick()
        waitUntil("Done is enabled") { btnDone.isEnabled }
        btnDone.performClick()

        waitForScreen<ConsentController>(activity)
        // The preference holds an Optional, hence the expected value wrapped in Some.
        assertEquals(Some(FuelType.diesel), app.appComponent.fuelTypePref().get())
    }

    @Test
    fun acceptingConsentStoresEachSwitchAndTurnsTrackingOn() {
        start()
        activity.rootNavigator.navigateTo(RootScreen.OnboardingConsent, true)
        val screen = waitForScreen<ConsentController>(activity)
        val btnAccept = screen.find<View>(R.id.btn_accept)
        // Accept is disabled while every switch is off; turning on the tracking switch alone is
        // expected to enable it.
        assertFalse("Accept needs a switch on", btnAccept.isEnabled)

        screen.find<Switch>(R.id.switch_accept_tracking).performClick()
        waitUntil("Accept is enabled") { btnAccept.isEnabled }
        btnAccept.performClick()

        waitForScreen<LastStepController>(activity)
        // Only tracking was switched on, so crash reporting stays DISALLOWED: each switch is
        // stored on its own.
        assertEquals(DataConsent.ALLOWED, app.appComponent.trackingConsent().get())
        assertEquals(DataConsent.DISALLOWED, app.appComponent.crashReportingConsent().get())
        // BerthaApp hands the stored consent to the tracker.
        assertEquals(DataConsent.ALLOWED, track.consent)
    }

    @Test
    fun skippingConsentDisallowsBoth() {
        start()
        activity.rootNavigator.navigateTo(RootScreen.OnboardingConsent, true)
        val screen = waitForScreen<ConsentController>(activity)
        // Both switches are turned on first, so the assertions below show that Skip overrides them
        // rather than merely keeping defaults.
        screen.find<Switch>(R.id.switch_accept_tracking).performClick()
        screen.find<Switch>(R.id.switch_accept_crash_reporting).performClick()

        screen.find<View>(R.id.btn_skip).performClick()

        waitForScreen<LastStepController>(activity)
        // Despite both switches being on, skipping stores DISALLOWED for each.
        assertEquals(DataConsent.DISALLOWED, app.appComponent.trackingConsent().get())
        assertEquals(DataConsent.DISALLOWED, app.appComponent.crashReportingConsent().get())
    }

    @Test
    fun finishingTheOnboardingLeavesExploreAlone() {
        start()
        activity.rootNavigator.navigateTo(RootScreen.OnboardingLastStep)
        val screen = waitForScreen<LastStepController>(activity)

        screen.find<View>(R.id.btn_next).performClick()

        waitForScreen<ExploreController>(activity)
        // A backstack of exactly one means Explore replaced the onboarding screens instead of
        // being pushed on top of them, so Back cannot lead into onboarding again.
        assertEquals(1, activity.router.backstackSize)
    }
}
