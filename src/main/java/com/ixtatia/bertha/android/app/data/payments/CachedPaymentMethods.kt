/*
 * Dagger qualifier tagging the cached payment method preference; its simple name is also the
 * storage key.
 */
package com.ixtatia.bertha.android.app.data.payments

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CachedPaymentMethods
