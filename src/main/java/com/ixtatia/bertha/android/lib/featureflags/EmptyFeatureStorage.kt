/*
 * A storage that discards every map given to it and always loads an empty map.
 */
package com.ixtatia.bertha.android.lib.featureflags

object EmptyFeatureStorage : FeatureStorage {

    override fun load(lookup: FeatureLookup): Map<FlaggerFeature, Boolean> = mapOf()

    override fun store(features: Map<FlaggerFeature, Boolean>) {
        // nothing to do
    }
}
