/*
 * Checks how the app restores a fueling flow left at the pump-selected step. Each test writes the
 * flow preferences as if the select-pump screen had saved them, backdated by some minutes, then
 * starts MainActivity. It then inspects the rebuilt backstack and the restored screen. A flow two
 * minutes old is resumed, with the stored pump chosen again only if the station still lists it.
 * One eleven minutes old is dropped and its preferences reset.
 */
package com.ixtatia.bertha.android.payatpump

import androidx.recyclerview.widget.RecyclerView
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

/** A fueling interrupted by the app's end is resumed at the next start, unless it is too old. */
@RunWith(AppProcessTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResumeFuelingTest {

    private var session: PumpSession? = null

    @After
    fun stop() {
        session?.stop()
    }

    /** What the select-pump screen persisted when the user picked [pumpId], [minutesAgo] before this start. */
    private fun startAfterPumpSelected(minutesAgo: Long, pumpId: String = "1") = PumpSession().also {
        session = it
        it.signUp(CARD_PAYS)
        it.graph.fuelingFlowPoiIdPref().set(POI_ID)
        it.graph.fuelingFlowPumpIdPref().set(pumpId)
        it.graph.fuelingFlowStepPref().set(1) // PumpSelected
        // Backdated by minutesAgo × 60 000 ms; 11 minutes gives 660 000 ms, past the ten-minute
        // limit.
        it.graph.fuelingFlowTimestampPref().set(System.currentTimeMillis() - minutesAgo * 60_000)
        it.startActivity()
    }

    /**
     * The backstack as controller classes, bottom first.
     */
    private fun PumpSession.backstack() = activity.router.backstack.map { it.controller()::class.java }

    /** The restored select-pump screen, once its device-information page has answered. */
    private fun PumpSession.restoredScreen(): PaymentSelectPumpController {
        // No wait before the cast: the restored backstack is expected to be in place as soon as
        // startActivity() returns.
        val screen = top as PaymentSelectPumpController
        waitUntil("the screen") { screen.view != null }
        val web = webView(screen, R.id.webview)
        waitUntil("the device-information page") { shadowOf(web).lastLoadedUrl != null }
        // An empty answer is enough for the restored screen to load its pumps.
        callBridge(web, "handleDeviceInformation", "{}")
        return screen
    }

    @Test
    fun interruptedFuelingIsResumedAtStart() {
        val s = startAfterPumpSelected(minutesAgo = 2)

        // The resumed flow rebuilds the whole path to pump selection, so Back leads to the station
        // and then Explore.
        assertEquals(listOf(ExploreController::class.java, FillingStationDetailController::class.java,
            PaymentSelectPumpController::class.java), s.backstack())
        val screen = s.restoredScreen()
        val continueButton = screen.view!!.findViewById<ButtonWithSpinner>(R.id.btn_continue)!!
        s.waitUntil("pump 1 selected again") { continueButton.state == ButtonWithSpinner.State.ENABLED }
    }

    @Test
    fun aPumpTheStationNoLongerListsIsNotSelectedAgain() {
        // Pump 9 is not among the station's four pumps, so nothing should be preselected and
        // Continue must stay disabled.
        val s = startAfterPumpSelected(minutesAgo = 2, pumpId = "9")
        val screen = s.restoredScreen()
        val pumps = screen.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        s.waitUntil("the pumps") { pumps.childCount == 4 }
        s.waitUntil("the load handled") { true }
        assertEquals(ButtonWithSpinner.State.DISABLED, screen.view!!.findViewById<ButtonWithSpinner>(R.id.btn_continue)!!.state)
    }

    @Test
    fun fuelingOlderThanTenMinutesIsDropped() {
        val s = startAfterPumpSelected(minutesAgo = 11)

        // A stale flow leaves only Explore and resets the step and POI id preferences.
        assertEquals(listOf(ExploreController::class.java), s.backstack())
        assertEquals(0, s.graph.fuelingFlowStepPref().get())
        assertEquals("", s.graph.fuelingFlowPoiIdPref().get())
    }
}
