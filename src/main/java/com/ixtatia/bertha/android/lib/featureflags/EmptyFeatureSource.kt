/*
 * A source that always returns an empty map, never null.
 */
package com.ixtatia.bertha.android.lib.featureflags

object EmptyFeatureSource : FeatureSource {

    override suspend fun getFeatures(): Map<String, Boolean> = mapOf()
}
