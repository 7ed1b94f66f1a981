/*
 * Pages of the visible banner; ShowBanner always opens MoodCheck.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner

enum class BannerPage {
    MoodCheck,
    Happy,
    Sad
}
