/*
 * Answers whether a given Feature is enabled without exposing the flag library.
 */
package com.ixtatia.bertha.android.app.data.featureflags

interface FeatureFlagService {
    fun enabled(feature: Feature): Boolean
}
