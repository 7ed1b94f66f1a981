/*
 * Dagger module that supplies FeedbackEmails by returning the injected AndroidIntentFeedbackEmails
 * instance unchanged.
 */
package com.ixtatia.bertha.android.app.ui.common.emails

import dagger.Module
import dagger.Provides

@Module
class FeedbackEmailsModule {

    @Provides
    fun feedbackEmails(androidIntentFeedbackEmails: AndroidIntentFeedbackEmails): FeedbackEmails {
        return androidIntentFeedbackEmails
    }
}
