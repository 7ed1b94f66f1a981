/*
 * Persists flags as boolean preferences keyed by feature id. Each store replaces the whole file,
 * and load maps the known ids back to features.
 */
package com.ixtatia.bertha.android.lib.featureflags.android

import android.content.Context
import android.content.SharedPreferences

import com.ixtatia.bertha.android.lib.featureflags.FeatureLookup
import com.ixtatia.bertha.android.lib.featureflags.FeatureStorage
import com.ixtatia.bertha.android.lib.featureflags.FlaggerFeature

/**
 * Stores feature flags in Android [SharedPreferences].
 */
class SharedPreferencesFeatureStorage(private val prefs: SharedPreferences) : FeatureStorage {

    companion object {

        fun named(context: Context, name: String): SharedPreferencesFeatureStorage {
            // For example, the name "beta" gives the preferences file "features_beta".
            val prefs = context.getSharedPreferences("features_$name", Context.MODE_PRIVATE)
            return SharedPreferencesFeatureStorage(prefs)
        }
    }

    override fun store(features: Map<FlaggerFeature, Boolean>) {
        // Clearing in the same edit drops ids that are missing from the new map, so stale flags do
        // not survive a store.
        prefs.edit().clear().apply {
            features.forEach { (feature, enabled) -> putBoolean(feature.id, enabled) }
            apply()
        }
    }

    /**
     * Keys unknown to the lookup are skipped, and the cast assumes that every remaining value is a
     * Boolean.
     */
    override fun load(lookup: FeatureLookup): Map<FlaggerFeature, Boolean> =
        prefs.all
            .filterKeys { lookup.isValidId(it) }
            .map { (it.value as Boolean).let { value -> lookup.find(it.key)!! to value } }
            .toMap()

    operator fun get(feature: FlaggerFeature): Boolean? =
        if (prefs.contains(feature.id)) prefs.getBoolean(feature.id, false) else null

}
