/*
 * Dagger module with no bindings of its own; it only includes the explore and feedback-email
 * modules.
 */
package com.ixtatia.bertha.android.app.ui

import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailsModule
import com.ixtatia.bertha.android.app.ui.explore.ExploreModule
import dagger.Module

@Module(
    includes = arrayOf(
        ExploreModule::class,
        FeedbackEmailsModule::class
    )
)
class UiModule
