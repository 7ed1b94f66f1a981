package com.ixtatia.bertha.android.onboarding

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.manager.PersistenceManager
import java.io.IOException
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers of the onboarding and legal tests: waits, views, links, and the stores they read. */
object Screens {

    /** The app id the app's LegalModule gives LDSSO. */
    const val LDSS_APP_ID = "YOUR_LDSS_APP_ID"

    /** The LDSSO package list the app has stored (downloaded or bundled), or null while none is. */
    fun storedLegalDocuments(): LegalInfoPackageList? = try {
        PersistenceManager(RuntimeEnvironment.getApplication()).loadLegalInfoPackageList(LDSS_APP_ID)
    } catch (e: IOException) {
        null
    }

    /** The app's stored preferences (rx-preferences' file). */
    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("bertha_preferences", 0)

    /** Waits until the controller on top of MainActivity's router is a [T] with its view attached. */
    inline fun <reified T : Controller> waitForScreen(activity: MainActivity): T {
        AppStart.waitUntil("${T::class.java.simpleName} shows") {
            (AppStart.topController(activity) as? T)?.isAttached == true
        }
        return AppStart.topController(activity) as T
    }

    fun <V : View> Controller.find(id: Int): V = view!!.findViewById<V>(id)!!

    fun <V : View> Activity.find(id: Int): V = findViewById<V>(id)!!

    /** Clicks the link reading [text] in [view], as LinkMovementMethod does on a tap. */
    fun clickLink(view: TextView, text: String) {
        val spanned = view.text as Spanned
        val span = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .firstOrNull { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == text }
            ?: throw AssertionError("no link \"$text\" in \"$spanned\"")
        span.onClick(view)
    }

    /** Clicks a toolbar's navigation (up) button. */
    fun clickNavigation(toolbar: Toolbar) {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it.contentDescription == toolbar.navigationContentDescription }
            .performClick()
    }

    /** The next activity [activity] started, or fails. */
    fun nextStarted(activity: Activity): Intent =
        shadowOf(activity).nextStartedActivity ?: throw AssertionError("no activity started")

    /** The e-mail an EmailOpener chooser intent composes. */
    fun composedEmail(chooser: Intent): Intent {
        assertTrue(chooser.action == Intent.ACTION_CHOOSER)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }
}
