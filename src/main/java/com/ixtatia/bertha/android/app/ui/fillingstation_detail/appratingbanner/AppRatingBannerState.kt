/*
 * Models the banner as hidden or visible on one BannerPage, with initial() giving Hidden.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner

/**
 * Captures the state of the [AppRatingBannerController].
 */
sealed class AppRatingBannerState {
    object Hidden : AppRatingBannerState()
    data class Visible(val page: BannerPage) : AppRatingBannerState()

    companion object {
        fun initial(): Hidden {
            return Hidden
        }
    }
}
