/*
 * Connects the email-editing screen's views to EditEmailViewModel. Clicks and text edits become
 * intentions, which are merged into a single stream, and render draws each EditEmailState onto the
 * views. The toolbar gets an info button from hoaInfoButtonHandler. Its navigation click hides the
 * keyboard and pops this controller.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_email

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Observable

import javax.inject.Inject

class EditEmailController : ViewModelController<EditEmailState, EditEmailIntention, Unit>() {
    @Inject
    lateinit var hoaInfoButtonHandler: HoaInfoButtonHandler

    override val layout = R.layout.edit_email_controller

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    @Inject
    override lateinit var viewModel: EditEmailViewModel

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val btnSubmit: Button by bindView(R.id.btn_submit)
    private val tilEmail: TextInputLayout by bindView(R.id.til_email)
    private val editEmail: EditText by bindView(R.id.edit_email)
    private val tilPassword: TextInputLayout by bindView(R.id.til_password)
    private val editPassword: EditText by bindView(R.id.edit_password)
    private val txtError: TextView by bindView(R.id.txt_error)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val btnForgotPassword: Button by bindView(R.id.btn_forgot_password)

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        hoaInfoButtonHandler.addIButtonToToolbar(toolbar, lifecycleScopeProvider)
        // autoDispose ends the click subscription with the controller's scope, so binding the view
        // again does not stack duplicate handlers.
        toolbar.navigationClicks()
                .autoDispose()
                .subscribe {
                    // The keyboard is hidden before popping so it does not stay open over the
                    // screen underneath.
                    hideKeyboard()
                    router.popController(this)
                }
    }

    override fun render(state: EditEmailState) {
        with(state) {
            progressBar.setGone(!loading)
            btnSubmit.isEnabled = submitButtonEnabled
            // INVISIBLE rather than gone keeps the button's space in the layout, so the form does
            // not shift when submitting hides it.
            btnSubmit.visibility = if (submitButtonVisible) View.VISIBLE else View.INVISIBLE
            // A null emailError turns the error slot off. Otherwise the value is a string resource
            // id, resolved through the activity.
            tilEmail.isErrorEnabled = emailError != null
            tilEmail.error = emailError?.let { activity!!.getString(it) } ?: ""
            tilPassword.isErrorEnabled = passwordError != null
            tilPassword.error = passwordError?.let { activity!!.getString(it) } ?: ""
            // txtError is hidden when errorMessage is null. setText runs only for a non-null
            // message, so the hidden view keeps its last text.
            txtError.setGone(errorMessage == null)
            errorMessage?.let { txtError.setText(it) }
        }
    }

    /**
     * Built lazily per bound view, since the streams read views bound by bindView. textChanges
     * emits the current text on subscribe, so EmailChanged and PasswordChanged each fire once with
     * the fields' initial contents.
     */
    override val intentions: Observable<EditEmailIntention> by views.lazy {
        Observable.merge(listOf(
                btnSubmit.clicks().map { EditEmailIntention.SubmitClicked },
                editEmail.textChanges().map { EditEmailIntention.EmailChanged(it.toString()) },
                editPassword.textChanges().map { EditEmailIntention.PasswordChanged(it.toString()) },
                btnForgotPassword.clicks().map { EditEmailIntention.ForgotPasswordClicked }
        ))
    }
}
