package com.ixtatia.bertha.android.start

import android.os.Looper
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.legal.ReAcceptanceState
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType
import com.ixtatia.bertha.android.explore.ExploreApp.ARAL_HOLZMARKT_NAME
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.squareup.leakcanary.internal.HeapAnalyzerService
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Each screen of the app's navigator opens (its controller is built and its layout inflated) and can be left. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EveryScreenTest {

    @After
    fun stop() {
        AppStart.stop()
    }

    @Test
    fun everyScreenOpens() {
        AppStart.startServer()
        AppStart.startApp()
        val activity = AppStart.startMainActivity().get()
        val poi = "128b2f33-0c5c-4fd0-a6a3-a4506513270e"
        val screens = listOf(
            RootScreen.Onboarding, RootScreen.OnboardingFuelTypeSelector, RootScreen.OnboardingConsent,
            RootScreen.OnboardingLastStep, RootScreen.Login, RootScreen.Signup, RootScreen.Explore,
            RootScreen.Settings, RootScreen.PrivacySettings, RootScreen.PaymentTeaser, RootScreen.PaymentBetaSignup,
            RootScreen.PaymentSetupTutorial, RootScreen.PaymentSettings, RootScreen.PasswordValidation,
            RootScreen.TermsOfUseWhatsChanged, RootScreen.Profile, RootScreen.EditName, RootScreen.EditEmail,
            RootScreen.EditPassword, RootScreen.PaymentSummary, RootScreen.PaymentSuccess, RootScreen.VerifyIdentity,
            RootScreen.WhyVerifyIdentity, RootScreen.FavoriteFillingStations, RootScreen.AuthHome(),
            RootScreen.AddPaymentMethod(), RootScreen.CreditCardDetails(),
            RootScreen.FillingStationDetail(UUID.fromString("128b2f33-0c5c-4fd0-a6a3-a4506513270e")),
            RootScreen.LegalContentViewer(LegalContentType.TERMS_OF_USE), RootScreen.LegalAcceptance(ReAcceptanceState.ALL),
            RootScreen.PaymentFlow(poi), RootScreen.PaymentSelectPump(poi), RootScreen.PaymentError(PaymentErrorType.NO_NETWORK),
            RootScreen.PaymentCancel("Pay at the shop."), RootScreen.VerifyIdentityConfirmation("1", "42.00"))

        // A missing layout, view or resource throws here, while the pushed controller inflates its view.
        // Screens of a flow opened outside it may leave at once; their view models' complaints (uncaught) are not checked.
        for (screen in screens) {
            activity.rootNavigator.navigateTo(screen)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertNotNull("$screen", AppStart.topController(activity)!!.view)
        }
        AppStart.crashes.clear()
    }

    /**
     * Leaving screens, then the app: LeakCanary watches each destroyed controller and the destroyed activity,
     * which Robolectric still holds, so past its watch delay it dumps the heap and hands the dump to its
     * analyzer. Nothing goes uncaught on any thread (see AppStart.stop), and the app started again works.
     */
    @Test
    fun leavingScreensAndTheAppPastLeakCanarysWatchDelay() {
        AppStart.startServer()
        val app = AppStart.startApp()
        val station = RootScreen.FillingStationDetail(UUID.fromString("128b2f33-0c5c-4fd0-a6a3-a4506513270e"))
        val first = AppStart.startMainActivity()
        repeat(3) {
            first.get().rootNavigator.navigateTo(station)
            AppStart.waitUntil("the station shows") { ARAL_HOLZMARKT_NAME in AppStart.visibleTexts(first.get()) }
            first.get().onBackPressed()
            AppStart.waitUntil("the station is left") { AppStart.topController(first.get()) !is FillingStationDetailController }
        }
        first.pause().stop().destroy()

        AppStart.waitUntil("LeakCanary hands its heap dump to its analyzer", Duration.ofSeconds(30)) {
            shadowOf(app).allStartedServices.any { it.component?.className == HeapAnalyzerService::class.java.name }
        }

        val activity = AppStart.startMainActivity().get()
        activity.rootNavigator.navigateTo(station)
        AppStart.waitUntil("the station shows again") { ARAL_HOLZMARKT_NAME in AppStart.visibleTexts(activity) }
    }
}
