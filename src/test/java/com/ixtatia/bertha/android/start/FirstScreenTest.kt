package com.ixtatia.bertha.android.start

import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.gojuno.koptional.Some
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * MainActivity started through BerthaApp shows the onboarding's terms of use on a first run and
 * Explore once the onboarding is completed.
 */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FirstScreenTest {

    @After
    fun stop() {
        AppStart.stop()
    }

    @Test
    fun firstRunShowsTheTermsOfUse() {
        AppStart.startServer()
        val app = AppStart.startApp()
        assertOnCreateRanWhole(app)

        val activity = AppStart.startMainActivity().get()

        assertTrue(AppStart.topController(activity) is TermsOfUseController)
    }

    @Test
    fun completedOnboardingShowsExplore() {
        AppStart.startServer()
        val app = AppStart.startApp()
        assertOnCreateRanWhole(app)
        // What the onboarding's four steps store.
        app.getSharedPreferences("bertha_preferences", 0).edit()
            .putString("TermsOfUseChoice", "ACCEPTED").commit()
        app.appComponent.fuelTypePref().set(Some(FuelType.e10))
        app.appComponent.trackingConsent().set(DataConsent.DISALLOWED)
        app.appComponent.crashReportingConsent().set(DataConsent.DISALLOWED)

        val activity = AppStart.startMainActivity().get()

        assertTrue(AppStart.topController(activity) is ExploreController)
    }

    /** The last steps of BerthaApp.onCreate's main-process branch have left their marks. */
    private fun assertOnCreateRanWhole(app: com.ixtatia.bertha.android.app.BerthaApp) {
        assertEquals(2130002, app.getSharedPreferences("bertha_preferences", 0).getInt("PreviousAppVersion", 0))
    }
}
