/*
 * Provides the single app-wide banner state Preference, stored under the key
 * "AppRatingBannerState" as JSON through BannerStateConverter, with BannerState.initial() returned
 * while nothing is stored.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class BannerModule {
    @AppRatingBannerStatePref
    @Provides
    @Singleton
    fun appRatingBannerState(
        prefs: RxSharedPreferences,
        moshi: Moshi
    ): Preference<BannerState> {
        return prefs.getObject(
            "AppRatingBannerState",
            BannerState.initial(),
            BannerStateConverter(moshi)
        )
    }
}
