/*
 * Shows a filter bottom sheet over a dimmed backdrop and connects it to a view model. Input from
 * the sheet, the buttons, backdrop taps and two alert dialogs is merged into one intention stream.
 * Each emitted state is rendered back onto the sheet and the dialogs. On attach, the backdrop
 * fades in and the button bar slides up once the first pre-draw gives real sizes. While the sheet
 * is dragged away, its dismissal fraction drives the bar offset and the backdrop alpha.
 */
package com.ixtatia.bertha.android.app.ui.filtering

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.filtering.widgets.FilterBottomSheet
import com.ixtatia.bertha.android.lib.android.dialog
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.preDraws
import io.reactivex.Observable
import javax.inject.Inject

class FilterController : ViewModelController<FilterState, FilterIntention, Unit> {

    constructor() : super()
    constructor(bundle: Bundle) : super(bundle)

    @Inject override lateinit var viewModel: FilterViewModel
    override val layout: Int = R.layout.filtering_controller
    /**
     * Built lazily against the bound views. Tapping the backdrop and pressing Done both map to the
     * same Done intention.
     */
    override val intentions: Observable<FilterIntention> by views.lazy {
        Observable.mergeArray(
                bottomSheet.intentions,
                btnReset.clicks().map { FilterIntention.Reset },
                root.clicks().map { FilterIntention.Done },
                btnDone.clicks().map { FilterIntention.Done },
                noFavoritesDialog.dismissals.map { FilterIntention.DismissNoFavoritesDialog },
                requestFuelTypeDialog.dismissals.map { FilterIntention.DismissRequestFuelTypeDialog },
                requestFuelTypeDialog.positiveClicks().map { FilterIntention.RequestFuelType })
    }

    override fun onInject(component: ControllerComponent) = component.inject(this)
    /**
     * Every state sets each dialog's visibility explicitly, so the dialogs always mirror the state
     * flags. The controller pops itself only when the state requests it.
     */
    override fun render(state: FilterState) {
        bottomSheet.setState(state)

        if (state.shouldDismissController) {
            router.popController(this)
        }
        if (state.noFavoritesDialogVisible) {
            noFavoritesDialog.show()
        } else {
            noFavoritesDialog.dismiss()
        }
        if (state.requestFuelTypeDialogVisible) {
            requestFuelTypeDialog.show()
        } else {
            requestFuelTypeDialog.dismiss()
        }
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        // The fraction runs from 0 (sheet fully shown) towards 1 (dismissed). For example, at
        // fraction 0.5 with a full alpha of 128, the bar moves down half its height and the alpha
        // becomes 64, placed in the top byte while the RGB is kept.
        bottomSheet.sheetDismissalListener = { fraction: Float ->
            buttonBar.translationY = buttonBar.height * fraction
            val backgroundAlpha = ((1 - fraction) * Color.alpha(fullBackgroundColor)).toInt()
            background.color = (backgroundAlpha shl 24) or (fullBackgroundColor and 0x00ffffff)
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The drawable and colour must be set before animateIn, because the animation reads both.
        background = ColorDrawable()
        fullBackgroundColor = activity!!.getColorCompat(R.color.overlayShadow)
        root.background = background
        animateIn()
    }

    override fun onDestroyView(view: View) {
        // Clears the listener so the sheet stops writing into views that are being destroyed.
        bottomSheet.sheetDismissalListener = null
        super.onDestroyView(view)
    }

    /**
     * Consumes the back press and dismisses the sheet instead of popping the controller.
     */
    override fun handleBack(): Boolean {
        bottomSheet.dismiss()
        return true
    }

    private val root: View by bindView(R.id.filter_root)
    private val buttonBar: View by bindView(R.id.button_bar)
    private val bottomSheet: FilterBottomSheet by bindView(R.id.bottom_sheet)
    private val btnReset: Button by bindView(R.id.btn_reset)
    private val btnDone: Button by bindView(R.id.btn_done)

    private val noFavoritesDialog by dialog {
        AlertDialog.Builder(it)
                .setTitle(R.string.filtering_no_favorites_error_title)
                .setMessage(R.string.filtering_no_favorites_error_message)
                .setPositiveButton(R.string.filtering_no_favorites_error_dialog_btn_ok, clickHandler)
                .create()
    }

    private val requestFuelTypeDialog by dialog {
        AlertDialog.Builder(it)
                .setTitle(R.string.filtering_fuel_type_request_dialog_headline)
                .setMessage(R.string.filtering_fuel_type_request_dialog_message)
                .setPositiveButton(R.string.filtering_fuel_type_request_dialog_btn_request_fuel_type, clickHandler)
                .setNegativeButton(R.string.dialog_btn_cancel, clickHandler)
                .create()
    }

    private fun animateIn() {
        // Waits for one pre-draw pass so that buttonBar.height is measured. Returning true lets
        // drawing continue.
        root.preDraws { true }
                .firstElement()
                .autoDispose()
                .subscribe {
                    // The start colour has the same RGB with zero alpha, so the backdrop fades in
                    // from transparent.
                    val colorRgb = fullBackgroundColor and 0x00ffffff
                    val inAnimator = ValueAnimator.ofArgb(colorRgb, fullBackgroundColor)
                    inAnimator.addUpdateListener { background.color = it.animatedValue as Int }
                    inAnimator.start()
                    // The bar starts one full height below its place, then animates back to zero.
                    buttonBar.translationY = buttonBar.height.toFloat()
                    buttonBar.animate().translationY(0f)
                }
    }


    private lateinit var background: ColorDrawable
    /**
     * Holds 0 until onAttach loads the overlay colour.
     */
    private var fullBackgroundColor: Int = 0
}
