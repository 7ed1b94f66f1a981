/*
 * Shows a full-screen payment error whose picture, header and subheader come from the
 * PaymentErrorType stored in the controller's argument bundle. Get-in-touch clicks, cancel clicks,
 * the toolbar close icon and system back are merged into one intention stream for the view model.
 * That stream starts with Init carrying the error type. The view model answers with
 * PaymentErrorState, which here only decides whether the get-in-touch button shows. For
 * TEMPORARILY_UNAVAILABLE the cancel button is hidden, and closing goes through the toolbar icon
 * or back, both via backNavigationEvents.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorIntention.CloseClicked
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorIntention.GetInTouchClicked
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorIntention.Init
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

class PaymentErrorController: ViewModelController<PaymentErrorState, PaymentErrorIntention, Unit> {

    companion object {
        private const val EXTRA_ERROR_TYPE = "EXTRA_ERROR_TYPE"
    }

    override val layout = R.layout.payment_error_controller

    @Inject
    lateinit var toolbarMenuHandler: ToolbarMenuHandler

    @Inject
    override lateinit var viewModel: PaymentErrorViewModel

    /**
     * Joins system back and the toolbar close icon into one source, so the view model gets the
     * same CloseClicked from either.
     */
    internal val backNavigationEvents = PublishRelay.create<Unit>()

    internal val btnCancel by bindView<Button>(R.id.btn_cancel_payment)
    internal val btnGetInTouch by bindView<Button>(R.id.btn_get_in_touch)
    private val imgError by bindView<ImageView>(R.id.img_error)
    private val txtHeader by bindView<TextView>(R.id.txt_header)
    private val txtSubheader by bindView<TextView>(R.id.txt_subheader)

    private val toolbar by bindView<Toolbar>(R.id.toolbar)

    /**
     * startWith puts Init ahead of every click, so the view model learns the error type before any
     * user action reaches it.
     */
    override val intentions: Observable<PaymentErrorIntention> by views.lazy {
        Observable.merge<PaymentErrorIntention>(
            btnGetInTouch.clicks().map { GetInTouchClicked },
            btnCancel.clicks().map { CloseClicked },
            backNavigationEvents.map { CloseClicked }
        ).startWith(Init(paymentErrorType))
    }

    /**
     * Read from args on first use; the non-null cast throws if the bundle has no value under
     * EXTRA_ERROR_TYPE.
     */
    internal val paymentErrorType by lazy {
        args.getSerializable(EXTRA_ERROR_TYPE) as PaymentErrorType
    }

    /**
     * Puts the type into the argument bundle that paymentErrorType reads back, so both
     * constructors end with the same args.
     */
    constructor(paymentErrorType: PaymentErrorType) : super(BundleBuilder().putSerializable(EXTRA_ERROR_TYPE, paymentErrorType).build())

    constructor(bundle: Bundle) : super(bundle)

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        toolbarMenuHandler.addHoaInfoFaqMenu(toolbar, lifecycleScopeProvider)
        // Only TEMPORARILY_UNAVAILABLE changes the layout; every type still gets its own image and
        // texts below.
        if (paymentErrorType == PaymentErrorType.TEMPORARILY_UNAVAILABLE) {
            applyPaymentUnavailableStyle()
        }

        // With no activity attached, the image and texts stay as the layout defines them.
        activity?.let {
            imgError.setImageDrawable(it.getDrawable(paymentErrorType.drawable))
            txtHeader.text = it.getString(paymentErrorType.header)
            txtSubheader.text = it.getString(paymentErrorType.subheader)
        }
    }

    override fun render(state: PaymentErrorState) {
        // setGone(true) hides the view, so the button shows only when the state asks; the default
        // state keeps it hidden.
        btnGetInTouch.setGone(!state.displayGetInTouchButton)
    }

    private fun applyPaymentUnavailableStyle() {
        btnCancel.setGone(true)
        toolbar.setNavigationIcon(R.drawable.ic_close_24dp)
        toolbar.setPadding(0, 0, 0, 0)
        // The close icon feeds the same relay as system back, so it ends up as CloseClicked.
        toolbar.setNavigationOnClickListener { backNavigationEvents.accept(Unit) }
    }

    /**
     * Returning true consumes the press here; what closing does is left to the view model's answer
     * to CloseClicked.
     */
    override fun handleBack(): Boolean {
        backNavigationEvents.accept(Unit)
        return true
    }
}
