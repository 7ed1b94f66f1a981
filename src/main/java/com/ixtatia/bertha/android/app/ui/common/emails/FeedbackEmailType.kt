package com.ixtatia.bertha.android.app.ui.common.emails

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import org.threeten.bp.OffsetDateTime

/**
 * The supported feedback email types.
 */
sealed class FeedbackEmailType {

    /**
     * General feedback.
     */
    object General : FeedbackEmailType()

    /**
     * Feedback related to legal matters.
     */
    data class Legal(val email: String) : FeedbackEmailType()

    /**
     * Help with payments.
     */
    object Payment : FeedbackEmailType()

    /**
     * Feedback on missing fuel types.
     */
    object MissingFuelType : FeedbackEmailType()

    /**
     * Feedback on data quality of a specific filling station.
     */
    data class ForFillingStation(
        val relatedToFillingStation: FillingStation,
        val dataIssue: DataIssueType
    ) : FeedbackEmailType()

    /**
     * Feedback for payment problems.
     */
    data class PaymentError(
        val date: OffsetDateTime,
        val stationBrand: String,
        val stationAddress: String,
        val poiId: String,
        val amount: String,
        val transactionId: String,
        val accountEmail: String,
        val name: String
    ) : FeedbackEmailType()

    /**
     * Returns the title resource ID for this email type.
     */
    val title get() = when (this) {
        /**
         * Legal reuses the general subject; it differs from General only in its recipient.
         */
        General, is Legal -> R.string.feedback_email_general_title
        MissingFuelType -> R.string.feedback_email_missing_fuel_type_title
        is ForFillingStation -> dataIssue.titleRes()
        is Payment -> R.string.feedback_email_payment_help_title
        is PaymentError -> R.string.feedback_bertha_pay_title
    }

    /**
     * Legal sends to the address it carries. Every other type goes to one of two fixed mailboxes.
     */
    val recipient: String
        get() = when (this) {
            is General, is ForFillingStation, is MissingFuelType -> "feedback@mail.example"
            is Legal -> email
            is PaymentError, is Payment -> "payments@mail.example"
        }

    /**
     * This is an optional string resource inserted after the greeting. Null means the body
     * contains only the greeting and the diagnostics.
     */
    val intro: Int?
        get() = when (this) {
            is General, is Legal, is Payment, is PaymentError -> null
            is ForFillingStation -> dataIssue.introRes()
            MissingFuelType -> R.string.feedback_email_missing_fuel_type_intro
        }
}
