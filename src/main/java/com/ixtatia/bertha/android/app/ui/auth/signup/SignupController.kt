/*
 * Runs the signup screen: user input flows from the widgets into the view model as intentions, and
 * the view model answers with SignupState snapshots and SignupCommand events. Dependencies are
 * injected in onInject. The widgets are bound from the layout, and the merged intention stream is
 * built lazily from them. render copies each state field onto its widget, and handleCommand turns
 * the one command type into a pushed password dialog.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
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
import com.ixtatia.bertha.android.lib.android.expandLinks
import com.ixtatia.bertha.android.lib.android.extensions.setErrorTextColorCompat
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import javax.inject.Inject

class SignupController : ViewModelController<SignupState, SignupIntention, SignupCommand>() {

    companion object {
        /**
         * Link key passed to expandLinks together with the terms label string when the label is
         * built in setToSLinkText.
         */
        private const val LINK_PRIVACY_POLICY = "privacy_policy"
    }

    @Inject override lateinit var viewModel: SignupViewModel
    @Inject lateinit var hoaInfoButtonHandler: HoaInfoButtonHandler

    override val layout: Int = R.layout.auth_signup_controller

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val tilFirstName: TextInputLayout by bindView(R.id.til_first_name)
    private val txtFirstName: EditText by bindView(R.id.edit_first_name)
    private val tilEmail: TextInputLayout by bindView(R.id.til_email)
    private val txtEmail: EditText by bindView(R.id.edit_email)
    private val tilPassword: TextInputLayout by bindView(R.id.til_password)
    private val txtPassword: EditText by bindView(R.id.edit_password)
    private val txtPasswordSubtext: TextView by bindView(R.id.txt_password_subtext)
    private val txtSwitchTosError: TextView by bindView(R.id.txt_accept_tos_error)
    private val txtSwitchTosLabel: TextView by bindView(R.id.txt_accept_tos_label)
    private val switchAcceptTos: CompoundButton by bindView(R.id.switch_accept_tos)
    private val btnSubmit: Button by bindView(R.id.btn_submit)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val txtError: TextView by bindView(R.id.txt_error)

    /**
     * Built on first access through views.lazy, so the widgets are read only after the layout is
     * bound. rxbinding's textChanges and checkedChanges emit their current value on subscription,
     * so the view model receives the initial field and switch values before any user edit.
     */
    override val intentions: Observable<out SignupIntention> by views.lazy {
        Observable.merge(listOf(
            txtFirstName.textChanges().map { SignupIntention.FirstNameChanged(it.toString()) },
            txtEmail.textChanges().map { SignupIntention.EmailChanged(it.toString()) },
            txtPassword.textChanges().map { SignupIntention.PasswordChanged(it.toString()) },
            txtSwitchTosLabel.clicks().map { SignupIntention.ReadPrivacyPolicyClicked },
            switchAcceptTos.checkedChanges().map { SignupIntention.AcceptTosChanged(it) },
            btnSubmit.clicks().map { SignupIntention.SubmitClicked },
            txtPasswordSubtext.clicks().map { SignupIntention.PasswordInfoClicked }
        ))
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    /**
     * Runs once the layout is inflated; the link text and toolbar wiring depend on the bound
     * views.
     */
    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        setToSLinkText(view)
        // The lifecycle scope provider is handed over so whatever the handler subscribes can be
        // tied to this controller's lifecycle.
        hoaInfoButtonHandler.addIButtonToToolbar(toolbar, lifecycleScopeProvider)
        // autoDispose ends this subscription with the controller's lifecycle. The keyboard is
        // hidden before the pop so it does not stay open over the previous screen.
        toolbar.navigationClicks().autoDispose().subscribe {
            hideKeyboard()
            router.popController(this)
        }
    }

    override fun render(state: SignupState) {
        progressBar.setGone(!state.loading)
        btnSubmit.isEnabled = state.submitButtonEnabled
        // INVISIBLE rather than gone keeps the button's space in the layout, so the form does not
        // shift when it is hidden.
        btnSubmit.visibility = if (state.submitButtonVisible) View.VISIBLE else View.INVISIBLE

        txtError.setGone(state.errorMessage == null)
        state.errorMessage?.let(txtError::setText)

        tilFirstName.isErrorEnabled = state.firstNameError != null
        // Error fields hold string resource ids that are resolved through the activity. Null
        // clears the error and disables the error slot.
        tilFirstName.error = state.firstNameError?.let { activity?.getString(it) }
        tilEmail.isErrorEnabled = state.emailError != null
        tilEmail.error = state.emailError?.let(activity!!::getString)

        // passwordStateColor is a color resource applied both to the layout's error text and to
        // the subtext below the field.
        tilPassword.setErrorTextColorCompat(state.passwordStateColor)
        txtPasswordSubtext.setGone(state.passwordSubtext == null)
        txtPasswordSubtext.text = state.passwordSubtext?.let(activity!!::getString)
        txtPasswordSubtext.setTextColor(ContextCompat.getColor(activity!!, state.passwordStateColor))

        // The same passwordSubtext resource also feeds the layout's error slot, so one state field
        // drives two widgets.
        tilPassword.isErrorEnabled = state.passwordSubtext != null
        tilPassword.error = state.passwordSubtext?.let(activity!!::getString)

        txtSwitchTosError.setGone(state.termsOfServiceError == null)
        state.termsOfServiceError?.let(txtSwitchTosError::setText)
    }

    override fun handleCommand(command: SignupCommand) {
        // ShowPasswordInfo is the only command branch. The hint and warning are passed through
        // unchanged and may be null.
        when (command) {
            is SignupCommand.ShowPasswordInfo ->
                showPasswordSecurityDialog(command.passwordHint, command.passwordWarning)
        }
    }

    private fun showPasswordSecurityDialog(passwordHint: String?, passwordWarning: String?) {
        // The dialog is pushed on top of this controller with the fade handler, so popping it
        // returns to the signup form.
        router.pushController(RouterTransaction.with(PasswordSecurityDialog(passwordHint, passwordWarning)).withDialogFadeHandler())
    }

    private fun setToSLinkText(view: View) {
        val context = view.context
        // The terms label resource is expanded with the privacy policy link key and applied to the
        // label.
        context.expandLinks(R.string.auth_signup_label_accept_terms_and_conditions, LINK_PRIVACY_POLICY)
            .applyTo(txtSwitchTosLabel)
    }
}
