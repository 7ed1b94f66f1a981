/*
 * Builds a prefilled feedback email for a FeedbackEmailType and passes recipient, subject and body
 * to the EmailOpener. openFeedbackEmail does nothing while ActivityOwner has no current activity.
 * Otherwise it resolves the type's title and optional intro strings through that activity and
 * appends the block from diagnosticInfo. That block holds platform and device details plus
 * type-specific data: station details for ForFillingStation, a formatted resource string for
 * PaymentError, and nothing for other types. Multiline templates are written indented in code and
 * flattened by killIndent.
 */
package com.ixtatia.bertha.android.app.ui.common.emails

import android.content.Context
import android.os.Build
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.formatFuelPrice
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import com.ixtatia.bertha.android.lib.api.model.OpeningHour
import com.ixtatia.bertha.android.lib.api.model.Price
import java.util.Locale
import javax.inject.Inject
import org.threeten.bp.format.DateTimeFormatter

class AndroidIntentFeedbackEmails @Inject constructor(
    private val emailOpener: EmailOpener,
    private val activityOwner: ActivityOwner
) : FeedbackEmails {

    override fun openFeedbackEmail(type: FeedbackEmailType) {
        // Without a current activity no string resources can be resolved, so no email is opened.
        activityOwner.activity?.let { activity ->
            val recipient = type.recipient
            val subject = activity.getString(type.title)
            // The body is the greeting, a blank line, the intro (empty when the type has none), a
            // separator line and the diagnostics; with(activity) lets the Context extension
            // diagnosticInfo run on the activity.
            val body = with(activity) {
                getString(R.string.feedback_email_greeting) +
                    "\n\n" +
                    type.intro?.let { activityOwner.activity?.getString(it) }.orEmpty() +
                    "\n\n----------\n" +
                    diagnosticInfo(type)
            }
            emailOpener.openEmail(recipient, subject, body)
        }
    }

    /**
     * For types with no extra data, such as General, the result is the headline plus the version
     * and device lines, with an empty section at the end.
     */
    private fun Context.diagnosticInfo(type: FeedbackEmailType): String {
        val additionalInfo = when (type) {
            is FeedbackEmailType.ForFillingStation -> {
                // Hours and prices expand to several lines, and killIndent trims those inserted
                // lines along with the template's own indentation.
                type.relatedToFillingStation.run {
                    """
                    Station:
                    ID: ${this.id}
                    Name: ${this.name}
                    Address: ${this.address}
    
                    Opening Hours:
                    ${formatHours(this.opening_hours)}
    
                    Prices:
                    ${formatPrices(this.prices)}
                   """.killIndent()
                }
            }
            is FeedbackEmailType.PaymentError -> {
                // The argument order must match the placeholders of feedback_bertha_pay_body; the
                // date renders like 05/03/2021 14:07:09.
                getString(
                    R.string.feedback_bertha_pay_body,
                    type.date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")),
                    type.stationBrand,
                    type.stationAddress,
                    type.poiId,
                    type.amount,
                    type.transactionId,
                    type.accountEmail,
                    type.name
                )
            }
            else -> ""
        }

        // The Android version is the numeric API level, for example 30.
        return """
            ${getString(R.string.feedback_email_diagnostic_info_headline)}

            App version: Android 2.13.0 (2130002)
            Android version: ${Build.VERSION.SDK_INT}
            Device: ${Build.MANUFACTURER} - ${Build.BRAND} - ${Build.DEVICE}

            $additionalInfo
            """
            .killIndent()
    }

    /**
     * Formats the opening hours of a filling station for embedding it in the feedback email.
     */
    private fun formatHours(hours: List<OpeningHour>): String {
        // Each entry becomes one line of the form "day: from - to", with the day name's first
        // letter uppercased; an empty list gives an empty string.
        return hours.map {
            "${it.day.name.capitalize()}: ${it.from} - ${it.to}"
        }.joinToString("\n")
    }

    /**
     * Formats the prices of a filling station for embedding it in the feedback email.
     */
    private fun formatPrices(prices: List<Price>): String {
        // A fixed US locale keeps price formatting independent of the device locale; an empty list
        // gives an empty string.
        return prices.map {
            "${it.name}: ${it.price.formatFuelPrice(true, false, Locale.US)}"
        }.joinToString("\n")
    }

    /**
     * Removes indentation of each line individually, allowing a multiline string to be written with
     * fully indented code.
     */
    private fun String.killIndent(): String =
        trim().lineSequence().map { it.trim() }.joinToString("\n")
}
