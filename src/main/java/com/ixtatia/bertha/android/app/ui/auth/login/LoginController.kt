/*
 * Drives the login screen: it binds the form views, merges clicks and text edits into one stream
 * of LoginIntention values, and draws each LoginState onto those views. Dependencies, the view
 * model included, arrive through onInject, and toolbar back navigation closes the screen directly
 * rather than through the view model.
 */
package com.ixtatia.bertha.android.app.ui.auth.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import javax.inject.Inject

class LoginController : ViewModelController<LoginState, LoginIntention, Unit>() {

    @Inject
    override lateinit var viewModel: LoginViewModel

    @Inject
    lateinit var hoaInfoButtonHandler: HoaInfoButtonHandler

    override val layout = R.layout.auth_login_controller

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val btnSubmit by bindView<Button>(R.id.btn_submit)
    private val tilEmail by bindView<TextInputLayout>(R.id.til_email)
    private val editEmail by bindView<EditText>(R.id.edit_email)
    private val tilPassword by bindView<TextInputLayout>(R.id.til_password)
    private val editPassword by bindView<EditText>(R.id.edit_password)
    private val txtError by bindView<TextView>(R.id.txt_error)
    private val progressBar by bindView<ProgressBar>(R.id.progress_bar)
    private val btnForgotPassword by bindView<Button>(R.id.btn_forgot_password)

    /**
     * Built lazily from the bound views, so it needs the view to exist; textChanges also emits
     * each field's current text on subscription, giving the view model starting values.
     */
    override val intentions: Observable<LoginIntention> by views.lazy {
        Observable.merge(
            listOf(
                btnSubmit.clicks().map { LoginIntention.SubmitClicked },
                editEmail.textChanges().map { LoginIntention.EmailChanged(it.toString()) },
                editPassword.textChanges().map { LoginIntention.PasswordChanged(it.toString()) },
                btnForgotPassword.clicks().map { LoginIntention.ForgotPasswordClicked }
            )
        )
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        hoaInfoButtonHandler.addIButtonToToolbar(toolbar, lifecycleScopeProvider)
        autoDispose(toolbar.navigationClicks())
            .subscribe {
                // The keyboard is hidden before popping so it does not stay open over the previous
                // screen.
                hideKeyboard()
                router.popController(this)
            }
    }

    override fun render(state: LoginState) {
        progressBar.isVisible = state.loading
        btnSubmit.isEnabled = state.submitButtonEnabled
        // isInvisible keeps the button's space in the layout, so hiding it does not shift the
        // surrounding views.
        btnSubmit.isInvisible = !state.submitButtonVisible
        tilEmail.isErrorEnabled = state.emailError != null
        // A null error clears the text and turns off the error slot; activity!! throws if render
        // runs while the controller has no activity.
        tilEmail.error = state.emailError?.let { activity!!.getString(it) } ?: ""
        tilPassword.isErrorEnabled = state.passwordError != null
        tilPassword.error = state.passwordError?.let { activity!!.getString(it) } ?: ""
        txtError.isVisible = state.errorMessage != null
        // When errorMessage is null the old text is kept and only hidden by the line above.
        state.errorMessage?.let {
            txtError.setText(it)
        }
    }
}
