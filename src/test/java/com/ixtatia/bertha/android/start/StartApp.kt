package com.ixtatia.bertha.android.start

import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start command: `mvn test -Dtest=StartApp` starts the stubs server and the app, prints the
 * texts of the first screen and saves a picture of it (`-Dbertha.screenshot=<file.png>`, default
 * target/first-screen.png). `-Dbertha.server=<origin>` uses that server instead of the stubs.
 */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @After
    fun stop() {
        AppStart.stop()
    }

    @Test
    fun start() {
        val server = AppStart.startServer()
        println("Server: ${server ?: "none (the app's own hosts)"}")
        AppStart.startApp()
        println("BerthaApp.onCreate done")

        val activity = AppStart.startMainActivity().get()
        val screen = AppStart.topController(activity)
        println("First screen: ${screen?.javaClass?.simpleName ?: "none"}")
        AppStart.visibleTexts(activity).forEach { println("  $it") }

        val file = File(System.getProperty("bertha.screenshot") ?: "target/first-screen.png")
        println("Screenshot: ${AppStart.saveScreenshot(activity, file)}")
    }
}
