/*
 * Persists the access and refresh tokens in reactive shared preferences, encrypted or plain
 * depending on a feature flag read when each preference is first used. Invalidation writes a
 * marker value instead of deleting. Every read path maps that marker to None, so callers see it as
 * no token. The invalidation event stream compares consecutive stored values to spot a real token
 * being replaced by the marker. clearTokens and invalidateTokens return Completables that change
 * nothing until subscribed.
 */
package com.ixtatia.bertha.android.app.data.auth

import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.encryption.Crypto
import com.ixtatia.bertha.android.lib.android.preferences.getOptionalString
import com.ixtatia.bertha.android.lib.android.preferences.getSecureOptionalString
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import javax.annotation.CheckReturnValue
import javax.inject.Singleton

@Singleton
class TokenStore(
    private val featureFlagService: FeatureFlagService,
    private val preferences: RxSharedPreferences,
    private val crypto: Crypto
) {

    /**
     * Lazy, so the encryption flag is checked once per key on first access; flipping the flag
     * later does not switch an already built preference.
     */
    private val accessTokenPref by lazy { getTokenPreference(ACCESS_TOKEN) }
    private val refreshTokenPref by lazy { getTokenPreference(REFRESH_TOKEN) }

    val hasAccessToken : Observable<Boolean> by lazy {
        accessTokens()
            .map { it is Some}
    }

    fun storeTokens(accessToken: String, refreshToken: String) {
        accessTokenPref.set(Some(accessToken))
        refreshTokenPref.set(Some(refreshToken))
    }

    /**
     * Reads the stored value now and turns both a missing token and the marker into null.
     */
    fun accessToken(): String? = getNoneIfTokenIsInvalid(accessTokenPref.get()).toNullable()
    fun accessTokens(): Observable<Optional<String>> {
        // Emits the current value on subscription and again on each write, with the marker shown
        // as None.
        return accessTokenPref.asObservable().map { getNoneIfTokenIsInvalid(it) }
    }
    fun refreshToken(): String? = getNoneIfTokenIsInvalid(refreshTokenPref.get()).toNullable()

    private fun getNoneIfTokenIsInvalid(token: Optional<String>) : Optional<String> {
        // Some compares by value, so Some("invalid-token") becomes None while None and any other
        // token pass through unchanged.
        return if (token == Some(INVALID_TOKEN_VALUE)) None else token
    }

    // Pairs each stored access token value with the value that replaced it
    fun accessTokenInvalidatedEvents() = accessTokenPref.asObservable()
        .publish { accessTokens ->
            accessTokens.zipWith(
                accessTokens.skip(1),
                BiFunction<Optional<String>, Optional<String>, Pair<Optional<String>, Optional<String>>> { token, nextToken -> Pair(token, nextToken) }
            )
        }
        .filter(wasTokenInvalidated)
        .map {}

    // True when a real token was replaced by the invalid marker value
    private val wasTokenInvalidated = { pair: Pair<Optional<String>, Optional<String>> ->
        pair.first is Some &&
        pair.first != Some(INVALID_TOKEN_VALUE) &&
        pair.second == Some(INVALID_TOKEN_VALUE)
    }

    /**
     * Synchronously retrieve whether this device has an access token in local storage
     */
    fun getHasAccessTokenSync() = accessToken() != null

    /**
     * Clear all tokens stored on the device
     */
    @CheckReturnValue
    fun clearTokens() =
        Completable.fromAction {
            accessTokenPref.set(None)
            refreshTokenPref.set(None)
        }

    @CheckReturnValue
    fun invalidateTokens() =
        Completable.fromAction {
            // Unlike clearTokens, this keeps a value under each key, which is what lets
            // accessTokenInvalidatedEvents fire; clearing to None does not.
            accessTokenPref.set(Some(INVALID_TOKEN_VALUE))
            refreshTokenPref.set(Some(INVALID_TOKEN_VALUE))
        }

    private fun getTokenPreference(key: String): Preference<Optional<String>> =
        if (featureFlagService.enabled(Feature.android_preference_encryption))
            preferences.getSecureOptionalString(key, crypto) else
            preferences.getOptionalString(key)

    companion object {
        private const val ACCESS_TOKEN = "AccessToken"
        private const val REFRESH_TOKEN = "RefreshToken"
        private const val INVALID_TOKEN_VALUE = "invalid-token"
    }
}
