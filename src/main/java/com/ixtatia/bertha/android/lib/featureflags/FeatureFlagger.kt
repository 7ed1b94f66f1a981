package com.ixtatia.bertha.android.lib.featureflags

/**
 * Checks whether or not a given [FlaggerFeature] is enabled through some arbitrary configuration
 * API, such as a remote server.
 *
 * The following methods and properties should be used together to check feature flags:
 *  1) [activateFetched] activates values fetched by [fetch]
 *  2) [isEnabled] queries current feature flag states
 *  3) [fetch] updates feature flag states from some external source
 *
 * Fetched flags should not be used until they have been activated, and must remain inactive
 * until [activateFetched] is called in step (1). This means that [isEnabled] should be used
 * immediately after activating feature flags.
 */
interface FeatureFlagger {

    /**
     * Never null: a value is returned even when no flag is known.
     */
    fun isEnabled(feature: FlaggerFeature): Boolean

    suspend fun fetch()

    /**
     * Until this runs, values from fetch do not change isEnabled.
     */
    fun activateFetched()
}
