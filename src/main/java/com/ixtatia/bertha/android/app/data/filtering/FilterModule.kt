/*
 * Supplies the singleton Preference that holds the filter config under the key "FilterConfigPref",
 * converted to and from JSON by a Moshi-backed converter.
 */
package com.ixtatia.bertha.android.app.data.filtering

import com.ixtatia.bertha.android.lib.android.preferences.MoshiConverter
import com.ixtatia.bertha.android.lib.android.preferences.getOptionalObject
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.Optional
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FilterModule {
    /**
     * The qualifier lets FilterConfigService receive exactly this Preference.
     */
    @FilterConfigPref
    @Provides
    @Singleton
    fun filterConfigPref(
        moshi: Moshi,
        prefs: RxSharedPreferences
    ): Preference<Optional<FilterConfig>> =
            prefs.getOptionalObject("FilterConfigPref", MoshiConverter(moshi, FilterConfig::class.java), true)
}
