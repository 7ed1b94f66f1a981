/*
 * Shows the user's name and email, with edit icons and a logout confirmation dialog, as a
 * Conductor controller tied to ProfileViewModel. Clicks on the text fields, the logout button and
 * the dialog's buttons become ProfileIntention values, merged into one stream that starts with
 * Init. Each incoming ProfileState is drawn by render: texts, edit icons, clickability and whether
 * the dialog is open. Dependencies, including the view model, are injected through onInject, and
 * both plugins are set up in the constructor.
 */
package com.ixtatia.bertha.android.app.ui.profile

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.ViewModelPlugin
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.lib.android.ConductorDialogManager
import com.ixtatia.bertha.android.lib.android.dialog
import com.ixtatia.bertha.android.lib.android.extensions.getDrawableCompat
import com.ixtatia.bertha.android.lib.android.extensions.setDrawableEnd
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import javax.inject.Inject

class ProfileController :
        BaseController(),
        ViewModelPlugin.ViewModelController<ProfileState, ProfileIntention, Unit>,
        DaggerInjectPlugin.Injectable {

    /**
     * Injected by Dagger in onInject.
     */
    @Inject
    lateinit var rootNavigator: RootNavigator

    @Inject
    override lateinit var viewModel: ProfileViewModel

    override val layout = R.layout.profile_controller

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val textName: TextView by bindView(R.id.profile_name)
    private val textEmail: TextView by bindView(R.id.profile_email)
    private val textPassword: TextView by bindView(R.id.profile_password)
    private val btnLogout: Button by bindView(R.id.btn_logout)
    /**
     * Both buttons share clickHandler, and the manager's positiveClicks and dismissals streams
     * below turn them into intentions.
     */
    private val logoutConfirmationDialog: ConductorDialogManager<Unit> by dialog { activity ->
        AlertDialog.Builder(activity)
                .setTitle(R.string.settings_logout_confirmation_dialog_title)
                .setMessage(R.string.settings_logout_confirmation_dialog_body)
                .setPositiveButton(R.string.settings_logout_confirmation_dialog_btn_logout,
                        clickHandler)
                .setNegativeButton(R.string.dialog_btn_cancel, clickHandler)
                .create()
    }

    init {
        // RETAIN_DETACH makes Conductor keep the view when the controller is detached instead of
        // destroying it.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        DaggerInjectPlugin.init(this)
        ViewModelPlugin.init(this)
    }

    /**
     * Built from the bound widgets, so it reads views that must already be bound.
     */
    override val intentions: Observable<ProfileIntention> by views.lazy {
        toolbar.itemClicks().share()
        // All click sources go into one stream, and startWith puts Init first, before any user
        // click.
        Observable.mergeArray(
                btnLogout.clicks().map { ProfileIntention.Logout },
                textName.clicks().map { ProfileIntention.EditName },
                textEmail.clicks().map { ProfileIntention.EditEmail },
                textPassword.clicks().map { ProfileIntention.EditPassword },
                logoutConfirmationDialog.dismissals.map { ProfileIntention.DismissLogoutConfirmationDialog },
                logoutConfirmationDialog.positiveClicks().map { ProfileIntention.ConfirmLogout }
        )
                .startWith(ProfileIntention.Init)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // The toolbar's navigation button pops this controller off the router. It does not go
        // through the view model.
        autoDispose(toolbar.navigationClicks()).subscribe {
            router.popController(this)
        }
    }

    /**
     * Each state is applied in full, so every call sets every widget whether or not that value
     * changed.
     */
    override fun render(state: ProfileState) {
        textName.text = state.userName
        textEmail.text = state.userEmail

        // The edit icon appears only when editEnabled is true. Otherwise all three fields get a
        // null end drawable.
        val editDrawable: Drawable? = if (state.editEnabled) {
            activity!!.getDrawableCompat(R.drawable.ic_edit)
        } else null
        textName.setDrawableEnd(drawable = editDrawable)
        textEmail.setDrawableEnd(drawable = editDrawable)
        textPassword.setDrawableEnd(drawable = editDrawable)
        // Clickability follows the same flag, so the fields respond to taps only while the edit
        // icon is shown.
        textName.isClickable = state.editEnabled
        textEmail.isClickable = state.editEnabled
        textPassword.isClickable = state.editEnabled

        // The dialog is shown or dismissed on every render from the state flag. Closing it for
        // good therefore needs a state with logoutConfirmationDialogVisible set to false.
        if (state.logoutConfirmationDialogVisible) {
            logoutConfirmationDialog.show()
        } else {
            logoutConfirmationDialog.dismiss()
        }
    }
}
