package com.ixtatia.bertha.android.app.ui.common

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import com.ixtatia.bertha.android.lib.api.model.Money
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats the fuel price and shows every digit after the 2nd decimal as superscript in a smaller font.
 * e.g. 1.459 becomes 1.45⁹
 * Only works for price with 3 decimal digits
 *
 * The receiver is the price to format.
 *
 * @param includeCurrencySymbol whether the currency symbol is included (e.g. € for EUR or $ for USD)
 */
fun Money.formatFuelPrice(includeCurrencySymbol: Boolean, useThinFontForSuperscript: Boolean, locale: Locale): CharSequence {
    val format: NumberFormat = if (includeCurrencySymbol) NumberFormat.getCurrencyInstance(locale) else NumberFormat.getNumberInstance(locale)
    format.currency = Currency.getInstance(currency)
    format.maximumFractionDigits = 3
    // A value of 1459 formats as 1.459; trailing zeros are dropped, so 1450 gives 1.45.
    val priceString = format.format(value.toBigDecimal().divide(BigDecimal("1000")).toDouble())
    val superscriptPositions = findSuperscriptDigitPosition(priceString)
    if (superscriptPositions != null) {
        val superscriptSpan = ConfigurableSuperScriptSpan(0.70000005f)
        val relativeFontSize: RelativeSizeSpan = RelativeSizeSpan(0.6f)
        return SpannableString(priceString).apply {
            // The start and end indices are shared by all spans, so they must cover the same
            // digits.
            setSpan(superscriptSpan, superscriptPositions.first, superscriptPositions.second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(relativeFontSize, superscriptPositions.first, superscriptPositions.second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            if(useThinFontForSuperscript) setSpan(TypefaceSpan("sans-serif-thin"), superscriptPositions.first, superscriptPositions.second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    // Prices with fewer than three decimals come back unstyled.
    return priceString
}

fun findSuperscriptDigitPosition(price: String): Pair<Int, Int>?{
    // fuel prices should only have 3 decimal places, we will superscript everything after the 2nd decimal
    if(!price.contains(',') && !price.contains('.')) return null

    // Group 1 holds the third and later digits. A following separator or digit rejects the match,
    // so a grouping block like ",234" in "1,234.567" is skipped and ".567" matches.
    val regex = """[,.]\d\d(\d+)([^.,\d]|$)""".toRegex()
    val match = regex.find(price) ?: return null

    // Group 1 always takes part in a successful match, so these asserts hold.
    val startPosition = match.groups[1]?.range?.first!!
    val endPosition = match.groups[1]?.range?.last!! + 1

    return Pair(startPosition, endPosition)
}
