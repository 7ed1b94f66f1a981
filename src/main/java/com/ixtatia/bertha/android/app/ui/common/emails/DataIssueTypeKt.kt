/*
 * Maps each DataIssueType to the string resources that FeedbackEmailType reads. titleRes supplies
 * the email subject, and introRes supplies the optional intro paragraph of the body. JvmName fixes
 * the class name under which these extension functions appear to Java callers.
 */
@file:JvmName("DataIssueTypeKt")

package com.ixtatia.bertha.android.app.ui.common.emails

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.emails.DataIssueType.Other
import com.ixtatia.bertha.android.app.ui.common.emails.DataIssueType.PermanentlyClosed
import com.ixtatia.bertha.android.app.ui.common.emails.DataIssueType.WrongAddress
import com.ixtatia.bertha.android.app.ui.common.emails.DataIssueType.WrongFuelPrice
import com.ixtatia.bertha.android.app.ui.common.emails.DataIssueType.WrongOpeningHours

/**
 * The when is exhaustive over the enum, so adding a DataIssueType constant stops compilation here
 * until it is given a title.
 */
fun DataIssueType.titleRes(): Int {
    return when (this) {
        DataIssueType.PermanentlyClosed -> R.string.feedback_email_station_issue_reason_permanently_closed_title
        WrongAddress -> R.string.feedback_email_station_issue_reason_wrong_address_title
        WrongOpeningHours -> R.string.feedback_email_station_issue_reason_wrong_opening_hours_title
        WrongFuelPrice -> R.string.feedback_email_station_issue_reason_wrong_fuel_price_title
        Other -> R.string.feedback_email_station_issue_reason_other_title
    }
}

/**
 * Other maps to null, so its email has no intro: the greeting is followed directly by the
 * separator and the diagnostics.
 */
fun DataIssueType.introRes(): Int? {
    return when (this) {
        PermanentlyClosed -> R.string.feedback_email_issue_email_permanently_closed_body
        WrongAddress -> R.string.feedback_email_issue_email_wrong_address_body
        WrongOpeningHours -> R.string.feedback_email_issue_email_wrong_opening_hours_body
        WrongFuelPrice -> R.string.feedback_email_issue_email_wrong_fuel_price_body
        Other -> null
    }
}
