package com.ixtatia.bertha.android.paymentaccount

import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.auth.AuthService
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.usecase.auth.SignupUseCase
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.start.AppStart
import com.ixtatia.bertha.android.start.AppStart.waitUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import stubserver.StubServer

/**
 * The app started against a stubs server of the test's own (so that the test can set its flags),
 * with the onboarding done, and the steps a user takes before the payment-account screens:
 * sign-up, and a card added on the payment provider's page.
 */
class PaymentAccountApp(trackingConsent: DataConsent = DataConsent.DISALLOWED) {

    val server: StubServer = StubServer.start(0).also { System.setProperty("bertha.server", it.baseUrl()) }
    val app: BerthaApp = AppStart.startApp()
    val graph get() = app.appComponent
    lateinit var activity: MainActivity
        private set

    init {
        AppStart.completeOnboarding(app, trackingConsent = trackingConsent)
    }

    fun stop() {
        server.stop()
        System.clearProperty("bertha.server")
        AppStart.stop()
    }

    fun startMainActivity(): MainActivity = AppStart.startMainActivity().get().also { activity = it }

    /** Sets a flag at the server and lets the app fetch and activate it, as at its next start. */
    fun setFlag(name: String, enabled: Boolean) {
        server.setFlag(name, enabled)
        runBlocking { graph.featureFlagger().fetch() }
        graph.featureFlagger().activateFetched()
    }

    /** Signs up through the app's own use case; returns the access token. */
    fun signUp(): String {
        waitUntil("card sync of the start done") { AppStart.startCardSyncDone(app) }
        val auth = AuthService(graph.berthaApi(), graph.tokenStore())
        val result = SignupUseCase(auth, graph.userService(), graph.featureFlagSync())
            .execute(EMAIL, PASSWORD, "Paula").blockingGet()
        assertTrue("sign-up: $result", result is Success)
        return graph.tokenStore().accessToken()!!
    }

    /** What the payment provider's page sends when the user submits its card form. */
    fun postCardForm(accessToken: String, number: String = CARD) {
        val form = FormBody.Builder().add("bbToken", accessToken).add("lang", "en").add("holder", "Paula Pay")
            .add("number", number).add("expiry", "12/39").add("cvc", "123").build()
        http.newCall(Request.Builder().url(server.baseUrl() + "/payment-methods/").post(form).build()).execute()
            .use { assertTrue("card form: ${it.code()}", it.code() == 200 && "Card added" in it.body()!!.string()) }
    }

    /** Signs up and adds a card, then refreshes user and cards as the add-card screen does. */
    fun signUpWithCard(): String {
        val token = signUp()
        waitUntil("card list fetched at log-in") { cachedCards() == "[]" }
        postCardForm(token)
        assertTrue(graph.addPaymentMethodUseCase().execute().blockingGet() is Success)
        return token
    }

    fun cachedCards(): String? = app.getSharedPreferences("bertha_preferences", 0).getString("CachedPaymentMethods", null)

    /** A fingerprint sensor with one enrolled finger. */
    fun fingerprintSensor() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
    }

    fun open(screen: RootScreen) {
        activity.rootNavigator.navigateTo(screen)
        settle()
    }

    fun top(): Controller? = AppStart.topController(activity)

    inline fun <reified T : Controller> awaitTop(): T {
        waitUntil("${T::class.java.simpleName} on top") { top() is T && top()!!.isAttached }
        return top() as T
    }

    fun <V : View> Controller.find(id: Int): V = view!!.findViewById<V>(id)!!

    fun click(controller: Controller, id: Int) {
        controller.find<View>(id).performClick()
        settle()
    }

    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Calls a method of the object a WebView page reaches as `webviewCallbacks`, from another thread as WebView does. */
    fun callPage(webviewCallbacks: Any, method: String) {
        val m = webviewCallbacks.javaClass.getDeclaredMethod(method).apply { isAccessible = true }
        val thread = Thread { m.invoke(webviewCallbacks) }
        thread.start()
        thread.join()
        settle()
    }

    companion object {
        const val EMAIL = "paula@example.org"
        const val PASSWORD = "secret-pass-1"
        const val CARD = "4111111111111111"
        /** Aral Holzmarktstraße (Berlin), pay at pump. */
        const val POI = "128b2f33-0c5c-4fd0-a6a3-a4506513270e"
        val http = OkHttpClient()
    }
}
