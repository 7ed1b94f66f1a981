/*
 * Maps API model values to what the UI shows: string resource ids for fuel types and filling
 * station brands, fixed text for fuel cards, and drawable ids for credit card brands and station
 * icons. Each mapping is a `when` expression with no else branch, so the compiler demands a branch
 * for every constant, and a constant added to one of these types breaks the build here until it is
 * mapped. Fuel card names are literal strings, so they read the same in every locale, while the
 * other text mappings go through resources and must be resolved with a Context.
 */
package com.ixtatia.bertha.android.app.ui.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.fillingstations.FuelCard
import com.ixtatia.bertha.android.lib.api.model.CreditCardBrand
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.ixtatia.bertha.android.lib.api.model.FuelType

/**
 * The annotation targets the generated getter, so lint checks that callers treat the returned Int
 * as a string resource id.
 */
@get:StringRes
val FuelType.displayNameRes: Int
    get() = when (this) {
        FuelType.e5 -> R.string.fuel_type_e5
        FuelType.e10 -> R.string.fuel_type_e10
        FuelType.diesel -> R.string.fuel_type_diesel
    }

/**
 * Needs no Context because it returns literals, not resource ids; the text is therefore never
 * translated and shows exactly as written.
 */
fun FuelCard.getDisplayName(): String =
    when (this) {
        FuelCard.dkv -> "DKV"
        FuelCard.uta -> "UTA Full Service"
        FuelCard.aral -> "Aral Card Plus"
        FuelCard.shell -> "Shell Card"
        FuelCard.total -> "TOTALCard Deutschland"
        FuelCard.totalLocal -> "TOTALCard Lokal"
        FuelCard.hem -> "mycard HEM"
    }

/**
 * Returns a resource id rather than text, so callers resolve it with getString; each constant has
 * its own string entry, and the resource names follow the constant names.
 */
@StringRes
fun FillingStationBrand.getDisplayNameRes(): Int =
    when (this) {
        FillingStationBrand.access -> R.string.fillingstation_brand_access
        FillingStationBrand.agip -> R.string.fillingstation_brand_agip
        FillingStationBrand.allguth -> R.string.fillingstation_brand_allguth
        FillingStationBrand.aral -> R.string.fillingstation_brand_aral
        FillingStationBrand.avex -> R.string.fillingstation_brand_avex
        FillingStationBrand.avia -> R.string.fillingstation_brand_avia
        FillingStationBrand.baywa -> R.string.fillingstation_brand_baywa
        FillingStationBrand.bft -> R.string.fillingstation_brand_bft
        FillingStationBrand.calpam -> R.string.fillingstation_brand_calpam
        FillingStationBrand.classic -> R.string.fillingstation_brand_classic
        FillingStationBrand.cleancar -> R.string.fillingstation_brand_cleancar
        FillingStationBrand.ed -> R.string.fillingstation_brand_ed
        FillingStationBrand.elan -> R.string.fillingstation_brand_elan
        FillingStationBrand.esso -> R.string.fillingstation_brand_esso
        FillingStationBrand.felta -> R.string.fillingstation_brand_felta
        FillingStationBrand.fina -> R.string.fillingstation_brand_fina
        FillingStationBrand.go -> R.string.fillingstation_brand_go
        FillingStationBrand.globus -> R.string.fillingstation_brand_globus
        FillingStationBrand.hem -> R.string.fillingstation_brand_hem
        FillingStationBrand.hoyer -> R.string.fillingstation_brand_hoyer
        FillingStationBrand.jet -> R.string.fillingstation_brand_jet
        FillingStationBrand.leo -> R.string.fillingstation_brand_leo
        FillingStationBrand.lotherol -> R.string.fillingstation_brand_lotherol
        FillingStationBrand.ltg -> R.string.fillingstation_brand_ltg
        FillingStationBrand.markant -> R.string.fillingstation_brand_markant
        FillingStationBrand.mr_wash -> R.string.fillingstation_brand_mr_wash
        FillingStationBrand.mtb -> R.string.fillingstation_brand_mtb
        FillingStationBrand.mundorf_tank -> R.string.fillingstation_brand_mundorf_tank
        FillingStationBrand.nordoel -> R.string.fillingstation_brand_nordoel
        FillingStationBrand.omv -> R.string.fillingstation_brand_omv
        FillingStationBrand.oil -> R.string.fillingstation_brand_oil
        FillingStationBrand.orlen -> R.string.fillingstation_brand_orlen
        FillingStationBrand.pinoil -> R.string.fillingstation_brand_pinoil
        FillingStationBrand.q1 -> R.string.fillingstation_brand_q1
        FillingStationBrand.raiffeisen -> R.string.fillingstation_brand_raiffeisen
        FillingStationBrand.ran -> R.string.fillingstation_brand_ran
        FillingStationBrand.roth -> R.string.fillingstation_brand_roth
        FillingStationBrand.sb -> R.string.fillingstation_brand_sb
        FillingStationBrand.score -> R.string.fillingstation_brand_score
        FillingStationBrand.shell -> R.string.fillingstation_brand_shell
        FillingStationBrand.sprint -> R.string.fillingstation_brand_sprint
        FillingStationBrand.star -> R.string.fillingstation_brand_star
        FillingStationBrand.svg -> R.string.fillingstation_brand_svg
        FillingStationBrand.tamoil -> R.string.fillingstation_brand_tamoil
        FillingStationBrand.team -> R.string.fillingstation_brand_team
        FillingStationBrand.total -> R.string.fillingstation_brand_total
        FillingStationBrand.westfalen -> R.string.fillingstation_brand_westfalen
        FillingStationBrand.greenline -> R.string.fillingstation_brand_greenline
        FillingStationBrand.gulf -> R.string.fillingstation_brand_gulf
        FillingStationBrand.m1 -> R.string.fillingstation_brand_m1
        FillingStationBrand.pm -> R.string.fillingstation_brand_pm
        FillingStationBrand.real -> R.string.fillingstation_brand_real
        FillingStationBrand.t -> R.string.fillingstation_brand_t
        FillingStationBrand.tas -> R.string.fillingstation_brand_tas
        // The catch-all brand still gets its own string entry, so a station whose brand maps to
        // this constant shows that generic label.
        FillingStationBrand.other -> R.string.fillingstation_brand_other
    }

/**
 * Nullable because the unknown brand has no artwork; callers must handle null, for example by
 * hiding the image or showing nothing in its place.
 */
@DrawableRes
fun CreditCardBrand.icon(): Int? = when (this) {
    CreditCardBrand.visa -> R.drawable.ic_creditcard_visa
    CreditCardBrand.mastercard -> R.drawable.ic_creditcard_mastercard
    CreditCardBrand.amex -> R.drawable.ic_creditcard_amex
    CreditCardBrand.unknown -> null
}

/**
 * The receiver is not used: every brand, including the catch-all, gets the same pump drawable, so
 * the result is never null.
 */
@DrawableRes
fun FillingStationBrand.getIconRes(): Int =
    R.drawable.ic_fuel_pump
