/*
 * Sets up one app process for the pay-at-pump tests and gives them helpers to drive it.
 * Construction starts a stub server, points the app at it through the bertha.server system
 * property and starts the app. It then marks onboarding done, allows location and places the
 * device at the station, and fetches and activates feature flags. Callers then run signUp and
 * startActivity in that order, and stop() at the end. The helpers drive the UI and Rx results by
 * running the main looper through AppStart.waitUntil. Where the tests stand in for a web page,
 * they talk to the server directly over HttpURLConnection.
 */
package com.ixtatia.bertha.android.payatpump

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.data.auth.AuthService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.User
import com.ixtatia.bertha.android.start.AppStart
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Aral Holzmarktstraße, Berlin: a pay-at-pump station of stubs/server (pumps 1-3 free, 4 out of order). */
const val STATION_ID = "128b2f33-0c5c-4fd0-a6a3-a4506513270e"
const val POI_ID = "128b2f33-0c5c-4fd0-a6a3-a4506513270e"
const val CARD_PAYS = "4111111111111111"
const val CARD_3DS = "4000000000003220"
const val CARD_DECLINED = "4000000000000002"

/**
 * One app process against its own stubs server: onboarding done, location allowed and at the
 * station, flags fetched and activated as the app's flag sync would.
 */
class PumpSession(pumpingMillis: Long = 300, vararg flags: Pair<String, Boolean>) {

    /**
     * Property initializers run in declaration order, so the server and the bertha.server property
     * exist before startApp() on the next property runs.
     */
    val server: StubServer = StubServer.start(0).apply {
        setPumpingMillis(pumpingMillis)
        setPaymentMillis(300)
        flags.forEach { (name, on) -> setFlag(name, on) }
        System.setProperty("bertha.server", baseUrl())
    }
    val app: BerthaApp = AppStart.startApp()
    /**
     * A getter, so it reads app.appComponent afresh each time.
     */
    val graph get() = app.appComponent
    lateinit var activity: MainActivity
    /**
     * Set only by signUp(); stays null if that is never called.
     */
    var user: User? = null

    /**
     * Onboarding, location consent, permission and position are all set before the flags are
     * fetched; runBlocking waits for the suspending fetch, and activateFetched then makes the
     * fetched values live.
     */
    init {
        AppStart.completeOnboarding(app, FuelType.diesel)
        graph.locationConsentPref().set(DataConsent.ALLOWED)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The station's position, which the tests treat as in range.
        locateAt(52.5118, 13.4230)
        runBlocking { graph.featureFlagger().fetch() }
        graph.featureFlagger().activateFetched()
    }

    fun locateAt(lat: Double, lng: Double) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location must be enabled on the shadow manager for the simulated fix to be delivered.
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 10f
            // A current timestamp, so the fix is not taken as old.
            time = System.currentTimeMillis()
        })
    }

    /** Signs up through the app's AuthService; with [card], adds it on the payment provider's page as its form would. */
    fun signUp(card: String?) {
        // Sign-up waits until the card sync begun at app start is done.
        waitUntil("card sync of the start done") { AppStart.startCardSyncDone(app) }
        val auth = AuthService(graph.berthaApi(), graph.tokenStore())
        await(auth.signup("driver@mail.example", "secret-password", "Dana"))
        if (card != null) {
            // The list fetched at log-in lands first, so that it cannot overwrite the refreshed one.
            await(graph.paymentMethodService().paymentMethods.filter { it is PaymentMethodService.State.Data }.firstOrError())
            // Adds the card the way the payment page's form would, authorised by the fresh access
            // token; check throws unless the server answers 200.
            post("/payment-methods/", "bbToken" to graph.tokenStore().accessToken()!!, "lang" to "en",
                "holder" to "Dana Driver", "number" to card, "expiry" to "12/39", "cvc" to "123")
            // After the refresh, waits for a Data state with at least one method, since an earlier
            // emission may still be empty.
            await(graph.paymentMethodService().refresh())
            await(graph.paymentMethodService().paymentMethods
                .filter { (it as? PaymentMethodService.State.Data)?.data?.isNotEmpty() == true }.firstOrError())
        }
        await(graph.userService().refresh())
        // The signed-up user is taken from the first LoggedIn state after the refresh.
        user = await(graph.userService().state.filter { it is com.ixtatia.bertha.android.app.data.auth.UserService.State.LoggedIn }
            .firstOrError()).let { (it as com.ixtatia.bertha.android.app.data.auth.UserService.State.LoggedIn).user }
    }

    fun startActivity(): MainActivity {
        activity = AppStart.startMainActivity().get()
        return activity
    }

    fun stop() {
        server.stop()
        System.clearProperty("bertha.server")
        AppStart.stop()
    }

    /**
     * Null before startActivity(), so waitUntil can name the top screen in its message at any
     * point.
     */
    val top: Controller? get() = if (::activity.isInitialized) AppStart.topController(activity) else null

    /** Runs the main looper until [condition] holds (at most [seconds]). */
    fun waitUntil(what: String, seconds: Long = 10, condition: () -> Boolean) {
        AppStart.waitUntil("$what (top: ${top?.javaClass?.simpleName})", Duration.ofSeconds(seconds), condition)
    }

    inline fun <reified T : Controller> waitFor(seconds: Long = 10): T {
        // Reified T lets the wait test the top controller's own type; the cast below returns it
        // typed.
        waitUntil(T::class.java.simpleName, seconds) { top is T }
        return top as T
    }

    /** Station detail of the pay-at-pump station, then its Pay button. */
    inline fun <reified T : Controller> openPayAtPump(): T {
        activity.rootNavigator.navigateTo(RootScreen.FillingStationDetail(UUID.fromString(STATION_ID)))
        val detail = waitFor<FillingStationDetailController>()
        // isShown requires the button and all its parents to be visible, not just present in the
        // layout.
        waitUntil("the pay button") { detail.view?.findViewById<View>(R.id.btn_pay)?.isShown == true }
        click(detail, R.id.btn_pay)
        return waitFor<T>(15)
    }

    fun click(controller: Controller, id: Int) {
        controller.view!!.findViewById<View>(id)!!.performClick()
        // Runs main-looper tasks due within the next 100 ms of simulated time, so the click's
        // effects settle before the caller reads the UI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun webView(controller: Controller, id: Int): WebView = controller.view!!.findViewById<WebView>(id)!!

    /** The page's call of the app's JavaScript bridge `webviewCallbacks.<method>(args)`. */
    fun callBridge(webView: WebView, method: String, vararg args: String): Any? {
        // Reflection calls the bridge method as the page's JavaScript would; first throws
        // NoSuchElementException when no method has that name.
        val bridge = shadowOf(webView).getJavascriptInterface("webviewCallbacks")
        val m = bridge.javaClass.declaredMethods.first { it.name == method }
        m.isAccessible = true
        return m.invoke(bridge, *args)
    }

    /** GET on the server (redirects followed): the final URL and the body. */
    fun get(url: String): Pair<String, String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        // connection.url is read after the response has been opened, so it gives the URL the
        // redirects ended on.
        return connection.inputStream.bufferedReader().use { connection.url.toString() to it.readText() }
    }

    /** GET without following a redirect: its Location header. */
    fun redirectOf(url: String): String? {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        // Null when the response carries no Location header.
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    private fun post(path: String, vararg form: Pair<String, String>) {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out ->
            out.write(form.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        check(connection.responseCode == 200) { "POST $path: ${connection.responseCode}" }
    }

    /**
     * Waits without blocking the main looper: the subscription sets result or error, and the
     * looper runs until one of them is set. An error is rethrown as it came.
     */
    fun <T> await(single: Single<T>): T {
        var result: T? = null
        var error: Throwable? = null
        single.subscribe({ result = it }, { error = it })
        waitUntil("a result") { result != null || error != null }
        error?.let { throw it }
        return result!!
    }
}
