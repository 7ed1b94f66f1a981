package com.ixtatia.bertha.android.lib.featureflags

/**
 * Wraps a [FeatureSource] and feature [FeatureStorage] within a convenient interface.
 *
 * This cache uses a two-stage process to acquire and activate feature flags:
 *  1) Flags are fetched from the [source] and stored in [storage]
 *  2) Flags are activated by loading them from [storage]
 *
 * When new features are fetched, they are not immediately available to the user, but must be
 * explicitly activated with [activateFetched].
 */
internal class FeatureCache(
    private val lookup: FeatureLookup,
    private val source: FeatureSource,
    private val storage: FeatureStorage
) {
    /**
     * Replaced as a whole by activateFetched; holds only flags whose ids the lookup knows.
     */
    @Volatile
    private var cache: Map<FlaggerFeature, Boolean> = mapOf()
    private val lock = Any()

    /**
     * Fetches flags from configured [source] and stores them in [storage].
     *
     * Note that these flags are not automatically activated for client use, as explained by
     * [FeatureFlagger].
     */
    suspend fun fetch() {
        // A null result leaves earlier fetched flags in storage; an empty map is still stored.
        source.getFeatures()?.let {
            val features = convert(it)
            // Shares the lock with activateFetched so a store and a load never interleave.
            synchronized(lock) { storage.store(features) }
        }
    }

    /**
     * Activates flags that have been fetched by circumventing the cache and loading values
     * directly from [storage].
     */
    fun activateFetched() {
        synchronized(lock) {
            cache = storage.load(lookup)
        }
    }

    /**
     * Returns whether the given [feature] is enabled (`true`), disabled (`false`), or not known
     * to the cache (`null`).
     */
    fun isEnabled(feature: FlaggerFeature): Boolean? = cache[feature]

    /**
     * Unknown ids are dropped first, so find cannot return null here. Example: {"a": true, "x":
     * false} with only "a" registered gives {A: true}.
     */
    private fun convert(rawFeatures: Map<String, Boolean>) =
        rawFeatures
            .filterKeys { lookup.isValidId(it) }
            .map { (id, enabled) -> lookup.find(id)!! to enabled }
            .toMap()

}
