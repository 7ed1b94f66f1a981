/*
 * Dagger qualifier, kept at runtime, that selects the stored payment live banner state.
 */
package com.ixtatia.bertha.android.app.data.profile

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PaymentLiveBannerStatePref
