/*
 * Screen where the user picks a pump at a station and starts fueling. User input (continue button,
 * back, toolbar, pump taps) and the WebView's JavaScript callbacks and load errors all become
 * intentions, with Init and the poi id from the args emitted first. render applies each state to
 * the views: station text, pump list, content or progress visibility, and the continue button's
 * mode. handleCommand either pushes a cancel dialog or loads the device-information URL into the
 * WebView, whose answer comes back as an intention. The adapter is created in onViewBound, so that
 * must run before render.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.widgets.ButtonWithSpinner
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Pump
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpCommand.*
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpIntention.*
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.extensions.exhaust
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Bundle key for the poi id; the secondary constructor writes it and poiId reads it back.
 */
private const val EXTRA_POI_ID = "EXTRA_POI_ID"

class PaymentSelectPumpController(bundle: Bundle) : ViewModelController<PaymentSelectPumpState,
    PaymentSelectPumpIntention, PaymentSelectPumpCommand>(bundle) {

    @Inject
    override lateinit var viewModel: PaymentSelectPumpViewModel

    override val layout: Int
        get() = R.layout.payment_select_pump_controller

    /**
     * The non-null assertion throws if the args were built without EXTRA_POI_ID, so create this
     * controller through the poiId constructor.
     */
    internal val poiId get() = args.getString(EXTRA_POI_ID)!!

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    // views
    private val pumpRecyclerView: RecyclerView by bindView(R.id.recycler_view)
    private val txtStationName: TextView by bindView(R.id.txt_station_name)
    private val txtStationAddress: TextView by bindView(R.id.txt_station_address)
    private val progressBarLoadingData: ProgressBar by bindView(R.id.progress_bar_loading_data)
    private val lytStationDetail: View by bindView(R.id.lyt_station_detail)
    private val txtHeadline: TextView by bindView(R.id.txt_headline)
    private val webView: WebView by bindView(R.id.webview)
    internal val btnContinue: ButtonWithSpinner by bindView(R.id.btn_continue)
    internal val toolbar by bindView<Toolbar>(R.id.toolbar)

    // adapter
    private lateinit var adapter: PaymentSelectPumpAdapter

    // intentions
    internal val onBackPressed = PublishRelay.create<Unit>()
    /**
     * Fed by the private onPumpSelected function, which drops taps while fueling is in progress.
     */
    internal val onPumpSelected = PublishRelay.create<Pump>()
    /**
     * Shared by the WebView error handler and the JavaScript bridge. Android calls
     * JavascriptInterface methods on a WebView background thread, so accept can be called off the
     * main thread here.
     */
    internal val deviceInformationIntentions = PublishRelay.create<PaymentSelectPumpIntention>()

    override val intentions: Observable<out PaymentSelectPumpIntention> by views.lazy {
        // The menu click stream is shared so both filters below use one subscription. RxBinding
        // keeps only one listener per view, so a second subscription would replace the first.
        val menuItemClicks = toolbar.itemClicks().share()

        // startWith puts Init ahead of every user event, so the view model gets the poi id first.
        // With the device-information flag on, Init also triggers the RetrieveDeviceInformation
        // command.
        Observable.mergeArray(
            btnContinue.clicks().map { ButtonContinueClicked },
            onBackPressed.map { CancelClicked },
            onPumpSelected.map { PumpSelected(it) },
            toolbar.navigationClicks().map { CancelClicked },
            menuItemClicks.filter { it.itemId == R.id.faq }.map { FaqClicked },
            menuItemClicks.filter { it.itemId == R.id.hoa_i}.map { InfoClicked },
            deviceInformationIntentions
        ).startWith(Init(this.poiId))
    }

    constructor(poiId: String) : this(
        BundleBuilder()
            .putString(EXTRA_POI_ID, poiId)
            .build()
    )

    /**
     * The steps run in order and later ones override earlier ones. For example, when
     * dataSetChanged is true and a pump is selected without fueling, the button is first set to
     * DISABLED, then set to ENABLED by the final block. When fueling is in progress, it ends as
     * LOADING and the progress dialog is requested.
     */
    override fun render(state: PaymentSelectPumpState) {
        adapter.updatePumps(state.pumps)

        if (state.dataSetChanged) {
            btnContinue.state = ButtonWithSpinner.State.DISABLED

            txtStationName.text = state.station?.name
            txtStationAddress.text = state.station?.address

            showContent()
        }

        // Set after updatePumps so the selection applies to the current list.
        adapter.selectedPump = state.selectedPump

        if (state.loadingData) {
            hideContent()
            btnContinue.state = ButtonWithSpinner.State.DISABLED
        }

        if (state.fuelingInProgress) {
            btnContinue.state = ButtonWithSpinner.State.LOADING
            // Throws if fuelingInProgress is set without a selected pump. The view model only
            // starts the fueling wait after reading selectedPump with a non-null assertion.
            showFuelingInProgressDialog(state.selectedPump!!.name)
        } else {
            btnContinue.state =
                if (state.selectedPump != null) ButtonWithSpinner.State.ENABLED
                else ButtonWithSpinner.State.DISABLED
        }
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        val layoutInflater = LayoutInflater.from(view.context)
        // Taps go through the private onPumpSelected guard, not straight to the relay.
        adapter = PaymentSelectPumpAdapter(layoutInflater) { onPumpSelected(it) }
        pumpRecyclerView.adapter = adapter

        toolbar.inflateMenu(R.menu.hoa_info_faq)

        pumpRecyclerView.setHasFixedSize(true)
        // Pumps are laid out in one horizontal row.
        pumpRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        setupWebview()
    }

    private fun setupWebview() {
        val webSettings = webView.settings
        // JavaScript is required because the device-information page reports back through the
        // bridge registered below. The page's script must use the name webviewCallbacks.
        webSettings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // Load failures are reported as intentions, so the view model navigates to an
                // error screen.
                handleWebviewError(errorCode)
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
        webView.addJavascriptInterface(WebviewCallbacks(), "webviewCallbacks")
    }

    /**
     * ERROR_HOST_LOOKUP becomes the internet error, which leads to the NO_NETWORK error screen.
     * Any other code, or null, becomes the generic device-information error.
     */
    internal fun handleWebviewError(errorCode: Int?) {
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            deviceInformationIntentions.accept(DeviceInformationInternetError)
        } else {
            deviceInformationIntentions.accept(DeviceInformationError)
        }
    }

    /**
     * Returning true consumes back. The view model then either shows the cancel dialog or resets
     * the flow and leaves.
     */
    override fun handleBack(): Boolean {
        onBackPressed.accept(Unit)
        return true
    }

    /**
     * The when is an expression passed to exhaust, so a new command subclass without a branch
     * fails to compile.
     */
    override fun handleCommand(command: PaymentSelectPumpCommand) {
        when (command) {
            is ShowCancelDialog -> showCancelDialog(command.pumpName)
            is RetrieveDeviceInformation -> webView.loadUrl(command.url)
        }.exhaust()
    }

    private fun onPumpSelected(pump: Pump) {

        // render sets LOADING while fueling is in progress, so changing the pump mid-fueling is
        // ignored.
        if (btnContinue.state == ButtonWithSpinner.State.LOADING) {
            return
        }

        onPumpSelected.accept(pump)
    }

    /**
     * render calls this on every state with fuelingInProgress. Without these guards, a second
     * dialog would be pushed, or a dialog would land on top of another screen.
     */
    private fun showFuelingInProgressDialog(pumpName: String) {
        val isDialogShown = router.backstack.firstOrNull {
            it.controller() is PaymentPumpingInProgressDialog
        } != null

        if (isDialogShown) {
            return
        }
        // last() is only reached when the backstack is non-empty.
        val isControllerOnTop = router.backstack.any() && router.backstack.last().controller() is PaymentSelectPumpController
        if (!isControllerOnTop) {
            return
        }
        router.pushController(
            RouterTransaction.with(PaymentPumpingInProgressDialog(pumpName))
                .withDialogFadeHandler()
        )
    }

    /**
     * Shows the progress bar and hides the station details, headline and pump list; showContent
     * below does the reverse.
     */
    private fun hideContent() {
        progressBarLoadingData.setGone(false)
        lytStationDetail.setGone(true)
        txtHeadline.setGone(true)
        pumpRecyclerView.setGone(true)
    }

    private fun showContent() {
        progressBarLoadingData.setGone(true)
        lytStationDetail.setGone(false)
        txtHeadline.setGone(false)
        pumpRecyclerView.setGone(false)
    }

    private fun showCancelDialog(pumpName: String) {
        // activity!! throws if the controller is detached. The pump name fills the placeholder of
        // the string resource.
        val dialogBodyMessage = activity!!.getString(R.string.payment_cancel_body_while_pumping, pumpName)
        router.pushController(
            RouterTransaction.with(PaymentCancelDialog(dialogBodyMessage))
                .withDialogFadeHandler()
        )
    }

    private inner class WebviewCallbacks {

        @JavascriptInterface
        fun handleDeviceInformation(deviceInformation: String) {
            deviceInformationIntentions.accept(DeviceInformation(deviceInformation))
        }

        @JavascriptInterface
        fun handleDeviceInformationError() {
            deviceInformationIntentions.accept(DeviceInformationError)
        }
    }
}
