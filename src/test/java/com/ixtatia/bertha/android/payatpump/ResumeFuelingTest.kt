package com.ixtatia.bertha.android.payatpump

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.widgets.ButtonWithSpinner
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpController
import com.ixtatia.bertha.android.start.AppProcessTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** J48: a fueling interrupted by the app's end is resumed at the next start, unless it is too old. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResumeFuelingTest {

    private var session: PumpSession? = null

    @After
    fun stop() {
        session?.stop()
    }

    /** What the select-pump screen persisted when the user picked pump 1, [minutesAgo] before this start. */
    private fun startAfterPumpSelected(minutesAgo: Long) = PumpSession().also {
        session = it
        it.signUp(CARD_PAYS)
        it.graph.fuelingFlowPoiIdPref().set(POI_ID)
        it.graph.fuelingFlowPumpIdPref().set("1")
        it.graph.fuelingFlowStepPref().set(1) // PumpSelected
        it.graph.fuelingFlowTimestampPref().set(System.currentTimeMillis() - minutesAgo * 60_000)
        it.startActivity()
    }

    private fun PumpSession.backstack() = activity.router.backstack.map { it.controller()::class.java }

    @Test
    fun interruptedFuelingIsResumedAtStart() {
        val s = startAfterPumpSelected(minutesAgo = 2)

        assertEquals(listOf(ExploreController::class.java, FillingStationDetailController::class.java,
            PaymentSelectPumpController::class.java), s.backstack())
        val screen = s.top as PaymentSelectPumpController
        s.waitUntil("the screen") { screen.view != null }
        val web = s.webView(screen, R.id.webview)
        s.waitUntil("the device-information page") { shadowOf(web).lastLoadedUrl != null }
        s.callBridge(web, "handleDeviceInformation", "{}")
        val continueButton = screen.view!!.findViewById<ButtonWithSpinner>(R.id.btn_continue)!!
        s.waitUntil("pump 1 selected again") { continueButton.state == ButtonWithSpinner.State.ENABLED }
    }

    @Test
    fun fuelingOlderThanTenMinutesIsDropped() {
        val s = startAfterPumpSelected(minutesAgo = 11)

        assertEquals(listOf(ExploreController::class.java), s.backstack())
        assertEquals(0, s.graph.fuelingFlowStepPref().get())
        assertEquals("", s.graph.fuelingFlowPoiIdPref().get())
    }
}
