package com.ixtatia.bertha.android.lib.featureflags

/**
 * Stores a mapping of [FlaggerFeature.id]s to their respective [FlaggerFeature]s.
 */
class FeatureLookup(features: Iterable<FlaggerFeature>) {

    /**
     * With duplicate ids, toMap keeps the last feature listed for that id.
     */
    private val lookup: Map<String, FlaggerFeature> = features.map { it.id to it }.toMap()

    fun isValidId(featureId: String): Boolean = find(featureId) != null

    fun find(featureId: String): FlaggerFeature? = lookup[featureId]
}
