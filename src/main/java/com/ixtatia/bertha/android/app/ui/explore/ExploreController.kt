/*
 * Drives the map-based explore screen. Input from the map view, buttons and banners is merged into
 * one intention stream that starts with an Init carrying the last camera position. The view model
 * answers with states, which go to render, and with one-off commands, which go to handleCommand.
 * render pushes the stations, the filter badge count and the status indicator to the views, and
 * fades the three banners in or out according to the notification content. The camera position is
 * recorded whenever the map goes idle while attached, and it is kept in the saved instance state
 * so a rebuilt screen reopens at the same spot.
 */
package com.ixtatia.bertha.android.app.ui.explore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.widgets.FloatingButton
import com.ixtatia.bertha.android.app.ui.explore.locationconsent.LocationConsentManager
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoService
import com.ixtatia.bertha.android.app.ui.explore.widgets.StatusIndicator
import com.ixtatia.bertha.android.app.ui.explore.widgets.map.ExploreMapView
import com.ixtatia.bertha.android.app.ui.filtering.FilterController
import com.ixtatia.bertha.android.lib.android.extensions.safeSetMyLocationEnabled
import com.ixtatia.bertha.android.lib.android.extensions.toGeoLocation
import com.ixtatia.bertha.android.lib.android.widgets.ForwardingOnApplyWindowInsetsListener
import com.ixtatia.bertha.android.lib.android.widgets.GoogleMapConductorBridge
import com.ixtatia.bertha.android.lib.extensions.exhaust
import com.google.android.gms.maps.model.CameraPosition
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class ExploreController : ViewModelController<ExploreState, ExploreIntention, ExploreCommand>() {

    override val layout = R.layout.explore_controller

    companion object {
        /**
         * Bundle key under which lastSeenCameraPosition is saved and restored.
         */
        private const val KEY_LAST_SEEN_CAMERA_POSITION: String = "LastSeenCameraPosition"
    }

    @Inject
    override lateinit var viewModel: ExploreViewModel

    @Inject
    lateinit var locationConsentManager: LocationConsentManager

    @Inject
    lateinit var mapDebugInfoService: MapDebugInfoService

    /**
     * Stays null until the map first reports an idle camera or a saved position is restored. While
     * it is null, Init carries no camera position.
     */
    var lastSeenCameraPosition: CameraPosition? = null

    val mapView: ExploreMapView by bindView(R.id.explore_map)
    val statusIndicator: StatusIndicator by bindView(R.id.status_indicator)
    val btnSettings: View by bindView(R.id.btn_settings)
    val btnLocateMe: View by bindView(R.id.btn_locate_me)
    val btnFilters: FloatingButton by bindView(R.id.btn_show_filters)
    val btnInfo: FloatingButton by bindView(R.id.btn_info)

    private val contentRoot: ViewGroup by bindView(R.id.explore_content_root)
    private val overlayRoot: ViewGroup by bindView(R.id.overlay_root)

    private val germanyBoundsWarning: View by bindView(R.id.outside_germany)

    private val berthaPayBanner: View by bindView(R.id.payment_invite_teaser)
    private val berthaPayLiveBanner: View by bindView(R.id.payment_live_banner)

    val btnBerthaPayLearnMore: View by bindView(R.id.btn_learn_more)
    val btnBerthaPayClose: View by bindView(R.id.btn_close_teaser)

    val btnPaymentLiveWhatsBPay: View by bindView(R.id.btn_whats_bertha_pay)
    val btnPaymentLiveClose: View by bindView(R.id.btn_close_live)

    init {
        // Conductor's RETAIN_DETACH keeps this controller's view when it is detached instead of
        // destroying it.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    /**
     * Init is built from lastSeenCameraPosition at the moment this stream is first created, so
     * only a position set before then is passed on. For example, a restored position at zoom 12
     * becomes Init(CameraPosition(target, 12f)).
     */
    override val intentions: Observable<out ExploreIntention> by views.lazy {
        val init = ExploreIntention.Init(lastSeenCameraPosition?.let {
            ExploreIntention.CameraPosition(it.target.toGeoLocation(), it.zoom)
        })

        // startWith puts Init ahead of every user event. The locate-me click notifies
        // locationConsentManager before LocateMe is emitted, so consent handling can begin
        // alongside the view model's reaction.
        Observable.merge(listOf(
            // Map View bindings
            mapView.intentions, // connection between user interactions on the map + intentions

            // Custom View bindings
            btnSettings.clicks().map { ExploreIntention.Settings },

            btnLocateMe.clicks()
                .doOnNext { locationConsentManager.onLocationRequired() }
                .map { ExploreIntention.LocateMe },

            btnFilters.clicks().map { ExploreIntention.EditFiltersClicked },

            btnInfo.clicks().map { ExploreIntention.GetInformation },

            statusIndicator.zoomInClicks.map { ExploreIntention.ZoomInALittle },

            btnBerthaPayLearnMore.clicks().map { ExploreIntention.PaymentBannerClicked },
            btnBerthaPayClose.clicks().map { ExploreIntention.PaymentBannerCloseClicked },

            btnPaymentLiveWhatsBPay.clicks().map { ExploreIntention.PaymentLiveBannerClicked },
            btnPaymentLiveClose.clicks().map { ExploreIntention.PaymentLiveBannerCloseClicked }
        )).startWith(init)
    }

    override fun render(state: ExploreState) {
        // The map arrives asynchronously. activity!! throws if the controller has no activity when
        // the callback runs.
        mapView.getMapAsync { map ->
            map.safeSetMyLocationEnabled(activity!!, state.showLocationOnMap)
        }
        mapView.setStations(state.fillingStations)
        btnFilters.badgeCount = state.filtersActiveCount
        // Only StatusIndicator content shows the indicator. Any other notification content gives
        // Hidden.
        statusIndicator.status = (state.notificationContent as? ExploreState.NotificationContent.StatusIndicator)?.indicatorState
                ?: StatusIndicatorState.Hidden

        // All three banners test the same notificationContent, so at most one of them ends up
        // visible and the others fade out.
        changeVisibility(germanyBoundsWarning,
            state.notificationContent is ExploreState.NotificationContent.StationsAvailableInGermany)
        changeVisibility(berthaPayBanner,
            state.notificationContent is ExploreState.NotificationContent.PaymentBetaTeaser)
        changeVisibility(berthaPayLiveBanner,
            state.notificationContent is ExploreState.NotificationContent.PaymentsLiveBanner)
    }

    override fun handleCommand(command: ExploreCommand) {
        // Calling exhaust on the result makes this when an expression, which Kotlin only compiles
        // when it covers every command.
        when (command) {
            is ExploreCommand.MoveToLocation -> mapView.moveToLocation(command.getLatLngZoom(),
                command.animate)
            is ExploreCommand.MoveToViewport -> mapView.moveToLocation(command.viewport,
                command.animate)
            is ExploreCommand.OpenFiltersDialog -> showFiltersOverlay()
        }.exhaust()
    }

    private fun showFiltersOverlay() {
        // With setPopsLastView(true), the filter controller can be popped even as the last one in
        // the overlay router, which leaves the overlay empty again.
        overlayRouter.setPopsLastView(true)
        overlayRouter.pushController(RouterTransaction.with(FilterController()))
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        // Receives savedViewState together with the controller and the map view.
        GoogleMapConductorBridge.start(this, mapView, savedViewState)

        view.setOnApplyWindowInsetsListener(ForwardingOnApplyWindowInsetsListener())
        contentRoot.setOnApplyWindowInsetsListener(ForwardingOnApplyWindowInsetsListener())

        mapView.setDebugInfoService(mapDebugInfoService)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        locationConsentManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // A new subscription is made on every attach and passed through autoDispose. Each idle
        // camera position replaces the stored one.
        autoDispose(mapView.cameraPositionOnIdle)
            .subscribe {
                lastSeenCameraPosition = it
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores null when the map never reported an idle camera.
        outState.putParcelable(KEY_LAST_SEEN_CAMERA_POSITION, lastSeenCameraPosition)
        super.onSaveInstanceState(outState)
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // getParcelable gives null when the key is absent, so a bundle without a saved position
        // resets the field to null.
        lastSeenCameraPosition = savedInstanceState.getParcelable(KEY_LAST_SEEN_CAMERA_POSITION)
        super.onRestoreInstanceState(savedInstanceState)
        Timber.d("Restored Camera Position: $lastSeenCameraPosition")
    }

    /**
     * Conductor's getChildRouter hands back the router already hosted in overlayRoot if one
     * exists, so repeated reads share one back stack.
     */
    private val overlayRouter: Router get() = getChildRouter(overlayRoot)

    /**
     * Example with the default duration: hiding a VISIBLE banner snaps its alpha to 1, fades it to
     * 0 over 300 ms and then sets it GONE. Showing a GONE banner sets its alpha to 0, makes it
     * VISIBLE and fades it to 1.
     */
    private fun changeVisibility(view: View, visible: Boolean, duration: Long = 300L) {
        // A visible view is faded back to full alpha and loses any GONE listener from a running
        // fade-out; nothing to do when a hidden view is already GONE
        when {
            (visible && view.visibility == View.VISIBLE) -> {
                view.animate().alpha(1f).setDuration(duration).setListener(null)
                return
            }
            (!visible && view.visibility == View.GONE) -> return
        }

        if (visible) {
            // Starting from alpha 0 makes the fade-in visible; otherwise the view would appear at
            // whatever alpha it last had.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(duration).setListener(null)
        } else {
            // The fade-out always starts from full opacity, even if a fade-in was still in
            // progress.
            view.alpha = 1f
            view.animate().alpha(0f).setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // GONE is applied only once the fade has finished, so the view stays on
                        // screen while it fades.
                        view.visibility = View.GONE
                    }
                })
        }
    }
}
