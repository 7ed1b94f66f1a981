/*
 * Hosts the filter controls in a scrollable view that acts as a bottom sheet. User actions on the
 * child widgets are turned into FilterIntention values and merged into one intentions stream.
 * setState pushes a FilterState back onto the widgets. onAttachedToWindow sets up the
 * BottomSheetBehavior, which setState and dismiss need, so neither may be called before the view
 * is attached. Sliding the sheet reshapes the top corners and reports how far it is being
 * dismissed, and the slide-in animation state is saved so the animation plays once.
 */
package com.ixtatia.bertha.android.app.ui.filtering.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.widget.NestedScrollView

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.filtering.FilterIntention
import com.ixtatia.bertha.android.app.ui.filtering.FilterState
import com.ixtatia.bertha.android.lib.android.extensions.dpToPx
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat
import com.ixtatia.bertha.android.lib.android.extensions.setCheckedWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.android.extensions.userTriggeredCheckedChanges
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.preDraws
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotterknife.bindView

class FilterBottomSheet(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    /**
     * Receives 0 while the sheet sits at or above its peek height, rising towards 1 as it is
     * dragged down to hidden.
     */
    var sheetDismissalListener: ((dismissPercentage: Float) -> Unit)? = null

    private val switchOpenNow by bindView<IconSwitch>(R.id.switch_open_now)
    private val switchFavorites by bindView<IconSwitch>(R.id.switch_favorites)
    private val switchBerthaPay by bindView<IconSwitch>(R.id.switch_bertha_pay)
    private val fuelTypeSelector by bindView<FuelTypeSelector>(R.id.fuel_type_selector)
    private val fuelCardSelector by bindView<FuelCardSelector>(R.id.fuel_card_selector)
    private val brandList by bindView<BrandList>(R.id.brand_list)

    private val sheetHiddenEvents = PublishSubject.create<Unit>()
    private var hasTransitioned = false

    private val background: GradientDrawable
    private val maxBackgroundCornerRadius: Float
    private val backgroundCornerRadii: FloatArray
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FilterBottomSheet>

    /**
     * Built lazily on first access, once the bound child views can be looked up in the inflated
     * layout. The toggles read userTriggeredCheckedChanges, while setState writes through
     * setCheckedWithoutTriggeringListener.
     */
    val intentions: Observable<out FilterIntention> by lazy {
        Observable.merge(listOf(
                switchOpenNow.switch.userTriggeredCheckedChanges().map { FilterIntention.ToggleOpenNow(it) },
                switchFavorites.switch.userTriggeredCheckedChanges().map { FilterIntention.ToggleFavorited(it) },
                switchBerthaPay.switch.userTriggeredCheckedChanges().map { FilterIntention.ToggleBerthaPay(it) },
                switchFavorites.clicks().map { FilterIntention.ClickedFavoritesFilter },
                fuelTypeSelector.events().map {
                    when (it) {
                        is FuelTypeSelector.Event.OverflowClicked -> FilterIntention.FuelTypeOverflowClicked
                        is FuelTypeSelector.Event.FuelTypeSelected -> FilterIntention.PickFuelType(it.fuelType)
                    }
                },
                fuelCardSelector.selectedCards().map { FilterIntention.PickFuelCard(it.toNullable()) },
                brandList.brandCheckedChanges().map {
                    when (it) {
                        is BrandList.Event.CheckedBrand -> FilterIntention.ToggleBrand(it.brand, it.checked)
                        is BrandList.Event.SelectedAllBrands -> FilterIntention.SelectAllBrands
                    }
                },
                sheetHiddenEvents.map { FilterIntention.SheetHidden }
        ))
    }

    init {
        context.getColorCompat(R.color.white).let {
            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(it, it))
        }
        // The 12dp radius, converted to pixels, is the largest the top corners reach.
        maxBackgroundCornerRadius = context.dpToPx(12.0).toFloat()
        // Only the top-left and top-right corners are rounded
        backgroundCornerRadii = FloatArray(8) { if (it < 4) maxBackgroundCornerRadius else 0f }
        // Inflating with this view as root attaches the layout's children here, which the bindView
        // lookups rely on.
        LayoutInflater.from(context).inflate(R.layout.filtering_bottom_sheet_inc, this, true)
        setBackground(background)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // BottomSheetBehavior.from throws if this view's layout params carry no
        // BottomSheetBehavior, so the view must sit in a CoordinatorLayout set up for it.
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // For slideOffset 0.5, 0.5^4 = 0.0625, so the radius is 12dp × 0.9375 ≈ 11.25dp. At 1
            // it is 0. Negative offsets, between peek and hidden, are clamped to 0 and keep the
            // full radius.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Top corners flatten out as the sheet approaches full expansion
                val cornerRadius = maxBackgroundCornerRadius * (1f - Math.pow(Math.max(0f, slideOffset).toDouble(), 4.0).toFloat())
                // Indices 0–3 hold the x and y radii of the top-left and top-right corners.
                backgroundCornerRadii[0] = cornerRadius
                backgroundCornerRadii[1] = cornerRadius
                backgroundCornerRadii[2] = cornerRadius
                backgroundCornerRadii[3] = cornerRadius
                background.cornerRadii = backgroundCornerRadii
                // slideOffset runs from 0 at peek to -1 at hidden, so -min(0, offset) turns -0.25
                // into 0.25 and any positive offset into 0.
                sheetDismissalListener?.invoke(-Math.min(0f, slideOffset))
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Only the hidden state is reported. A drag-down, setState or dismiss can all
                    // lead here and emit SheetHidden.
                    BottomSheetBehavior.STATE_HIDDEN -> sheetHiddenEvents.onNext(Unit)
                }
            }
        })

        // Applies the rounded corners before the first onSlide arrives.
        background.cornerRadii = backgroundCornerRadii

        // Must follow the behavior setup, because the pre-draw subscriber writes peekHeight.
        animateInBottomSheet()
    }

    fun setState(state: FilterState) {
        switchOpenNow.switch.setCheckedWithoutTriggeringListener(state.onlyOpen)
        switchFavorites.switch.setCheckedWithoutTriggeringListener(state.onlyFavorited)
        switchFavorites.switchEnabled = state.favoritesFilterEnabled
        // The switch is only hidden here, and its checked value is still updated below.
        switchBerthaPay.setGone(!state.showBerthaPaySwitch)
        switchBerthaPay.switch.setCheckedWithoutTriggeringListener(state.onlyBerthaPay)
        fuelTypeSelector.selectFuelType(state.fuelType)
        fuelCardSelector.selectCard(state.fuelCard)
        brandList.setCheckedBrands(state.selectedFillingStationBrands)
        // This only ever hides the sheet. A false value never shows it again.
        if (state.shouldHideSheet) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(hasTransitioned, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any Parcelable other than SavedState makes this cast throw.
        state as SavedState
        hasTransitioned = state.hasTransitioned
        super.onRestoreInstanceState(state.superState)
    }

    private fun animateInBottomSheet() {
        // Returning true lets each draw go ahead. The first pre-draw comes once the view has a
        // measured height, and AutoDispose ends the subscription when the view is detached. Peek
        // height is 66% of that height, e.g. 1200px gives 792px.
        preDraws { true }
                .firstOrError()
                .`as`(AutoDispose.autoDisposable<Unit>(ViewScopeProvider.from(this)))
                .subscribe { _ ->
                    bottomSheetBehavior.peekHeight = (0.66f * height.toFloat()).toInt()
                    // hasTransitioned is restored from saved state, so the slide-up, which starts
                    // the view a full height below its place, is not repeated.
                    if (!hasTransitioned) {
                        translationY = height.toFloat()
                        animate().translationY(0f)
                        hasTransitioned = true
                    }
                }
    }

    fun dismiss() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private class SavedState(val hasTransitioned: Boolean, val superState: Parcelable?) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The flag is stored as 1 or 0 and read back as nonzero. Fields must be read in the
            // same order they are written.
            dest.writeInt(if (hasTransitioned) 1 else 0)
            dest.writeParcelable(superState, flags)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel.readInt() != 0,
                        parcel.readParcelable(SavedState::class.java.classLoader))

                override fun newArray(size: Int) = arrayOfNulls<SavedState?>(size)
            }
        }
    }
}
