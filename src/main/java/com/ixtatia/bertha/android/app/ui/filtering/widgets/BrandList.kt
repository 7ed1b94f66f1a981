/*
 * A vertical list of brand rows, built once at construction. It holds one "all brands" row plus
 * one row per FillingStationBrand accepted by getShowInFilterList, with all-brands first and the
 * rest sorted by enum name. setCheckedBrands pushes a selection into the rows without firing their
 * listeners. brandCheckedChanges turns later user toggles into Event values. An empty selection is
 * shown as only the all-brands row checked.
 */
package com.ixtatia.bertha.android.app.ui.filtering.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.ixtatia.bertha.android.app.ui.filtering.BrandFilter
import com.ixtatia.bertha.android.app.ui.filtering.BrandFilter.AllBrands
import com.ixtatia.bertha.android.app.ui.filtering.BrandFilter.Brand
import com.ixtatia.bertha.android.lib.android.extensions.children
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand

import io.reactivex.Observable

class BrandList(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Used only to gather every row's check stream in brandCheckedChanges.
     */
    private val brandFilterToCheckbox: Map<BrandFilter, BrandFilterCheckBox>

    init {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)
        // Filters the enum to listed brands, wraps each in Brand, prepends AllBrands, then sorts
        // before any row is inflated, so the child order matches the sort.
        brandFilterToCheckbox = (listOf(AllBrands) + FillingStationBrand.values().asIterable()
                .filter { getShowInFilterList(it) }.toList()
                .map { Brand(it) } )
                .sortedWith(NameComparator)
                .map {
                    // Passing this as parent gives the row its layout params, but it joins the
                    // list only through addView below.
                    val checkbox = BrandFilterCheckBox.create(inflater, this)
                    // Each row gets its own id at runtime.
                    checkbox.id = View.generateViewId()
                    checkbox.brand = it
                    addView(checkbox)
                    it to checkbox
                }.toMap()
    }

    /**
     * Example: an empty set checks only the all-brands row, while {aral} checks only the aral row
     * and unchecks all-brands. The silent setter keeps this from producing Events.
     */
    fun setCheckedBrands(selectedBrands: Set<FillingStationBrand>) {
        // The cast holds because init adds only BrandFilterCheckBox children.
        children().map { it as BrandFilterCheckBox }.forEach {
            val brand = it.brand
            it.setCheckedWithoutTriggeringListener(
                    brand is AllBrands && selectedBrands.isEmpty()
                            || brand is Brand && selectedBrands.contains(brand.brand))
        }
    }

    /**
     * Emits one Event for each user toggle on any row.
     */
    fun brandCheckedChanges(): Observable<Event> =
            Observable.merge(brandFilterToCheckbox.values.map { checkedEvents(it) })

    // skip(1) drops the initial value emitted on subscription
    private fun checkedEvents(box: BrandFilterCheckBox): Observable<Event> =
            box.checkedChanges().skip(1).map {
                // The all-brands row yields SelectedAllBrands whether it was checked or unchecked.
                when (val brand = box.brand) {
                    is Brand -> Event.CheckedBrand(brand.brand, checked = it)
                    is AllBrands -> Event.SelectedAllBrands
                    // init sets brand on every row, so this branch is reached only for a row whose
                    // brand was later cleared.
                    null -> throw IllegalStateException("BrandFilterCheckbox has a null brand")
                }
            }

    /**
     * Puts AllBrands ahead of every Brand and orders brands by enum constant name,
     * case-sensitively, so "agip" comes before "allguth".
     */
    private object NameComparator : Comparator<BrandFilter> {
        override fun compare(o1: BrandFilter, o2: BrandFilter): Int {
            return when {
                o1 is AllBrands -> -1
                o2 is AllBrands -> 1
                o1 is Brand && o2 is Brand -> o1.brand.name.compareTo(o2.brand.name)
                else -> throw AssertionError("This can't happen")
            }
        }
    }

    /**
     * This when has no else, so every FillingStationBrand constant must appear in one branch or
     * the code will not compile.
     */
    private fun getShowInFilterList(it: FillingStationBrand): Boolean = when (it) {
        // These brands get a row in the list.
        FillingStationBrand.allguth,
        FillingStationBrand.agip,
        FillingStationBrand.aral,
        FillingStationBrand.avia,
        FillingStationBrand.baywa,
        FillingStationBrand.bft,
        FillingStationBrand.calpam,
        FillingStationBrand.classic,
        FillingStationBrand.ed,
        FillingStationBrand.esso,
        FillingStationBrand.felta,
        FillingStationBrand.globus,
        FillingStationBrand.go,
        FillingStationBrand.greenline,
        FillingStationBrand.gulf,
        FillingStationBrand.hem,
        FillingStationBrand.hoyer,
        FillingStationBrand.jet,
        FillingStationBrand.leo,
        FillingStationBrand.ltg,
        FillingStationBrand.m1,
        FillingStationBrand.mtb,
        FillingStationBrand.markant,
        FillingStationBrand.mundorf_tank,
        FillingStationBrand.nordoel,
        FillingStationBrand.oil,
        FillingStationBrand.omv,
        FillingStationBrand.pinoil,
        FillingStationBrand.pm,
        FillingStationBrand.q1,
        FillingStationBrand.raiffeisen,
        FillingStationBrand.ran,
        FillingStationBrand.real,
        FillingStationBrand.roth,
        FillingStationBrand.sb,
        FillingStationBrand.score,
        FillingStationBrand.shell,
        FillingStationBrand.sprint,
        FillingStationBrand.star,
        FillingStationBrand.t,
        FillingStationBrand.tamoil,
        FillingStationBrand.tas,
        FillingStationBrand.team,
        FillingStationBrand.total,
        FillingStationBrand.westfalen -> true

        // These brands are left out of the list and can't be picked individually.
        FillingStationBrand.access,
        FillingStationBrand.svg,
        FillingStationBrand.orlen,
        FillingStationBrand.other,
        FillingStationBrand.cleancar,
        FillingStationBrand.elan,
        FillingStationBrand.mr_wash,
        FillingStationBrand.avex,
        FillingStationBrand.lotherol,
        FillingStationBrand.fina -> false
    }

    /**
     * Events emitted by brandCheckedChanges; CheckedBrand carries the row's new checked state.
     */
    sealed class Event {
        data class CheckedBrand(val brand: FillingStationBrand, val checked: Boolean) : Event()
        object SelectedAllBrands : Event()
    }
}
