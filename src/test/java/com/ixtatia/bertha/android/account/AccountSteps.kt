package com.ixtatia.bertha.android.account

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.auth.AuthService
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.start.AppStart
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/** Steps shared by the account tests: the app started past onboarding, a user, screen input. */
internal class AccountSteps {

    val server: StubServer = StubServer.start(0)
    lateinit var app: BerthaApp
    lateinit var activity: MainActivity

    /** The password the test users get: long and strong enough for the sign-up's strength rule. */
    val password = "Nimbus-Quartz-Falcon-42"

    init {
        System.setProperty("bertha.server", server.baseUrl())
    }

    fun stop() {
        server.stop()
        System.clearProperty("bertha.server")
        AppStart.stop()
    }

    /** Starts BerthaApp with the onboarding done (what its four steps store) and MainActivity on Explore. */
    fun startOnExplore(): AccountSteps {
        app = AppStart.startApp()
        AppStart.completeOnboarding(app)
        activity = AppStart.startMainActivity().get()
        return this
    }

    /** The app's own AuthService on the app's graph. */
    fun authService() = AuthService(app.appComponent.berthaApi(), app.appComponent.tokenStore())

    /** Signs a user up at the server through AuthService (tokens stored) and refreshes the app's user. */
    fun loggedInUser(email: String = "anna@mail.example", firstName: String = "Anna"): String {
        val result = authService().signup(email, password, firstName).blockingGet()
        assertTrue("sign-up failed: $result", result is Success)
        app.appComponent.userService().refresh().blockingGet()
        settle()
        return email
    }

    fun navigateTo(screen: RootScreen) {
        activity.rootNavigator.navigateTo(screen)
        settle()
    }

    fun top(): Controller? = AppStart.topController(activity)

    fun <T : View> view(id: Int): T = top()!!.view!!.findViewById<T>(id)!!

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        settle(200)
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    fun string(id: Int): String = app.getString(id)

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** MainActivity's "session expired, log in again" dialog, if it shows. */
    fun loginAgainDialog(): androidx.appcompat.app.AlertDialog? = ShadowDialog.getShownDialogs()
        .filterIsInstance<androidx.appcompat.app.AlertDialog>()
        .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == string(R.string.main_login_again_message) }

    /** Runs the main looper for a moment. */
    fun settle(millis: Long = 300) {
        val end = System.nanoTime() + millis * 1_000_000
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [condition] holds, at most [seconds]. */
    fun waitUntil(what: String, seconds: Long = 8, condition: () -> Boolean) {
        AppStart.waitUntil(what, Duration.ofSeconds(seconds), condition)
        settle(100)
    }
}
