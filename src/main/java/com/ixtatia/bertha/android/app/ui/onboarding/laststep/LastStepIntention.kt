/*
 * The only intention the last step emits, so the view model's when is exhaustive.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.laststep

sealed class LastStepIntention {
    object NextClicked : LastStepIntention()
}
