/*
 * Checks three jobs that run without UI: the payment-method sync worker filling the card cache,
 * the active-users metrics rows stored in the app's SQLite file and sent to the stub server, and
 * the consent gate on analytics events. Each test builds its own PaymentAccountApp inside with, so
 * signUp, cachedCards, graph and server read as plain calls. It stores that app in started, and
 * the @After hook stops it. metricRows opens the database file read-only and queries it directly,
 * so a test can look at the table without going through the app's own data layer.
 */
package com.ixtatia.bertha.android.paymentaccount

import android.database.sqlite.SQLiteDatabase
import com.adjust.sdk.Adjust
import com.adobe.mobile.Analytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import com.ixtatia.bertha.android.start.AppStart.waitUntil
import org.robolectric.annotation.experimental.LazyApplication

/** The background jobs behind the payment account: card sync, active-users metrics, tracking consent. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentAccountBackgroundTest {

    private var started: PaymentAccountApp? = null

    @After
    fun stop() {
        started?.stop()
    }

    @Test
    fun paymentMethodSyncWorkerCachesTheCardsOfTheLoggedInUser() = with(PaymentAccountApp().also { started = it }) {
        val token = signUp()
        // The empty list is cached at log-in first. The later check for the card can then only
        // pass through the worker, not through log-in.
        waitUntil("empty card list cached at log-in") { cachedCards() == "[]" }
        // A card added elsewhere (another device) since.
        postCardForm(token)

        // Only schedule() is called here; the wait below is what shows the worker ran and cached
        // the card posted above.
        graph.paymentMethodSync().schedule()

        // CARD ends in 1111, so the cached JSON must carry those digits as last_digits.
        waitUntil("card cached by the worker") { cachedCards()?.contains("\"last_digits\":\"1111\"") == true }
    }

    @Test
    fun activeUsersAreCountedOnResumeAndSynchronisedToTheMetricsService() = with(PaymentAccountApp().also { started = it }) {
        startMainActivity()

        // Passes once there are exactly three rows, one per period, and every one of them is
        // marked synchronised.
        waitUntil("DAU, WAU and MAU rows synchronised") {
            metricRows().let { rows -> rows.size == 3 && rows.all { it.second } }
        }
        // The keys are told apart by shape. The day key is 10 characters long, the week key holds
        // a comma, and the month key is 7 characters with no comma. single() throws if zero or
        // several keys match, so each shape must occur exactly once.
        val keys = metricRows().map { it.first }
        val expected = mapOf(
            "dau" to keys.single { it.length == 10 },
            "wau" to keys.single { "," in it },
            "mau" to keys.single { it.length == 7 && "," !in it })
        for ((period, key) in expected) {
            // The server's count for each period must list this key with exactly one user.
            val counts = PaymentAccountApp.http.newCall(Request.Builder().url("${server.baseUrl()}/metrics/$period").build())
                .execute().use { it.body()!!.string() }
            assertTrue("$period: $counts", counts.contains("\"$key\":1"))
        }
    }

    @Test
    fun activeUsersAreNotCountedWhileTheFlagIsOff() = with(PaymentAccountApp().also { started = it }) {
        // The flag is turned off before the activity starts, so the resume that would count a user
        // already sees it off.
        setFlag("active_users_metrics", false)
        startMainActivity()
        // Four settle() calls of 300 ms each give the main looper 1.2 s, in which a row could
        // otherwise appear.
        repeat(4) { settle() }

        // An empty list also covers a missing database file or a missing table, since metricRows
        // returns empty in both cases.
        assertEquals(emptyList<Pair<String, Boolean>>(), metricRows())
    }

    @Test
    fun trackingEventsReachTheAnalyticsServicesOnlyWithConsent() = with(PaymentAccountApp(DataConsent.DISALLOWED).also { started = it }) {
        signUp()
        startMainActivity()
        open(RootScreen.AddPaymentMethod())
        awaitTop<AddPaymentMethodController>()
        val firebase = FirebaseAnalytics.getInstance(app)
        // With consent refused, the add-card screen's event must be absent from Analytics and
        // Firebase, and Adjust must hold no event token.
        assertFalse(Analytics.trackedActions.any { it.first == WEBVIEW })
        assertFalse(firebase.loggedEvents.any { it.first == WEBVIEW })
        assertTrue(Adjust.trackedEventTokens.isEmpty())

        graph.trackingConsent().set(DataConsent.ALLOWED)
        settle()

        // What was logged while refused (the screen's event, the Adjust-counted first launch) is dropped, not handed
        // on; the screen's next event is.
        assertFalse(Analytics.trackedActions.any { it.first == WEBVIEW })
        assertFalse(firebase.loggedEvents.any { it.first == WEBVIEW })
        assertTrue(Adjust.trackedEventTokens.isEmpty())
        // A new visit to the screen is the first event after consent, and it must reach Firebase.
        open(RootScreen.AddPaymentMethod())
        awaitTop<AddPaymentMethodController>()
        assertTrue(firebase.loggedEvents.any { it.first == WEBVIEW })

        // After consent is withdrawn, a third visit must add nothing. Each service then holds
        // exactly one event: the one from the visit made while consent was allowed.
        graph.trackingConsent().set(DataConsent.DISALLOWED)
        settle()
        open(RootScreen.AddPaymentMethod())
        awaitTop<AddPaymentMethodController>()
        assertEquals(1, Analytics.trackedActions.count { it.first == WEBVIEW })
        assertEquals(1, firebase.loggedEvents.count { it.first == WEBVIEW })
    }

    /** The app's Room table of active-users events: countBy and whether it reached the metrics service. */
    private fun PaymentAccountApp.metricRows(): List<Pair<String, Boolean>> {
        val file = app.getDatabasePath("bertha.sqlite")
        // No file means the app has not created its database yet, so there are no rows to read.
        if (!file.exists()) return emptyList()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            if (db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'ActiveUsersMetricsDTO'", null).use { it.count } == 0) {
                return emptyList()
            }
            db.rawQuery("SELECT countBy, isSynchronized FROM ActiveUsersMetricsDTO", null).use { c ->
                val rows = mutableListOf<Pair<String, Boolean>>()
                // isSynchronized is stored as an integer; 1 reads as true, and any other value
                // reads as false.
                while (c.moveToNext()) rows += c.getString(0) to (c.getInt(1) == 1)
                return rows
            }
        }
    }

    companion object {
        /**
         * Event name the add-card screen logs; the consent test counts it at each analytics
         * service.
         */
        const val WEBVIEW = "Pay_PaymentMethodAddedWebview"
    }
}
