/*
 * Runs the change-password screen, binding the old, new and repeated password fields, submit and
 * forgot-password buttons, an error line and a progress bar. Their clicks and text edits are
 * merged into intentions for the injected view model. The view model replies with states, which
 * render copies onto the widgets, and with commands, which handleCommand turns into a password
 * security dialog. onViewBound uses the injected info-button handler, so onInject has to have run
 * before it.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_password

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.auth.signup.password_security.PasswordSecurityDialog
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.lib.android.extensions.setErrorTextColorCompat
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import javax.inject.Inject

class EditPasswordController : ViewModelController<EditPasswordState, EditPasswordIntention, EditPasswordCommand>() {

    override val layout: Int = R.layout.edit_password_controller

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val btnSubmit: Button by bindView(R.id.btn_submit)
    private val tilOldPassword: TextInputLayout by bindView(R.id.til_old_password)
    private val editOldPassword: EditText by bindView(R.id.edit_old_password)
    private val tilNewPassword: TextInputLayout by bindView(R.id.til_new_password)
    private val editNewPassword: EditText by bindView(R.id.edit_new_password)
    private val txtNewPasswordSubtext: TextView by bindView(R.id.txt_new_password_subtext)
    private val tilNewPasswordMatch: TextInputLayout by bindView(R.id.til_new_password_match)
    private val editNewPasswordMatch: EditText by bindView(R.id.edit_new_password_match)
    private val txtError: TextView by bindView(R.id.txt_error)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val btnForgotPassword: Button by bindView(R.id.btn_forgot_password)
    /**
     * lateinit, so reading it before onInject has filled it throws.
     */
    @Inject
    override lateinit var viewModel: EditPasswordViewModel

    @Inject
    lateinit var hoaInfoButtonHandler: HoaInfoButtonHandler

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        hoaInfoButtonHandler.addIButtonToToolbar(toolbar,lifecycleScopeProvider)

        // autoDispose ties this subscription to the controller's lifecycle. The keyboard is hidden
        // before the pop, while this view still exists.
        autoDispose(toolbar.navigationClicks())
                .subscribe {
                    hideKeyboard()
                    router.popController(this)
                }

    }

    /**
     * views.lazy builds the merged stream once per bound view. textChanges emits the field's
     * current text on subscribe, so the view model gets starting values for all three fields
     * before any typing.
     */
    override val intentions: Observable<EditPasswordIntention> by views.lazy {
        Observable.merge(listOf(
                btnSubmit.clicks().map { EditPasswordIntention.SubmitClicked },
                editOldPassword.textChanges().map { EditPasswordIntention.OldPasswordChanged(it.toString()) },
                editNewPassword.textChanges().map { EditPasswordIntention.NewPasswordChanged(it.toString()) },
                editNewPasswordMatch.textChanges().map { EditPasswordIntention.NewPasswordMatchChanged(it.toString()) },
                btnForgotPassword.clicks().map { EditPasswordIntention.ForgotPasswordClicked },
                txtNewPasswordSubtext.clicks().map { EditPasswordIntention.PasswordInfoClicked }
        ))
    }

    /**
     * Every widget is set from the state on each call, so nothing from an earlier state survives.
     * For example, a null oldPasswordError turns the old-password error off and clears its text.
     */
    override fun render(state: EditPasswordState) {
        progressBar.setGone(!state.loading)
        btnSubmit.isEnabled = state.submitButtonEnabled
        // INVISIBLE rather than gone keeps the button's space in the layout while it is hidden.
        btnSubmit.visibility = if (state.submitButtonVisible) View.VISIBLE else View.INVISIBLE
        tilOldPassword.isErrorEnabled = state.oldPasswordError != null
        // activity!! throws if render runs while the controller is detached, and the same holds on
        // the lines below.
        tilOldPassword.error = state.oldPasswordError?.let { activity!!.getString(it) }
        // The new-password hint is drawn as the layout's error text, in the colour the state
        // chooses.
        tilNewPassword.setErrorTextColorCompat(state.newPasswordStateColor)
        tilNewPassword.isErrorEnabled = state.newPasswordSubtext != null

        tilNewPassword.error = state.newPasswordSubtext?.let { activity!!.getString(it) }
        // This view gets the same hint string but a transparent colour, so it takes the hint's
        // size and can be tapped for PasswordInfoClicked without drawing the text twice.
        txtNewPasswordSubtext.setGone(state.newPasswordSubtext == null)
        txtNewPasswordSubtext.text = state.newPasswordSubtext?.let { activity!!.getString(it) }
        txtNewPasswordSubtext.setTextColor(ContextCompat.getColor(activity!!,R.color.transparent))
        tilNewPasswordMatch.isErrorEnabled = state.newPasswordRepeatError != null
        tilNewPasswordMatch.error = state.newPasswordRepeatError?.let { activity!!.getString(it) }
        txtError.setGone(state.errorMessage == null)
        // Text is set only when a message exists, so while the view is gone it may still hold the
        // previous message.
        state.errorMessage?.let { txtError.setText(it) }

    }

    override fun handleCommand(command: EditPasswordCommand) {
        when (command) {
            is EditPasswordCommand.ShowPasswordInfo -> showPasswordSecurityDialog(command.passwordHint,command.passwordWarning)
        }
    }

    private fun showPasswordSecurityDialog(passwordHint: String?, passwordWarning: String?) {
            // The dialog is pushed on top with a fade handler, and this controller stays
            // underneath in the router's stack.
            RouterTransaction.with(PasswordSecurityDialog(passwordHint,passwordWarning)).also {
                router.pushController(it.withDialogFadeHandler())
            }
    }

}
