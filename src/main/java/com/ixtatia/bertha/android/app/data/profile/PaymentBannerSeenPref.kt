/*
 * Dagger qualifier, kept at runtime, that selects the payment-banner-seen flag.
 */
package com.ixtatia.bertha.android.app.data.profile

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PaymentBannerSeenPref
