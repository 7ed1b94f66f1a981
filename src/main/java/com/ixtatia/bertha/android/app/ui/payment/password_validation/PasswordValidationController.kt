/*
 * Password confirmation screen that turns user input into intentions for its view model and shows
 * the resulting state on its views. Clicks, keyboard Done, text edits, back presses and activity
 * pauses are each mapped to an intention. These are merged into one stream that begins with Init.
 * render applies each state to the progress bar, the confirm button and the password error.
 * handleCommand reports the outcome to a listener controller found through the router, then pops
 * this screen.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.lib.extensions.findController
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

class PasswordValidationController() : ViewModelController<PasswordValidationState, PasswordValidationIntention, PasswordValidationCommand>() {

    override val layout: Int = R.layout.password_validation_controller
    private val btnConfirm: Button by bindView(R.id.btn_confirm)
    private val btnCancel: Button by bindView(R.id.btn_cancel)
    private val tilPassword: TextInputLayout by bindView(R.id.til_password)
    private val editPassword: EditText by bindView(R.id.edit_password)
    private val progressBar: ProgressBar by bindView(R.id.progress_bar)
    private val btnForgotPassword: Button by bindView(R.id.btn_forgot_password)
    // Emits when the screen is left via back or activity pause; treated as a cancel
    private val onDismissed: PublishRelay<Unit> = PublishRelay.create()

    @Inject lateinit var hoaInfoButtonHandler: HoaInfoButtonHandler
    @Inject override lateinit var viewModel: PasswordValidationViewModel
    /**
     * Every source except onDismissed listens to bound views, so the stream is built lazily
     * through views. startWith puts Init ahead of any user event.
     */
    override val intentions: Observable<PasswordValidationIntention> by views.lazy {
        Observable.mergeArray(
                confirmClicks(),
                cancelClicks(),
                onDismissed.map { PasswordValidationIntention.CancelClicked },
                setupPasswordTextWatcher(),
                submitFromKeyboard(),
                btnForgotPasswordClicks()
        ).startWith(PasswordValidationIntention.Init)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // The underline flag is ORed into the existing paint flags, so the other flags are kept.
        btnForgotPassword.paintFlags = btnForgotPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun btnForgotPasswordClicks(): Observable<PasswordValidationIntention> {
        return btnForgotPassword.clicks().map { PasswordValidationIntention.ForgotPasswordClicked }
    }

    private fun submitFromKeyboard(): Observable<PasswordValidationIntention> {
        return editPassword
                .editorActions { it == IME_ACTION_DONE }
                .map { PasswordValidationIntention.ConfirmClicked }
    }

    private fun setupPasswordTextWatcher(): Observable<PasswordValidationIntention> {
        return editPassword
                .textChanges()
                .map { PasswordValidationIntention.PasswordChanged(it.toString()) }
    }

    private fun confirmClicks(): Observable<PasswordValidationIntention> {
        return btnConfirm.clicks()
                .map { PasswordValidationIntention.ConfirmClicked }
    }

    private fun cancelClicks(): Observable<PasswordValidationIntention> {
        return btnCancel.clicks()
                .map { PasswordValidationIntention.CancelClicked }
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onActivityPaused(activity: Activity) {
        // A pause is reported as a cancel before the base class handles it.
        onDismissed.accept(Unit)
        super.onActivityPaused(activity)
    }

    override fun handleBack(): Boolean {
        // Back counts as a cancel too, but the base handling still decides whether the press is
        // consumed.
        onDismissed.accept(Unit)
        return super.handleBack()
    }

    override fun render(state: PasswordValidationState) {
        progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
        btnConfirm.isEnabled = state.submitButtonEnabled
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        btnConfirm.visibility = if (state.submitButtonVisible) View.VISIBLE else View.INVISIBLE
        // The error area is on only when a message resource is present. With null, the error text
        // is also set to empty.
        tilPassword.isErrorEnabled = state.errorMessage != null
        tilPassword.error = state.errorMessage?.let { activity!!.getString(it) } ?: ""
    }

    override fun handleCommand(command: PasswordValidationCommand) {
        when (command) {
            is PasswordValidationCommand.FinishWithSuccessfulValidation -> {
                // The !! makes a missing listener a crash. The listener is notified before this
                // controller is popped.
                router.findController(OnPasswordValidationListener::class.java)!!.passwordValidated()
                router.popController(this)
            }
            is PasswordValidationCommand.FinishWithFailedValidation -> {
                // This follows the same order as the success branch but reports failure instead.
                router.findController(OnPasswordValidationListener::class.java)!!.passwordValidationFailed()
                router.popController(this)
            }
        }
    }
}
