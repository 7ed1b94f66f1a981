package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner

/**
 * Captures user intentions on playing with the App Rating Banner.
 */
sealed class AppRatingBannerIntention {
    /**
     * The controller maps each button click to one of these objects.
     */
    object HappyClicked : AppRatingBannerIntention()
    object UnhappyClicked : AppRatingBannerIntention()
    object RateAppClicked : AppRatingBannerIntention()
    object SendFeedbackClicked : AppRatingBannerIntention()
    object DismissClicked : AppRatingBannerIntention()
}
