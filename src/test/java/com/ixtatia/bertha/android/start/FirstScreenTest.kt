package com.ixtatia.bertha.android.start

import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController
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
        AppStart.completeOnboarding(app)

        val activity = AppStart.startMainActivity().get()

        assertTrue(AppStart.topController(activity) is ExploreController)
    }

    /** The last steps of BerthaApp.onCreate's main-process branch have left their marks. */
    private fun assertOnCreateRanWhole(app: com.ixtatia.bertha.android.app.BerthaApp) {
        assertEquals(2130002, app.getSharedPreferences("bertha_preferences", 0).getInt("PreviousAppVersion", 0))
    }
}
