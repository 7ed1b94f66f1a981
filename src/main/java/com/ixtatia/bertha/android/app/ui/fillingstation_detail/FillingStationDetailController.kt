/*
 * Shows the detail screen for one filling station as a Conductor controller driven by a view
 * model. Widget events and dialog results are merged into a single intention stream. The view
 * model answers with states, which render() draws onto the bound views, and with one-shot
 * commands, which handleCommand() carries out. The station id travels in the argument bundle and
 * becomes the first Init intention. Payment navigation goes through an injected coordinator: it
 * gets saved state in onSaveInstanceState and restored state in onInject, through the
 * instanceState field set by onRestoreInstanceState.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.common.emails.DataIssueType
import com.ixtatia.bertha.android.app.ui.common.emails.titleRes
import com.ixtatia.bertha.android.app.ui.common.formatDistance
import com.ixtatia.bertha.android.app.ui.common.getIconRes
import com.ixtatia.bertha.android.app.ui.common.widgets.ButtonWithSpinner
import com.ixtatia.bertha.android.app.ui.common.widgets.OtherFuelStationBrandIconDrawable
import com.ixtatia.bertha.android.app.ui.coordinator.InstanceState
import com.ixtatia.bertha.android.app.ui.explore.locationconsent.LocationConsentManager
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets.AnimatedHeightContainer
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets.ExpandableSection
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets.FillingStationDetailCommand
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets.FillingStationDetailMap
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets.FuelPriceList
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets.OpeningHourList
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets.PaymentsSoftLaunchTeaser
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.android.dialog
import com.ixtatia.bertha.android.lib.android.expandLinks
import com.ixtatia.bertha.android.lib.android.extensions.safeSetMyLocationEnabled
import com.ixtatia.bertha.android.lib.android.extensions.setCheckedWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.android.extensions.userTriggeredCheckedChanges
import com.ixtatia.bertha.android.lib.android.widgets.GoogleMapConductorBridge
import com.ixtatia.bertha.android.lib.api.model.Directions
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.ixtatia.bertha.android.lib.extensions.exhaust
import com.ixtatia.bertha.android.lib.extensions.formatToShort
import com.ixtatia.bertha.android.lib.extensions.mapIfNotNull
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import io.reactivex.Observable
import java.util.UUID
import javax.inject.Inject

/**
 * The primary constructor takes a Bundle so Conductor can recreate the controller from its
 * arguments. The secondary UUID constructor is the one to call in code, because it writes the id
 * under the key that getStationId reads.
 */
class FillingStationDetailController(bundle: Bundle) : ViewModelController<FillingStationDetailState, FillingStationDetailIntention,
    FillingStationDetailCommand>(bundle) {

    private val txtOpeningState: TextView by bindView(R.id.txt_station_opening_state)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val map: FillingStationDetailMap by bindView(R.id.fillingstation_detail_map)
    private val imgIcon: ImageView by bindView(R.id.img_icon)
    private val txtStationName: TextView by bindView(R.id.txt_station_name)
    private val txtAddress: TextView by bindView(R.id.txt_address)
    private val btnFavorite: CheckBox by bindView(R.id.btn_favorite)
    private val txtDistanceTime: TextView by bindView(R.id.txt_distance_time)
    private val txtDistance: TextView by bindView(R.id.txt_distance)
    private val btnGetDirections: Button by bindView(R.id.btn_get_directions)
    private val openingHourSection: ExpandableSection by bindView(R.id.opening_hour_section)
    private val openingHourList: OpeningHourList by bindView(R.id.opening_hours)
    private val priceTimestampSection: ExpandableSection by bindView(R.id.section_prices_timestamp)
    private val txtPriceTimestamp: TextView by bindView(R.id.txt_prices_updated_at)
    private val fuelPriceList: FuelPriceList by bindView(R.id.fuel_prices)
    private val appRatingBannerContainer: AnimatedHeightContainer by bindView(R.id.app_rating_banner_container)
    private val btnReportIssue: View by bindView(R.id.btn_report_issue)
    private val paymentButtonContainer: View by bindView(R.id.payment_button_container)
    private val btnPay: ButtonWithSpinner by bindView(R.id.btn_pay)
    private val paymentSoftLaunchTeaser: PaymentsSoftLaunchTeaser by bindView(R.id.payment_soft_launch_teaser)
    private val txtPricesUpdateExpl: TextView by bindView(R.id.txt_prices_update_explanation)

    /**
     * The items are listed in DataIssueType.values() order, and the item click at the intentions
     * stream maps an index back through values()[it]. Both lookups must keep using the same
     * ordering, or a click would report the wrong issue type.
     */
    private val reportIssueReasonDialog by dialog<Unit?> { activity, _ ->
        AlertDialog.Builder(activity)
            .setTitle(R.string.fillingstation_detail_report_issue_reason_title)
            .setItems(DataIssueType.values().map { activity.getString(it.titleRes()) }.toTypedArray(), clickHandler)
            .create()
    }
    /**
     * This dialog and the payment method error dialog below have only an OK button and no click
     * handler. Their dismissals are the only signal they send back, and each becomes an intention
     * that lets the view model clear its show flag.
     */
    private val locationNotAvailableDialog by dialog<Unit?> { activity, _ ->
        AlertDialog.Builder(activity)
            .setMessage(R.string.filling_station_detail_location_not_available_msg)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
    private val paymentMethodErrorDialog by dialog<Unit?> { activity, _ ->
        AlertDialog.Builder(activity)
            .setMessage(R.string.filling_station_detail_payment_method_error_msg)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    @Inject
    lateinit var locationConsentManager: LocationConsentManager

    @Inject
    lateinit var coordinator: FillingStationDetailCoordinator

    @Inject
    override lateinit var viewModel: FillingStationDetailViewModel

    /**
     * Built once on first use and then reused. It dereferences activity!!, so the first access
     * must happen while the controller is attached to an activity.
     */
    private val otherFuelStationBrandIconDrawable by lazy {
        OtherFuelStationBrandIconDrawable(activity!!)
    }

    override val layout: Int = R.layout.fillingstation_detail_controller
    /**
     * Holds the restored bundle from onRestoreInstanceState until onInject passes it to the
     * coordinator. The coordinator is only restored if injection runs after this field has been
     * set.
     */
    private var instanceState: Bundle? = null

    /**
     * Stays null until the first Initialized state is rendered. Until then, the lambdas for
     * directions, share and teaser-close return null instead of an intention carrying a station.
     */
    private var station: FillingStation? = null
    /**
     * Starts as a stream that never emits and is replaced in onViewBound. The merged intention
     * stream reads this field when it is built, so it must be built after onViewBound, or
     * terms-of-use link clicks are never observed.
     */
    private var termsOfUseLinkClicks: Observable<String> = Observable.never()

    /**
     * Init is emitted first so the view model can start loading before any user event. The rest
     * are user or dialog events, plus coordinator payment errors. Because this is lazy,
     * initIntention, which is declared further down, is already initialised when the stream is
     * built.
     */
    override val intentions: Observable<FillingStationDetailIntention> by views.lazy {
        Observable.mergeArray<FillingStationDetailIntention>(
            Observable.just(initIntention),
            btnFavorite.userTriggeredCheckedChanges()
                .map { FillingStationDetailIntention.ToggleFavorite },
            btnGetDirections.clicks().mapIfNotNull { station?.let { FillingStationDetailIntention.GetDirections(it) } },
            openingHourSection.clicks().map { FillingStationDetailIntention.ToggleOpeningHours },
            priceTimestampSection.clicks().map { FillingStationDetailIntention.TogglePriceTimestamp },
            btnReportIssue.clicks().map { FillingStationDetailIntention.ReportIssueClicked },
            btnPay.clicks().map { FillingStationDetailIntention.PayAtPumpClicked },
            toolbar.itemClicks().filter { it.itemId == R.id.action_share }
                .mapIfNotNull { station?.let { FillingStationDetailIntention.Share(it) } },
            imgIcon.longClicks().map { FillingStationDetailIntention.LogoLongPressed },
            reportIssueReasonDialog.itemClicks().map { FillingStationDetailIntention.ReportIssueReasonSelected(DataIssueType.values()[it]) },
            reportIssueReasonDialog.dismissals.map { FillingStationDetailIntention.ReportIssueReasonDialogDismissed },
            paymentSoftLaunchTeaser.learnMoreClicks().map { FillingStationDetailIntention.LearnMoreAboutBerthaPayEarlyAccess },
            paymentSoftLaunchTeaser.closeClicks()
                .mapIfNotNull { station?.let { FillingStationDetailIntention.DismissPaymentSoftLaunchTeaser(it) } },
            termsOfUseLinkClicks.map { FillingStationDetailIntention.ViewTermsOfUse },
            locationNotAvailableDialog.dismissals.map { FillingStationDetailIntention.LocationNotAvailableDismissed },
            coordinator.errorEvents().map { FillingStationDetailIntention.PaymentNavigationError },
            paymentMethodErrorDialog.dismissals.map { FillingStationDetailIntention.DismissPaymentNavigationErrorDialog }
        )
    }

    /**
     * Evaluated at construction time, so a missing or non-UUID id in the arguments fails as soon
     * as the controller is created.
     */
    internal val initIntention =
        FillingStationDetailIntention.Init(getStationId())

    constructor(fillingStationId: UUID) : this(
        BundleBuilder().putSerializable(EXTRA_FILLING_STATION_ID, fillingStationId).build()
    )

    /**
     * Permission results go straight to the consent manager, which owns the location permission
     * flow started by the RequestLocation command.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        locationConsentManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Injection has to come first, because the coordinator only exists once the component has
     * filled it in.
     */
    override fun onInject(component: ControllerComponent) {
        component.inject(this)

        instanceState?.let {
            coordinator.onRestoreSavedInstanceState(InstanceState(it))
        }
    }

    /**
     * Runs each time a view is bound. It wires the map lifecycle, the toolbar, the rating banner
     * and the terms-of-use link before any state is rendered.
     */
    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        // Hands savedViewState to the bridge so the embedded map can restore its own view state.
        GoogleMapConductorBridge.start(this, map, savedViewState)

        setupLocationConsentManager()

        // The map is a static preview here; users cannot pan or zoom it.
        map.interactionsEnabled = false

        // Tying the subscription to autoDispose keeps the pop handler from outliving the view.
        autoDispose(toolbar.navigationClicks())
            .subscribe { router.popController(this@FillingStationDetailController) }

        with(toolbar) {
            inflateMenu(R.menu.fillingstation_detail)
        }

        addAppRatingBanner()
        // Turns the part of the explanation string tagged with the "tou" key into a clickable
        // link. Its clicks are stored before the intention stream is built.
        val expandedTermsOfUseMessage = view.context
            .expandLinks(R.string.fillingstation_detail_price_update_source_explanation,
                LINK_TERMS_OF_USE)
        termsOfUseLinkClicks = expandedTermsOfUseMessage.clicks
        expandedTermsOfUseMessage.applyTo(txtPricesUpdateExpl)
    }

    /**
     * With requestPermissionOnStart off, no permission prompt appears on opening. The prompt only
     * starts when handleCommand receives RequestLocation and calls onLocationRequired.
     */
    private fun setupLocationConsentManager() {
        locationConsentManager.apply {
            consentMessageResId = R.string.filling_station_detail_location_permission_msg
            settingsPointerTitleResId = R.string.filling_station_detail_location_permission_settings_title
            settingsPointerMessageResId = R.string.filling_station_detail_location_permission_settings_msg
            requestPermissionOnStart = false
        }
    }

    /**
     * Re-applied on every attach, so the my-location layer is enabled again whenever the screen
     * comes back.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        initMapOptions()
    }

    /**
     * A failed load closes the screen by popping this controller. While loading, the views are
     * left as they are.
     */
    override fun render(state: FillingStationDetailState) {
        when (state) {
            is FillingStationDetailState.Initialized -> renderInitializedState(state)
            is FillingStationDetailState.LoadingFailed -> router.popController(this)
            is FillingStationDetailState.Loading -> Unit
        }
    }

    /**
     * Copies every flag in the state onto the views on each render, so the screen always reflects
     * the latest state rather than a history of changes.
     */
    private fun renderInitializedState(state: FillingStationDetailState.Initialized) {
        station = state.fillingStation
        station?.let {
            txtStationName.text = it.name
            toolbar.title = it.name
            txtAddress.text = it.address
            // Setting the checkbox without triggering its listener stops a render from feeding
            // back into userTriggeredCheckedChanges as a new ToggleFavorite.
            btnFavorite.setCheckedWithoutTriggeringListener(state.isFavorite)

            fuelPriceList.setPrices(it.prices)
            openingHourList.hours = it.opening_hours

            priceTimestampSection.setGone(!state.priceTimestampVisible)
            // If prices_updated_at is null, the timestamp text is not touched, so text from an
            // earlier render stays in place.
            it.prices_updated_at?.let {
                val timestamp = it.formatToShort()
                txtPriceTimestamp.text =
                    activity!!.getString(R.string.fillingstation_detail_prices_updated_at, timestamp)
            }

            // Stations of the other brand share one lazily built drawable; every other brand maps
            // to an icon resource.
            if (it.brand == FillingStationBrand.other) {
                imgIcon.setImageDrawable(otherFuelStationBrandIconDrawable)
            } else {
                imgIcon.setImageResource(it.brand.getIconRes())
            }

            showOpeningState(state.stationOpeningState)

            map.station = it
        }
        // The map always receives the directions, even null. The distance texts are only rewritten
        // when directions exist, so older values remain otherwise.
        map.directions = state.directions
        state.directions?.let {
            showDistanceEstimate(it)
        }

        openingHourSection.expanded = state.openingHoursExpanded
        // Each dialog is shown or dismissed on every render, which keeps its visibility tied to
        // the state flag, including after the view is recreated.
        if (state.showReportIssueReasonDialog) {
            reportIssueReasonDialog.show()
        } else {
            reportIssueReasonDialog.dismiss()
        }

        priceTimestampSection.expanded = state.priceTimestampExpanded
        paymentButtonContainer.setGone(!state.paymentButtonVisible)
        paymentSoftLaunchTeaser.setGone(!state.paymentSoftLaunchTeaserVisible)
        // The pay button shows its spinner while the state reports loading, and is enabled
        // otherwise.
        btnPay.state = if (state.showLoading) ButtonWithSpinner.State.LOADING else ButtonWithSpinner.State.ENABLED

        if (state.showLocationNotAvailable) {
            locationNotAvailableDialog.show()
        } else {
            locationNotAvailableDialog.dismiss()
        }
        if (state.showPaymentMethodError) {
            paymentMethodErrorDialog.show()
        } else {
            paymentMethodErrorDialog.dismiss()
        }
    }

    /**
     * The label is made visible first because an earlier Other state may have hidden it. Closing
     * soon and closed-until use the error colour, and open 24h uses the positive colour.
     */
    private fun showOpeningState(openingState: StationOpeningState) {
        txtOpeningState.setGone(false)
        when (openingState) {
            StationOpeningState.ClosingSoon -> {
                txtOpeningState.setText(R.string.fillingstation_detail_closing_soon)
                txtOpeningState.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.error
                    )
                )
            }
            StationOpeningState.Open24H -> {
                txtOpeningState.setText(
                    R.string.fillingstation_detail_open_24h
                )
                txtOpeningState.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.positive
                    )
                )
            }
            is StationOpeningState.ClosedUntil -> {
                txtOpeningState.text =
                    activity!!.getString(R.string.fillingstation_detail_closed_until, openingState.dateTime)
                txtOpeningState.setTextColor(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.error
                    )
                )
            }
            StationOpeningState.Other -> txtOpeningState.setGone(true)
        }
    }

    private fun showDistanceEstimate(routeInfo: Directions) {
        // Seconds are truncated to whole minutes, so 119 s gives 1 minute.
        val minutes = routeInfo.duration_seconds.toInt() / 60
        // Under an hour as whole minutes, otherwise as hours with one decimal
        val eta: Pair<Any, String> = when {
            minutes < 60 && minutes >= 0 -> minutes to activity!!.getString(
                R.string.filling_station_detail_time_unit_short_minutes
            )
            else -> String.format("%.1f", minutes / 60.0) to activity!!.getString(
                R.string.filling_station_detail_time_unit_short_hours
            )
        }
        txtDistanceTime.text = activity!!.getString(
            R.string.filling_station_detail_time_to_destination,
            eta.first,
            eta.second
        )
        txtDistance.text = routeInfo.distance_meters.formatDistance(activity!!)
    }

    /**
     * Waits for the map to be available and enables the my-location layer. The safe helper
     * receives the activity so it can work with the location permission state.
     */
    private fun initMapOptions() {
        autoDispose(map.map())
            .subscribe { googleMap ->
                googleMap.safeSetMyLocationEnabled(activity!!, true)
            }
    }

    /**
     * The banner lives in its own controller, set as the root of a child router inside the
     * animated container. The container's height follows the banner's own visibility signal.
     */
    private fun addAppRatingBanner() {
        val bannerController = AppRatingBannerController()
        getChildRouter(appRatingBannerContainer).setRoot(RouterTransaction.with(bannerController))
        watchAppRatingBannerVisibility(bannerController)
    }

    /**
     * Expands or collapses the container whenever the banner reports whether it should be shown.
     */
    private fun watchAppRatingBannerVisibility(bannerController: AppRatingBannerController) {
        autoDispose(bannerController.shouldShow)
            .subscribe { shouldShow ->
                appRatingBannerContainer.expanded = shouldShow
            }
    }

    /**
     * Commands are one-off actions that are not part of the rendered state: a dialog-style
     * controller for a pump that is too far away, a location request, or handing a
     * point-of-interest id to the coordinator to start payment.
     */
    override fun handleCommand(command: FillingStationDetailCommand): Unit = when (command) {
        FillingStationDetailCommand.DisplayPumpTooFar -> displayTooFarController()
        FillingStationDetailCommand.RequestLocation -> locationConsentManager.onLocationRequired()
        is FillingStationDetailCommand.StartNativePaymentFlow -> coordinator.startPaymentFlow(command.poiId)
    }.exhaust()

    /**
     * Pushed with a dialog fade handler, so it appears over this screen instead of replacing it.
     */
    private fun displayTooFarController() {
        val controller = FillingStationTooFarController()
        router.pushController(RouterTransaction.with(controller).withDialogFadeHandler())
    }

    /**
     * Throws if the arguments hold no UUID under the key. It is called during construction through
     * initIntention.
     */
    private fun getStationId(): UUID =
        args.getSerializable(EXTRA_FILLING_STATION_ID) as UUID

    /**
     * The coordinator is disposed before the base class tears the controller down, so its streams
     * stop with this screen.
     */
    override fun onDestroy() {
        coordinator.dispose()
        super.onDestroy()
    }

    /**
     * The coordinator writes its own state into the same outState before the base class saves, and
     * onRestoreInstanceState later hands that bundle back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        coordinator.onSaveInstanceState(InstanceState(outState))
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        instanceState = savedInstanceState
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The id key is shared by the UUID constructor and getStationId. The link key must match the
     * placeholder used by the price explanation string.
     */
    companion object {
        private const val EXTRA_FILLING_STATION_ID = "EXTRA_FILLING_STATION_ID"
        private const val LINK_TERMS_OF_USE = "tou"
    }
}
