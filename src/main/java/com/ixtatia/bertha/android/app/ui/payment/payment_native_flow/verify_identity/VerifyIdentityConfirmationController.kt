/*
 * Shows an identity-verification confirmation step in the payment flow. Button clicks, toolbar
 * clicks and the back key become intentions for the injected view model, and the commands it sends
 * back push dialogs onto the router. The state type is Unit, so the screen never renders anything.
 * The pump id and total come from the args bundle and are used only in the cancel dialog text.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

class VerifyIdentityConfirmationController : ViewModelController<Unit, VerifyIdentityConfirmationIntention, VerifyIdentityConfirmationCommand> {

    @Inject
    lateinit var navigator: RootNavigator

    override val layout: Int = R.layout.verify_identity_confirmation_controller

    @Inject
    override lateinit var viewModel: VerifyIdentityConfirmationViewModel

    /**
     * handleBack feeds this relay, so the back key joins the intention stream as CancelClicked,
     * the same intention the toolbar navigation icon sends.
     */
    internal val onBackPressed = PublishRelay.create<Unit>()

    /**
     * Holds the value stored under EXTRA_PUMP_ID, or null when the bundle lacks that key.
     */
    private val pumpName: String? by lazy { args.getString(EXTRA_PUMP_ID) }

    private val pumpingTotal: String? by lazy { args.getString(EXTRA_PUMPING_TOTAL) }

    internal val toolbar: Toolbar by bindView(R.id.toolbar)

    internal val btnVerify: Button by bindView(R.id.btn_verify)

    internal val btnWhyVerify: Button by bindView(R.id.btn_why_verification_needed)

    companion object {
        const val EXTRA_PUMP_ID = "PUMP_ID"

        const val EXTRA_PUMPING_TOTAL = "PUMPING_TOTAL"
    }

    /**
     * Stores both values in the args bundle, so a controller rebuilt through the Bundle
     * constructor still has them.
     */
    constructor(pumpId: String, pumpingTotal: String) : super(BundleBuilder().putString(EXTRA_PUMP_ID, pumpId).putString(EXTRA_PUMPING_TOTAL, pumpingTotal).build())

    constructor(bundle: Bundle) : super(bundle)

    /**
     * Built per bound view because every source except the relay is a view that exists only while
     * the view is bound.
     */
    override val intentions: Observable<VerifyIdentityConfirmationIntention> by views.lazy {
        Observable.mergeArray(
                btnVerify.clicks().map { VerifyIdentityConfirmationIntention.VerifyIdentityClicked },
                btnWhyVerify.clicks().map { VerifyIdentityConfirmationIntention.WhyVerifyIdentityClicked },
                toolbar.navigationClicks().map { VerifyIdentityConfirmationIntention.CancelClicked },
                toolbar.itemClicks().filter { it.itemId == R.id.hoa_i }.map { VerifyIdentityConfirmationIntention.InfoClicked },
                onBackPressed.map { VerifyIdentityConfirmationIntention.CancelClicked }
        )
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    /**
     * Returning true consumes the back press, so the router does not pop this screen; the view
     * model decides through a command whether a cancel dialog appears.
     */
    override fun handleBack(): Boolean {
        onBackPressed.accept(Unit)
        return true
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // The info menu is inflated after binding, which makes the hoa_i item exist for the
        // itemClicks stream.
        toolbar.inflateMenu(R.menu.hoa_info)
    }

    override fun handleCommand(command: VerifyIdentityConfirmationCommand) {
        when (command) {
            is VerifyIdentityConfirmationCommand.ShowCancelDialog -> showCancelDialog()
            VerifyIdentityConfirmationCommand.ShowWhyToVerifyDialog -> showWhyToVerifyDialog()
        }
    }

    private fun showCancelDialog() {
        // The pump value and the total fill the format arguments of the cancel text. activity!!
        // throws if the controller is not attached.
        val body = activity!!.getString(R.string.payment_cancel_body_after_pumping, pumpName, pumpingTotal)
        // The dialog is pushed onto this controller's router with a fade handler, so it stacks
        // above this screen.
        val dialogRouterTransaction = RouterTransaction.with(PaymentCancelDialog(body)).withDialogFadeHandler()
        router.pushController(dialogRouterTransaction)
    }

    private fun showWhyToVerifyDialog() {
        val dialogRouterTransaction = RouterTransaction.with(WhyVerifyIdentityDialog()).withDialogFadeHandler()
        router.pushController(dialogRouterTransaction)
    }

    override fun render(state: Unit) {
        // no rendering. Just treat as a command emitter. :)
    }

}
