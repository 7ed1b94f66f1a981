package com.ixtatia.bertha.android.app.ui.common.emails

/**
 * Calling openFeedbackEmail without arguments sends a General feedback email.
 */
interface FeedbackEmails {

    /**
     * Opens an activity capable of sending an email with the following prefilled data:
     *
     * *Body*:
     * * Greeting
     * * A message, which depends on [type]
     * * Diagnostic information (see below)
     *
     * *Diagnostic information*:
     * * App version
     * * Android version
     * * Information that depends on [type]
     *
     * @param type defines the content of the message in the body.
     */
    fun openFeedbackEmail(type: FeedbackEmailType  = FeedbackEmailType.General)
}
