/*
 * Drives the settings screen with Conductor. Clicks on profile, payment method, privacy, feedback,
 * FAQ, favorites and the toolbar info item, along with dialog events and coordinator events,
 * become SettingsIntention values for the injected SettingsViewModel. Each SettingsState it gets
 * is drawn onto the views and dialogs. Each SettingsCommand is forwarded to SettingsCoordinator.
 * Dependencies arrive after construction through DaggerInjectPlugin, so a restored Bundle is held
 * in instanceState and handed to the coordinator inside onInject, while saving and disposal of the
 * coordinator follow the controller's own lifecycle callbacks.
 */
package com.ixtatia.bertha.android.app.ui.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.ControllerScreen
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.ViewModelPlugin
import com.ixtatia.bertha.android.app.ui.coordinator.InstanceState
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.settings.SettingsCommand.StartLoginNavigation
import com.ixtatia.bertha.android.app.ui.settings.SettingsCommand.StartPaymentMethodNavigation
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.ConfirmLogout
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.DismissLogoutConfirmationDialog
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.DismissPaymentNavigationErrorDialog
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.FaqClicked
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.FavoriteClicked
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.GetInformation
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.OpenPrivacySettings
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.PaymentMethodClicked
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.PaymentNavigationError
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.ProfileClicked
import com.ixtatia.bertha.android.app.ui.settings.SettingsIntention.SendFeedbackClicked
import com.ixtatia.bertha.android.lib.android.dialog
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.extensions.exhaust
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject

class SettingsController : BaseController(),
        ViewModelPlugin.ViewModelController<SettingsState, SettingsIntention, SettingsCommand>,
        ControllerScreen,
        DaggerInjectPlugin.Injectable {

    override val layout = R.layout.settings_controller

    @Inject lateinit var rootNavigator: RootNavigator

    @Inject lateinit var settingsCoordinator: SettingsCoordinator

    @Inject override lateinit var viewModel: SettingsViewModel

    private val toolbar by bindView<Toolbar>(R.id.toolbar)

    private val layoutProfile by bindView<LinearLayout>(R.id.layout_profile)

    private val txtProfile by bindView<TextView>(R.id.profile_title)

    private val txtProfileSubheader by bindView<TextView>(R.id.profile_subheader)

    private val btnPaymentMethod by bindView<TextView>(R.id.btn_payment_method)

    private val labelBerthaPay by bindView<View>(R.id.label_bertha_pay)

    private val btnPrivacySettings by bindView<View>(R.id.btn_privacy_settings)

    private val btnSendFeedback by bindView<Button>(R.id.btn_feedback)

    private val btnFaq by bindView<Button>(R.id.btn_faq)

    private val btnFavorites by bindView<TextView>(R.id.btn_favorites)

    // Kept until injection so the coordinator can be restored once it is available
    private var instanceState: Bundle? = null

    /**
     * Both buttons share clickHandler. A positive click becomes ConfirmLogout, and any dismissal
     * becomes DismissLogoutConfirmationDialog in intentions.
     */
    private val logoutConfirmationDialog by dialog { activity ->
        AlertDialog.Builder(activity)
                .setTitle(R.string.settings_logout_confirmation_dialog_title)
                .setMessage(R.string.settings_logout_confirmation_dialog_body)
                .setPositiveButton(
                        R.string.settings_logout_confirmation_dialog_btn_logout,
                        clickHandler
                )
                .setNegativeButton(R.string.dialog_btn_cancel, clickHandler)
                .create()
    }

    /**
     * Has a single OK button. Its dismissal is mapped to DismissPaymentNavigationErrorDialog, so
     * the view model can clear showPaymentMethodError.
     */
    private val paymentMethodErrorDialog by dialog { activity ->
        AlertDialog.Builder(activity)
                .setMessage(R.string.payment_method_home_unknown_error_message)
                .setPositiveButton(R.string.payment_method_home_error_dialog_btn_ok, clickHandler)
                .create()
    }

    init {
        // With RETAIN_DETACH, Conductor keeps the view when the controller is detached instead of
        // destroying it.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        DaggerInjectPlugin.init(this)
        ViewModelPlugin.init(this)
    }

    /**
     * Fields are injected first, because settingsCoordinator is only usable after
     * component.inject. A null instanceState means nothing was restored, and the coordinator is
     * left as injected.
     */
    override fun onInject(component: ControllerComponent) {
        component.inject(this)
        (instanceState)?.let {
            settingsCoordinator.onRestoreSavedInstanceState(InstanceState(it))
        }
    }

    /**
     * Built lazily from the bound views, merging eleven sources into one stream of intentions.
     */
    override val intentions: Observable<SettingsIntention> by views.lazy {
        // The item clicks are shared, so every filter on them runs over one upstream subscription.
        // Only the hoa_i item is filtered at present.
        val toolbarItemClicks = toolbar.itemClicks().share()
        // Every coordinator event becomes PaymentNavigationError whatever it carries, so the view
        // model can set showPaymentMethodError.
        Observable.merge(
                listOf(
                        settingsCoordinator.coordinatorEvents().map { PaymentNavigationError },
                        paymentMethodErrorDialog.dismissals
                                .map { DismissPaymentNavigationErrorDialog },
                        layoutProfile.clicks().map { ProfileClicked },
                        btnPaymentMethod.clicks().map { PaymentMethodClicked },
                        btnPrivacySettings.clicks().map { OpenPrivacySettings },
                        btnSendFeedback.clicks().map { SendFeedbackClicked },
                        toolbarItemClicks.filter { it.itemId == R.id.hoa_i }.map { GetInformation },
                        logoutConfirmationDialog.dismissals.map { DismissLogoutConfirmationDialog },
                        logoutConfirmationDialog.positiveClicks().map { ConfirmLogout },
                        btnFaq.clicks().map { FaqClicked },
                        btnFavorites.clicks().map { FavoriteClicked }
                )
        )
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // The toolbar's navigation icon pops this controller off the router. The subscription is
        // wrapped in autoDispose.
        autoDispose(toolbar.navigationClicks()).subscribe { router.popController(this) }
        // The menu must be inflated for the hoa_i item to exist and feed GetInformation.
        toolbar.inflateMenu(R.menu.hoa_info)
    }

    override fun render(state: SettingsState) {
        // setGone takes the inverse of the flag. For example, profileButtonVisible = false gives
        // setGone(true), which hides the profile row.
        layoutProfile.setGone(!state.profileButtonVisible)
        // A LoggedIn state shows the user's name with the logged-in subheader. LoggedOut falls
        // back to the generic header and the logged-out subheader.
        when (state.loginState) {
            is LoginState.LoggedIn -> {
                txtProfile.setText(state.loginState.userName)
                txtProfileSubheader.setText(R.string.settings_btn_auth_logged_in)
            }
            LoginState.LoggedOut -> {
                txtProfile.setText(R.string.settings_header)
                txtProfileSubheader.setText(R.string.settings_btn_auth_logged_out)
            }
        }.exhaust()
        // The dialog is shown or dismissed on every render, so it follows the state. If the state
        // keeps the flag true after a dismissal, the next render opens it again.
        when (state.logoutConfirmationDialogVisible) {
            true -> logoutConfirmationDialog.show()
            false -> logoutConfirmationDialog.dismiss()
        }
        btnPaymentMethod.setGone(!state.showPaymentButton)
        labelBerthaPay.setGone(!state.showPaymentLabel)
        // Works the same way as the logout dialog. The error stays visible until a state arrives
        // with showPaymentMethodError false.
        if (state.showPaymentMethodError) {
            paymentMethodErrorDialog.show()
        } else {
            paymentMethodErrorDialog.dismiss()
        }
        btnFavorites.setGone(!state.showFavoritesButton)
    }

    /**
     * Only the two navigation commands exist here, and both are delegated to the coordinator,
     * which runs the flow.
     */
    override fun handleCommand(command: SettingsCommand) {
        when (command) {
            StartLoginNavigation -> settingsCoordinator.startLoginFlow()
            StartPaymentMethodNavigation -> settingsCoordinator.startPaymentMethodFlow()
        }
    }

    override fun onDestroy() {
        // The coordinator is disposed before the base class tears the controller down.
        settingsCoordinator.dispose()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The coordinator writes its state into the same outState bundle before the base class
        // saves its own.
        settingsCoordinator.onSaveInstanceState(InstanceState(outState))
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The bundle is only stored here. The coordinator reads it in onInject, once it has been
        // injected.
        instanceState = savedInstanceState
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Identifies this controller to navigation as the Settings root screen.
     */
    override fun screen(): RootScreen = RootScreen.Settings
}
