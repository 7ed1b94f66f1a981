/*
 * Combines two caches built over one shared lookup, so a local value for a feature overrides the
 * remote one, and either overrides the feature's default. Both fetch and activateFetched handle
 * the local cache first, then the remote one.
 */
package com.ixtatia.bertha.android.lib.featureflags

/**
 * Fetches feature flags from a remote server and allows local values to override them.
 */
class RemoteFeatureFlagger(
    features: Iterable<FlaggerFeature>,
    remoteSource: FeatureSource,
    remoteStorage: FeatureStorage,
    localSource: FeatureSource,
    localStorage: FeatureStorage
) : FeatureFlagger {

    private val lookup: FeatureLookup = FeatureLookup(features)
    private val remote: FeatureCache = FeatureCache(lookup, remoteSource, remoteStorage)
    private val local: FeatureCache = FeatureCache(lookup, localSource, localStorage)

    /**
     * A null from a cache means the feature is unknown, so the lookup falls through to the next
     * layer.
     */
    override fun isEnabled(feature: FlaggerFeature): Boolean =
        local.isEnabled(feature)
            ?: remote.isEnabled(feature)
            ?: feature.defaultEnabled

    override suspend fun fetch() {
        local.fetch()
        remote.fetch()
    }

    override fun activateFetched() {
        local.activateFetched()
        remote.activateFetched()
    }

}
