/*
 * Lists the possible contents of a marker's text area: closed, opening at a given time or date, a
 * price, or no price.
 */
package com.ixtatia.bertha.android.app.ui.explore.model

import com.ixtatia.bertha.android.lib.api.model.Money

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

sealed class TextAreaContent {
    object Closed : TextAreaContent()
    data class OpensAtTime(val time: LocalTime) : TextAreaContent()
    data class OpensOnDate(val date: LocalDate) : TextAreaContent()
    object NoPrice : TextAreaContent()
    data class Price(val price: Money) : TextAreaContent()
}
