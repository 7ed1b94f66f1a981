package com.ixtatia.bertha.android.lib.featureflags

/**
 * Indicates that a type can store named feature-flag values to some mutable data store and re-load
 * them later.
 */
interface FeatureStorage {

    /**
     * Receives only features known to the lookup.
     */
    fun store(features: Map<FlaggerFeature, Boolean>)

    /**
     * The lookup maps stored ids back to features.
     */
    fun load(lookup: FeatureLookup): Map<FlaggerFeature, Boolean>
}
