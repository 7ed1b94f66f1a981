package com.ixtatia.bertha.android.start

import android.app.Service
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import androidx.work.WorkManager
import com.gojuno.koptional.Some
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodSyncWorker
import com.ixtatia.bertha.android.app.ui.MainActivity
import com.ixtatia.bertha.android.lib.api.model.FuelType
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Starts the app in Robolectric the way Android does: the stand-in server of stubs/server (when it is
 * on the test class path and no `bertha.server` is given), then the manifest's BerthaApp with its
 * onCreate, then MainActivity created and resumed; services the app starts are run as well.
 * Test classes using it run with [AppProcessTestRunner] and carry
 * `@LazyApplication(LazyApplication.LazyLoad.ON)`, so that the application is only created by
 * [startApp], after `bertha.server` is set.
 */
object AppStart {

    private var server: Any? = null

    /** Starts stubs/server on a free port and points `bertha.server` at it; returns the origin. */
    fun startServer(): String? {
        System.getProperty("bertha.server")?.let { return it }
        val serverClass = try {
            Class.forName("stubserver.StubServer")
        } catch (e: ClassNotFoundException) {
            return null
        }
        val started = serverClass.getMethod("start", Int::class.javaPrimitiveType).invoke(null, 0)
        server = started
        val baseUrl = serverClass.getMethod("baseUrl").invoke(started) as String
        System.setProperty("bertha.server", baseUrl)
        return baseUrl
    }

    fun stopServer() {
        server?.let {
            it.javaClass.getMethod("stop").invoke(it)
            System.clearProperty("bertha.server")
        }
        server = null
    }

    /**
     * The teardown of every job test: stops the stubs server and fails the test when an exception went
     * uncaught on any thread since the app's start (see [crashes]).
     */
    fun stop() {
        stopServer()
        assertEquals("uncaught exceptions (each would end the app on a device)", emptyList<Throwable>(), crashes.toList())
    }

    /**
     * Creates the application declared in the manifest as in a new process (see [ProcessState]):
     * its content providers first (see [AppProcessTestRunner]), then its onCreate.
     */
    fun startApp(): BerthaApp {
        AndroidKeyStoreStandIn.install()
        ProcessState.reset()
        watchForCrashes()
        return (RuntimeEnvironment.getApplication() as BerthaApp).also { networkConnected(it) }
    }

    /**
     * The device is online (Robolectric's default network is not connected), so WorkManager runs the
     * app's work that needs a connection; WorkManager's network callbacks are told.
     */
    private fun networkConnected(app: BerthaApp) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
    }

    /**
     * Exceptions no code caught since [startApp], on any thread (RxJava hands undelivered errors
     * to the thread's handler). On a device each of them ends the app's process.
     */
    val crashes: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    private fun watchForCrashes() {
        crashes.clear()
        val handler = Thread.UncaughtExceptionHandler { thread, e ->
            crashes += e
            System.err.println("Uncaught in ${thread.name}: $e")
        }
        Thread.currentThread().uncaughtExceptionHandler = handler
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /**
     * The card sync that BerthaApp's start enqueued has ended; until then its answer may arrive late and
     * overwrite a newer card list.
     */
    fun startCardSyncDone(app: BerthaApp): Boolean = WorkManager.getInstance(app)
        .getWorkInfosByTag(PaymentMethodSyncWorker::class.java.name).get()
        .let { syncs -> syncs.isNotEmpty() && syncs.all { it.state.isFinished } }

    /** Stores what the onboarding's four steps store, so that MainActivity opens on Explore. */
    fun completeOnboarding(app: BerthaApp, fuelType: FuelType = FuelType.e10,
                           trackingConsent: DataConsent = DataConsent.DISALLOWED) {
        app.getSharedPreferences("bertha_preferences", 0).edit().putString("TermsOfUseChoice", "ACCEPTED").commit()
        app.appComponent.fuelTypePref().set(Some(fuelType))
        app.appComponent.trackingConsent().set(trackingConsent)
        app.appComponent.crashReportingConsent().set(DataConsent.DISALLOWED)
    }

    /** Runs the main looper until [condition] holds; false when it did not within [timeout]. */
    fun waitFor(timeout: Duration = Duration.ofSeconds(8), condition: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + timeout.toNanos()
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            if (System.nanoTime() > deadline) return false
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [condition] holds; fails after [timeout]. */
    fun waitUntil(what: String, timeout: Duration = Duration.ofSeconds(10), condition: () -> Boolean) {
        if (!waitFor(timeout, condition)) fail("timed out waiting until $what")
    }

    /** Builds MainActivity and takes it through create, start and resume, then lets it settle. */
    fun startMainActivity(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(controller.get())
        return controller
    }

    /**
     * Runs the main looper (and the services the app asked to start) until the first screen shows
     * and a little after, so that posted work and animations are done.
     */
    fun settle(activity: MainActivity, timeout: Duration = Duration.ofSeconds(10)) {
        val deadline = System.nanoTime() + timeout.toNanos()
        var shownSince = 0L
        while (System.nanoTime() < deadline) {
            runStartedServices()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity.router.hasRootController()) {
                if (shownSince == 0L) shownSince = System.nanoTime()
                if (System.nanoTime() - shownSince > Duration.ofSeconds(2).toNanos()) return
            }
            Thread.sleep(20)
        }
    }

    private fun runStartedServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val component = intent.component ?: continue
            @Suppress("UNCHECKED_CAST")
            val serviceClass = Class.forName(component.className) as Class<out Service>
            Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1)
        }
    }

    /** The controller on top of the root router. */
    fun topController(activity: MainActivity): Controller? =
        activity.router.backstack.lastOrNull()?.controller()

    /** The texts the screen shows, top to bottom in view order. */
    fun visibleTexts(activity: MainActivity): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView) {
                val text = view.text?.toString()?.trim().orEmpty()
                val shown = if (text.isNotEmpty()) text else view.hint?.toString()?.trim().orEmpty()
                if (shown.isNotEmpty()) texts += shown
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
        }
        collect(activity.window.decorView)
        return texts
    }

    /** Draws the window onto a bitmap and writes it as PNG (needs `@GraphicsMode(NATIVE)`). */
    fun saveScreenshot(activity: MainActivity, file: File): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }
}
