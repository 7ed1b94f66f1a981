/*
 * Runs account, settings and privacy flows end to end against the started app through an
 * AccountSteps helper that starts, navigates, types, clicks and waits. Every test calls
 * startOnExplore, drives the UI, then checks the outcome both in the app's state and by calling
 * the server API or auth service directly. Asynchronous outcomes are awaited with waitUntil before
 * they are asserted, and top() gives the controller on top of the router.
 */
package com.ixtatia.bertha.android.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.auth.InvalidateAuthTokenWorker
import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker
import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController
import com.ixtatia.bertha.android.app.ui.auth.login.LoginController
import com.ixtatia.bertha.android.app.ui.auth.signup.SignupController
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.profile.ProfileController
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailController
import com.ixtatia.bertha.android.app.ui.profile.edit_name.EditNameController
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordController
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsController
import com.ixtatia.bertha.android.app.ui.settings.SettingsController
import com.ixtatia.bertha.android.app.ui.favorites.FavoriteFillingStationsController
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.errorreporting.report
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import io.sentry.Sentry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** One test per account, settings and privacy job, driven through the started app against the stubs server. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own steps, and stop runs
     * after every test, including failing ones.
     */
    private val steps = AccountSteps()

    @After
    fun stop() = steps.stop()

    /**
     * Takes the current user state once from the user service's stream, blocking until it has
     * emitted.
     */
    private fun loggedInState() = steps.app.appComponent.userService().state.blockingFirst()

    /** The auth home leads to sign-up and log-in; its FAQ item opens the help page; back closes it. */
    @Test
    fun authHomeOffersSignupAndLogin() = with(steps) {
        startOnExplore()
        navigateTo(RootScreen.AuthHome())

        click(R.id.btn_register)
        assertTrue(top() is SignupController)
        // Back returns to the auth home, which must be on top again before the next button can be
        // clicked.
        activity.onBackPressed(); settle()
        click(R.id.btn_login)
        assertTrue(top() is LoginController)
        activity.onBackPressed(); settle()

        val auth = top() as AuthHomeController
        // The FAQ entry lives in the toolbar menu, so it is triggered through the menu rather than
        // by a view click.
        auth.view!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.faq, 0)
        // Reads the intent the activity started to check the help page it opened.
        assertEquals("http://www.fuel-app.example/tipps", shadowOf(activity).nextStartedActivity.dataString)
        activity.onBackPressed(); settle()
        // The help page opens outside the router, so this back press pops the auth home itself and
        // leaves explore on top.
        assertTrue(top() is ExploreController)
    }

    /** Signing up from Settings' profile row creates the account, logs in and goes on to Settings. */
    @Test
    fun signupCreatesTheAccountAndReturnsToTheTarget() = with(steps) {
        startOnExplore()
        navigateTo(RootScreen.AuthHome(RootScreen.Settings))
        click(R.id.btn_register)

        type(R.id.edit_first_name, "Berta")
        type(R.id.edit_email, "berta@mail.example")
        type(R.id.edit_password, password)
        click(R.id.switch_accept_tos)
        settle(400) // the strength meter waits 250 ms for typing to pause
        click(R.id.btn_submit)

        waitUntil("Settings after sign-up") { top() is SettingsController }
        // Two entries remain, so the auth home and sign-up screens are not left under Settings.
        assertEquals(2, activity.router.backstackSize)
        assertEquals("Berta", (loggedInState() as UserService.State.LoggedIn).user.first_name)
        // Logging in directly with the same credentials shows that the account exists at the
        // server, not only in the app.
        assertTrue(authService().login("berta@mail.example", password).blockingGet() is Success)
    }

    /** Logging in with the right password stores the session and returns to the target. */
    @Test
    fun loginWithTheRightPasswordLogsIn() = with(steps) {
        startOnExplore()
        // Creates the account through the auth service instead of the UI, so only the login screen
        // is exercised.
        authService().signup("carl@mail.example", password, "Carl").blockingGet()
        // Clears the stored tokens so the login below starts without a session.
        app.appComponent.tokenStore().clearTokens().blockingAwait()
        navigateTo(RootScreen.AuthHome(RootScreen.Settings))
        click(R.id.btn_login)

        type(R.id.edit_email, "carl@mail.example")
        type(R.id.edit_password, password)
        click(R.id.btn_submit)

        waitUntil("Settings after log-in") { top() is SettingsController }
        assertEquals("carl@mail.example", (loggedInState() as UserService.State.LoggedIn).user.email)
        assertTrue(app.appComponent.tokenStore().getHasAccessTokenSync())
    }

    /** A 401 on `me` ends the session and asks to log in again; logging in returns to the map. */
    @Test
    fun expiredSessionAsksToLogInAgain() = with(steps) {
        startOnExplore()
        loggedInUser("dora@mail.example", "Dora")
        // The token is read first so that the same session can be ended at the server directly.
        val token = app.appComponent.tokenStore().accessToken()!!
        app.appComponent.berthaApi().logout("Bearer $token").blockingGet() // the server forgets the session
        // The refresh makes the app use the ended session, which is what the 401 case needs.
        app.appComponent.userService().refresh().blockingGet()

        // The dialog appears asynchronously, so the test polls for it before checking that the
        // token and user state were cleared.
        waitUntil("the login-again dialog") { loginAgainDialog() != null }
        assertNull(app.appComponent.tokenStore().accessToken())
        assertEquals(UserService.State.LoggedOut, loggedInState())
        // Confirming the dialog leads to the auth home rather than straight to the login form.
        loginAgainDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(top() is AuthHomeController)

        click(R.id.btn_login)
        type(R.id.edit_email, "dora@mail.example")
        type(R.id.edit_password, password)
        click(R.id.btn_submit)
        waitUntil("the map after logging in again") { top() is ExploreController }
        assertTrue(loggedInState() is UserService.State.LoggedIn)
    }

    /** The profile shows the user; logging out clears the session and ends it at the server. */
    @Test
    fun profileShowsTheUserAndLogsOut() = with(steps) {
        startOnExplore()
        loggedInUser("emil@mail.example", "Emil")
        // Kept so that, after logout, the test can check the server no longer accepts this
        // session.
        val token = app.appComponent.tokenStore().accessToken()!!
        navigateTo(RootScreen.Profile)
        assertEquals("Emil", view<TextView>(R.id.profile_name).text.toString())
        assertEquals("emil@mail.example", view<TextView>(R.id.profile_email).text.toString())

        click(R.id.btn_logout)
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("profile closed") { top() is ExploreController }
        assertFalse(app.appComponent.tokenStore().getHasAccessTokenSync())
        assertEquals(UserService.State.LoggedOut, loggedInState())

        // Logout leaves the server call to work tagged with the worker's class name, and the
        // lambda reads the current work infos on each call.
        val work = { WorkManager.getInstance(app).getWorkInfosByTag(InvalidateAuthTokenWorker::class.java.name).get() }
        waitUntil("the token invalidation work") { work().any { it.state.isFinished } }
        // Exactly one such work item exists, and it succeeded.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work().map { it.state })
        // Using the old token again gives 401, showing that the worker ended the session at the
        // server.
        assertEquals(401, app.appComponent.berthaApi().logout("Bearer $token").blockingGet().code())
    }

    /** Editing the name updates it at the server and in the app's user. */
    @Test
    fun editNameSavesTheNewName() = with(steps) {
        startOnExplore()
        loggedInUser()
        navigateTo(RootScreen.Profile)
        click(R.id.profile_name)
        assertTrue(top() is EditNameController)

        type(R.id.edit_first_name, "Annika")
        click(R.id.btn_submit)

        waitUntil("back on the profile") { top() is ProfileController }
        // Checks the server's copy first, then waits for the profile to show the new name, since
        // the view updates asynchronously.
        assertEquals("Annika", app.appComponent.berthaApi().me().blockingGet().body()!!.first_name)
        waitUntil("profile shows the name") { view<TextView>(R.id.profile_name).text.toString() == "Annika" }
    }

    /** Editing the e-mail address with the current password changes the login address. */
    @Test
    fun editEmailChangesTheAddress() = with(steps) {
        startOnExplore()
        loggedInUser()
        navigateTo(RootScreen.EditEmail)
        assertTrue(top() is EditEmailController)

        type(R.id.edit_email, "anna.new@mail.example")
        type(R.id.edit_password, password)
        click(R.id.btn_submit)

        // Saving closes the edit screen and returns to explore, because the screen was opened
        // directly over it.
        waitUntil("screen closed") { top() is ExploreController }
        assertEquals("anna.new@mail.example", app.appComponent.berthaApi().me().blockingGet().body()!!.email)
        // Logging in with the new address checks that the server changed the login, not just the
        // stored profile.
        assertTrue(authService().login("anna.new@mail.example", password).blockingGet() is Success)
    }

    /** Changing the password makes the new one the login password. */
    @Test
    fun changePasswordSetsTheNewPassword() = with(steps) {
        startOnExplore()
        val email = loggedInUser()
        navigateTo(RootScreen.EditPassword)
        assertTrue(top() is EditPasswordController)
        val newPassword = "Harbour-Violet-Engine-77"

        type(R.id.edit_old_password, password)
        type(R.id.edit_new_password, newPassword)
        type(R.id.edit_new_password_match, newPassword)
        settle(400) // the strength meter waits 250 ms for typing to pause
        click(R.id.btn_submit)

        waitUntil("screen closed") { top() is ExploreController }
        assertTrue(authService().login(email, newPassword).blockingGet() is Success)
        // The old password must now be refused, so a change that only added a second password
        // would fail here.
        assertFalse(authService().login(email, password).blockingGet() is Success)
    }

    /** Settings, with the fetched flags active, leads to log-in, privacy settings and favourites. */
    @Test
    fun settingsHubLeadsToItsScreens() = with(steps) {
        startOnExplore()
        // Waits until the fetched flags are stored in the remote preferences, with login_signup
        // marking the fetch as done.
        waitUntil("flags fetched") { app.getSharedPreferences("features_remote", 0).contains("login_signup") }
        // Applies the fetched flags before Settings is built.
        app.appComponent.featureFlagger().activateFetched()
        navigateTo(RootScreen.Settings)

        // While logged out, the profile row shows the logged-out label and leads to the auth home.
        assertEquals(string(R.string.settings_btn_auth_logged_out), view<TextView>(R.id.profile_subheader).text.toString())
        click(R.id.layout_profile)
        assertTrue(top() is AuthHomeController)
        activity.onBackPressed(); settle()
        click(R.id.btn_privacy_settings)
        assertTrue(top() is PrivacySettingsController)
        activity.onBackPressed(); settle()
        click(R.id.btn_favorites)
        assertTrue(top() is FavoriteFillingStationsController)
        activity.onBackPressed(); settle()

        // Logging in while Settings is open must update the profile row without reopening the
        // screen.
        loggedInUser("fritz@mail.example", "Fritz")
        assertEquals("Fritz", view<TextView>(R.id.profile_title).text.toString())
        click(R.id.layout_profile)
        assertTrue(top() is ProfileController)
    }

    /** The privacy switches store the consents and switch tracking and crash reporting. */
    @Test
    fun privacySwitchesChangeTheConsents() = with(steps) {
        startOnExplore()
        navigateTo(RootScreen.PrivacySettings)

        // One click turns tracking consent to ALLOWED, both in the stored consent and in the
        // tracker's own consent.
        click(R.id.switch_allow_tracking)
        assertEquals(DataConsent.ALLOWED, app.appComponent.trackingConsent().get())
        assertEquals(DataConsent.ALLOWED, track.consent)

        click(R.id.switch_allow_crash_reporting)
        assertEquals(DataConsent.ALLOWED, app.appComponent.crashReportingConsent().get())
        // With consent allowed, a reported error reaches the Sentry client, giving one captured
        // event.
        report.error(IllegalStateException("reported"))
        assertEquals(1, Sentry.getStoredClient()!!.capturedEvents.size)

        click(R.id.switch_allow_crash_reporting)
        assertEquals(DataConsent.DISALLOWED, app.appComponent.crashReportingConsent().get())
        // After the second click disallows it, a new error is dropped and the count stays at one.
        report.error(IllegalStateException("dropped"))
        assertEquals(1, Sentry.getStoredClient()!!.capturedEvents.size)
    }

    /** Feedback opens an e-mail to the feedback address; FAQ and privacy FAQ open their pages. */
    @Test
    fun feedbackAndHelpLinksFireTheirIntents() = with(steps) {
        startOnExplore()
        navigateTo(RootScreen.Settings)

        click(R.id.btn_feedback)
        // Feedback starts a chooser, so the e-mail intent is read from its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", email.dataString)
        assertEquals(listOf("feedback@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // Only checks that the body contains the version line, not its full text.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App version: Android 2.13.0"))

        click(R.id.btn_faq)
        assertEquals("http://www.app-help.example/tipps", shadowOf(activity).nextStartedActivity.dataString)

        navigateTo(RootScreen.PrivacySettings)
        click(R.id.privacy_faq_link)
        assertEquals("https://www.fuelapp.example/faq/payment-security", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Feature flags: the sync worker the app schedules fetches `flags`; they apply once activated. */
    @Test
    fun featureFlagSyncFetchesFlagsActivatedLater() = with(steps) {
        // Set on the stubs server before start, so the first fetch returns edit_profile as false.
        server.setFlag("edit_profile", false)
        startOnExplore()
        val flags = app.appComponent.featureFlagService()
        assertTrue(flags.enabled(Feature.edit_profile)) // default until fetched and activated

        val work = WorkManager.getInstance(app)
        waitUntil("flags fetched") {
            app.getSharedPreferences("features_remote", 0).contains("edit_profile")
        }
        // The fetch came from work queued under the worker's class name tag, not from the test
        // itself.
        assertTrue(work.getWorkInfosByTag(FeatureFlagSyncWorker::class.java.name).get().isNotEmpty())
        assertTrue(flags.enabled(Feature.edit_profile)) // fetched, not yet active
        app.appComponent.featureFlagger().activateFetched()
        // The fetched false value applies only after activation, and login_signup stays enabled.
        assertFalse(flags.enabled(Feature.edit_profile))
        assertTrue(flags.enabled(Feature.login_signup))
    }
}
