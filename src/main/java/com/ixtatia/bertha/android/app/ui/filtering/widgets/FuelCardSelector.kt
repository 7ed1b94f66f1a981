/*
 * Shows one toggle per FuelCard value in a horizontally scrolling row, with at most one checked.
 * User checks go through onButtonCheckedChanged, which clears the other toggles and publishes the
 * card, or None on uncheck, to selectedCards subscribers. selectCard sets the toggles from code.
 * Child index in container equals the card's index in fuelCards.
 */
package com.ixtatia.bertha.android.app.ui.filtering.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.fillingstations.FuelCard
import com.ixtatia.bertha.android.app.ui.common.getDisplayName
import com.ixtatia.bertha.android.lib.android.extensions.children
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

class FuelCardSelector(context: Context?, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    private val container: LinearLayout by bindView(R.id.container)
    private val fuelCards = FuelCard.values()
    private val selectedCardsSubj = PublishSubject.create<Optional<FuelCard>>()

    init {
        val inflater = LayoutInflater.from(context)
        // Inflation must come before container is first read, because bindView looks the view up
        // lazily among this view's children.
        inflater.inflate(R.layout.filtering_fuel_card_selector_inc, this, true)
        fuelCards.forEachIndexed { index, fuelCard ->
            val isLast = index == fuelCards.lastIndex
            val chooserItem = HorizontalChooserItem.create(inflater, container, isLast)
            chooserItem.setText(fuelCard.getDisplayName())
            container.addView(chooserItem)

            chooserItem.setOnCheckedChangeListener { button, checked ->
                onButtonCheckedChanged(button as HorizontalChooserItem, checked)
            }
        }

        this.isHorizontalScrollBarEnabled = false
    }

    private fun onButtonCheckedChanged(buttonView: HorizontalChooserItem, checked: Boolean) {
        if (checked) {
            // Other toggles are cleared through setCheckedWithoutTriggeringListeners rather than a
            // plain setter, so only this toggle's change is published.
            container.children()
                    .map { it as HorizontalChooserItem }
                    .filter { it != buttonView }
                    .forEach { it.setCheckedWithoutTriggeringListeners(false) }
            // Relies on toggles being added in fuelCards order, so the third child maps to
            // fuelCards[2].
            val hoveredIndex = container.indexOfChild(buttonView)
            val card = fuelCards[hoveredIndex]
            selectedCardsSubj.onNext(card.toOptional())
        } else {
            selectedCardsSubj.onNext(None)
        }
    }

    /**
     * A null card unchecks every toggle.
     */
    fun selectCard(fuelCard: FuelCard?) {
        container.children()
                .map { it as HorizontalChooserItem }
                .forEachIndexed { index, button ->
                    button.setCheckedWithoutTriggeringListeners(fuelCard != null && fuelCards.indexOf(fuelCard) == index)
                }
    }

    fun selectedCards(): Observable<Optional<FuelCard>> {
        // hide() keeps callers from pushing into the subject; a PublishSubject replays nothing, so
        // subscribers see only later checks.
        return selectedCardsSubj.hide()
    }
}
