package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner

/**
 * Represents the actions that will be performed by a corresponding handler
 */
sealed class AppRatingBannerAction {
    object HideBanner : AppRatingBannerAction()
    object ShowBanner : AppRatingBannerAction()
    /**
     * Only this action carries data: the page to switch to.
     */
    data class ShowPage(val page: BannerPage) : AppRatingBannerAction()
}
