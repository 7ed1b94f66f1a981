/*
 * Dagger module providing one app-wide PaymentsUrlBuilder built on the PRODUCTION payments base
 * URL.
 */
package com.ixtatia.bertha.android.app.data.payments

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ReleasePaymentsUrlModule {

    @Provides
    @Singleton
    fun paymentsUrlBuilder(): PaymentsUrlBuilder {
        return RealPaymentsUrlBuilder(PaymentsBaseUrl.PRODUCTION)
    }
}
