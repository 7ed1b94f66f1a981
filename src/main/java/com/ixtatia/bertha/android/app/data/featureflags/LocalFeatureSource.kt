/*
 * Reads and writes per-feature boolean overrides in SharedPreferences, and reports the ones that
 * are set as a FeatureSource map.
 */
package com.ixtatia.bertha.android.app.data.featureflags

import android.content.SharedPreferences

import com.ixtatia.bertha.android.lib.featureflags.FeatureSource

import javax.inject.Inject

class LocalFeatureSource @Inject constructor(private val sharedPreferences: SharedPreferences) : FeatureSource {
    override suspend fun getFeatures(): Map<String, Boolean> {
        // Only features with a stored value appear; for example, if only payments is set to true,
        // the result is {"payments": true}.
        return Feature.values()
            .filter { enabled(it) != null }
            .map { it.id to enabled(it)!! }
            .toMap()
    }

    /**
     * Null means no override is stored; the false default is never returned, because contains is
     * checked first.
     */
    fun enabled(feature: Feature): Boolean? =
            if (sharedPreferences.contains(feature.prefKey())) {
                sharedPreferences.getBoolean(feature.prefKey(), false)
            } else {
                null
            }

    fun setEnabled(feature: Feature, enabled: Boolean) {
        sharedPreferences.edit().putBoolean(feature.prefKey(), enabled).apply()
    }

    fun reset(feature: Feature) {
        sharedPreferences.edit().remove(feature.prefKey()).apply()
    }

    /**
     * Keys look like "feature_flag_payments".
     */
    private fun Feature.prefKey() = "feature_flag_$name"
}
