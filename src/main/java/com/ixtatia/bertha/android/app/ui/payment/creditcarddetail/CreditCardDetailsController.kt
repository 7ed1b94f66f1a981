/*
 * Shows a saved credit card's brand icon, masked number and expiry date, and runs a card deletion
 * flow through a confirm dialog and a retry dialog. Toolbar menu clicks and dialog button clicks
 * are merged into one intention stream for the injected view model. Each state the view model
 * produces comes back through render, which toggles views and shows or dismisses the dialogs. An
 * optional screen to go to after deletion is stored in the argument bundle and sent with the Init
 * intention.
 */
package com.ixtatia.bertha.android.app.ui.payment.creditcarddetail

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.icon
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.ChildControllerBackPressedListener
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.android.dialog
import com.ixtatia.bertha.android.lib.android.extensions.getDrawableCompat
import com.ixtatia.bertha.android.lib.android.extensions.setDrawableStart
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.Unit

class CreditCardDetailsController(onDeleteGoTo: RootScreen? = null) :
    ViewModelController<CreditCardDetailsState, CreditCardDetailsIntention, Unit>(
        bundle = when (onDeleteGoTo != null) {
            true -> BundleBuilder()
                .putParcelable(EXTRA_ON_DELETE_GO_TO, onDeleteGoTo)
                .build()
            else -> null
        }
    ) {

    @Inject
    override lateinit var viewModel: CreditCardDetailsViewModel

    override val layout = R.layout.credit_card_details_controller

    // Reads the target back under the same key the constructor wrote, so Init can carry it to the
    // view model.
    private val onDeleteGoTo = args.getParcelable<RootScreen>(EXTRA_ON_DELETE_GO_TO)

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val txtCardNumberTitle: TextView by bindView(R.id.txt_card_number_title)
    private val txtCardNumber: TextView by bindView(R.id.txt_card_number)
    private val txtExpireDateTitle: TextView by bindView(R.id.txt_expire_date_title)
    private val txtExpireDate: TextView by bindView(R.id.txt_expire_date)
    private val progressBar: View by bindView(R.id.progress_bar)

    // Both buttons share clickHandler, and the intention stream below tells them apart through
    // positiveClicks and negativeClicks.
    private val dialogConfirmDelete by dialog { activity ->
        AlertDialog.Builder(activity)
            .setMessage(R.string.credit_card_details_delete_message)
            .setPositiveButton(
                R.string.credit_card_details_btn_delete_card,
                clickHandler
            )
            .setNegativeButton(R.string.dialog_btn_cancel, clickHandler)
            .create()
    }

    private val dialogRetryDelete by dialog { activity ->
        AlertDialog.Builder(activity)
            .setTitle(R.string.credit_card_details_delete_error_title)
            .setMessage(R.string.credit_card_details_delete_error_message)
            .setPositiveButton(R.string.credit_card_details_btn_try_again, clickHandler)
            .setNegativeButton(R.string.dialog_btn_cancel, clickHandler)
            .create()
    }

    override val intentions: Observable<out CreditCardDetailsIntention> by views.lazy {

        // RxBinding's itemClicks sets a single menu click listener, so a second subscription would
        // replace the first; share lets both filters below use one subscription.
        val toolbarIntentions = toolbar.itemClicks().share()
        // Init is emitted synchronously on subscription, so the view model receives it before any
        // click.
        Observable.mergeArray(
            Observable.just(CreditCardDetailsIntention.Init(onDeleteGoTo)),
            toolbarIntentions.filter { it.itemId == R.id.delete }
                .map { CreditCardDetailsIntention.DeleteClicked },
            toolbarIntentions.filter { it.itemId == R.id.hoa_i }
                .map { CreditCardDetailsIntention.GetInformation },
            dialogConfirmDelete.negativeClicks()
                .map { CreditCardDetailsIntention.DismissDeleteClicked },
            dialogConfirmDelete.positiveClicks()
                .map { CreditCardDetailsIntention.ConfirmDeleteClicked },
            dialogRetryDelete.negativeClicks()
                .map { CreditCardDetailsIntention.DismissRetryClicked },
            dialogRetryDelete.positiveClicks()
                .map { CreditCardDetailsIntention.ConfirmRetryClicked }
        )
    }

    init {
        // Conductor keeps the view when the controller is detached rather than destroying it.
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so a parent that does not implement the back-press listener fails
        // as soon as this controller is shown inside it.
        validateChildControllerContract()
    }

    private fun validateChildControllerContract() {
        val parentController = parentController
        if (parentController != null) {
            if (!(parentController is ChildControllerBackPressedListener)) {
                throw IllegalArgumentException(
                    "To use this ${javaClass.simpleName} as a child controller " +
                        "parent must implement ${ChildControllerBackPressedListener::class.java.simpleName} interface"
                )
            }
        }
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // Inflates the menu that holds the delete and hoa_i items filtered in the intention
        // stream.
        toolbar.inflateMenu(R.menu.credit_card_details)
        // The toolbar's navigation icon uses the same back path as onBackPressed.
        autoDispose(toolbar.navigationClicks()).subscribe { onBackPressed() }
        toolbar.title = resources?.getString(R.string.credit_card_details_title)
    }

    private fun onBackPressed() {
        when (val parent = parentController) {
            is ChildControllerBackPressedListener -> parent.onBackPressed()
            else -> router.popController(this@CreditCardDetailsController)
        }
    }

    override fun render(state: CreditCardDetailsState) {

        // The progress bar is visible only while loading.
        progressBar.setGone(!state.loading)
        txtCardNumberTitle.setGone(!state.showCardTitle)
        txtExpireDateTitle.setGone(!state.showExpireDateTitle)
        // Card fields change only when a payment method is present; with null, the views keep
        // their previous text.
        state.paymentMethod?.let { paymentMethod ->
            paymentMethod.cardBrand.icon()?.let {
                // Brands without an icon leave the number without a leading drawable.
                txtCardNumber.setDrawableStart(activity!!.getDrawableCompat(it))
            }

            txtCardNumber.text = resources!!.getString(
                R.string.credit_card_details_number_filling,
                paymentMethod.last_digits
            )
            // Number and expiry are hidden while loading and shown again once loading ends.
            txtCardNumber.setGone(state.loading)
            txtExpireDate.text = paymentMethod.expiration_date
            txtExpireDate.setGone(state.loading)
        }

        // Dialog visibility is derived from the state on every render, so a dialog stays open only
        // while the view model keeps its flag set.
        if (state.showDeleteDialog) {
            dialogConfirmDelete.show()
        } else {
            dialogConfirmDelete.dismiss()
        }

        if (state.showRetryDialog) {
            dialogRetryDelete.show()
        } else {
            dialogRetryDelete.dismiss()
        }
    }

    companion object {
        private const val EXTRA_ON_DELETE_GO_TO = "EXTRA_ON_DELETE_GO_TO"
    }
}
