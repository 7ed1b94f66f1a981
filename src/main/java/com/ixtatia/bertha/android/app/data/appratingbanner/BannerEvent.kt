/*
 * Inputs to BannerState.next; the state machine dispatches the first two itself.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner

enum class BannerEvent {
    AppOpened,
    StationDetailOpened,
    HappyExperience,
    UnhappyExperience,
    Dismissed,
    SendFeedbackClicked,
    RateAppClicked
}
