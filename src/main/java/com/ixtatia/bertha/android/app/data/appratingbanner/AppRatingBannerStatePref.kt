/*
 * Qualifier marking the injected Preference that holds the banner's persisted state.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppRatingBannerStatePref
