/*
 * Screen for editing the user's name. It turns typed text and submit taps into EditNameIntention
 * values for its injected EditNameViewModel, and draws each EditNameState it is given. onInject
 * fills the injected fields. onViewBound adds the info button to the toolbar and wires the
 * toolbar's navigation click to close the screen. render writes every state field back onto the
 * views: the progress bar, the submit button, the error text, the name field and its error.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_name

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
import com.ixtatia.bertha.android.lib.android.extensions.setTextWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.android.extensions.userTriggeredTextChanges
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import javax.inject.Inject

class EditNameController : ViewModelController<EditNameState, EditNameIntention, Unit>() {

    @Inject
    lateinit var hoaInfoButtonHandler:HoaInfoButtonHandler

    @Inject
    override lateinit var viewModel: EditNameViewModel

    override val layout: Int
        get() = R.layout.edit_name_controller

    private val toolbar:Toolbar by bindView(R.id.toolbar)

    private val tilName:TextInputLayout by bindView(R.id.til_first_name)
    private val txtName:EditText by bindView(R.id.edit_first_name)
    private val btnSubmit:Button by bindView(R.id.btn_submit)
    private val progressBar:ProgressBar by bindView(R.id.progress_bar)
    private val txtError:TextView by bindView(R.id.txt_error)

    /**
     * Merges the text and click streams into one intention stream. Only user-triggered text
     * changes are mapped, so the name that render writes back into the field does not echo as a
     * new NameChanged.
     */
    override val intentions:Observable<out EditNameIntention> by views.lazy {

        Observable.merge(listOf(
                txtName.userTriggeredTextChanges().map { EditNameIntention.NameChanged(it.toString()) },
                btnSubmit.clicks().map { EditNameIntention.SubmitClicked }
        ))
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        hoaInfoButtonHandler.addIButtonToToolbar(toolbar, lifecycleScopeProvider)

        // autoDispose ties this subscription to the controller's lifecycle, so the click listener
        // does not outlive the view.
        toolbar.navigationClicks().autoDispose().subscribe {
            // The keyboard is hidden before popping so it does not stay open over the previous
            // screen.
            hideKeyboard()
            router.popController(this)
        }
    }

    override fun render(state: EditNameState) {
        progressBar.setGone(!state.loading)
        btnSubmit.isEnabled = state.submitButtonEnabled
        // INVISIBLE rather than gone keeps the button's space in the layout, so the form does not
        // shift while loading.
        btnSubmit.visibility = if (state.submitButtonVisible) View.VISIBLE else View.INVISIBLE
        txtError.setGone(state.errorMessage == null)
        // The Int overload of setText resolves a string resource id. This step is skipped when the
        // id is null, because the view was just hidden.
        state.errorMessage?.let { txtError.setText(it) }
        txtName.setTextWithoutTriggeringListener(state.name)
        tilName.isErrorEnabled = state.nameError != null
        // The resource id is resolved through the activity. If the controller has no activity, or
        // nameError is null, the field's error is set to null.
        tilName.error = state.nameError?.let { activity?.getString(it) }
    }
}
