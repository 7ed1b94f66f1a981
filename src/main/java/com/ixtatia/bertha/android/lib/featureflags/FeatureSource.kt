package com.ixtatia.bertha.android.lib.featureflags

/**
 * Indicates that a type can query Feature Flag data from some backing store.
 */
interface FeatureSource {
    /**
     * Null means no data; FeatureCache then leaves storage untouched.
     */
    suspend fun getFeatures(): Map<String, Boolean>?
}
