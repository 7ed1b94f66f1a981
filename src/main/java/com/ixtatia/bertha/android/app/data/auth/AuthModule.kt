/*
 * Dagger bindings for authentication: the user service, the cached current-user preference, the
 * token store, the token-invalidation scheduler and the unauthorized interceptor. The feature flag
 * service comes in as dagger.Lazy, so it is created only when a flag is first read. currentUser
 * reads the encryption flag once, and because that binding is a singleton, the storage choice then
 * stays fixed. TokenStore instead gets a wrapper that asks the lazy service again on every query.
 */
package com.ixtatia.bertha.android.app.data.auth

import com.ixtatia.bertha.android.app.data.api.UnauthorizedInterceptor
import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.encryption.Crypto
import com.ixtatia.bertha.android.lib.android.preferences.MoshiConverter
import com.ixtatia.bertha.android.lib.android.preferences.getOptionalObject
import com.ixtatia.bertha.android.lib.android.preferences.getSecureOptionalObject
import com.ixtatia.bertha.android.lib.api.model.User
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.Optional
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AuthModule {
    @Provides
    @Singleton
    fun userService(realUserService: RealUserService): UserService = realUserService

    @Provides
    @Singleton
    @CachedUser
    fun currentUser(
        prefs: RxSharedPreferences,
        moshi: Moshi,
        crypto: Crypto,
        lazyFeatureFlagService: dagger.Lazy<FeatureFlagService>
    ): Preference<Optional<User>> {
        // Both branches use the same "CurrentUser" key and converter, and only the secure variant
        // also takes crypto.
        return if (lazyFeatureFlagService.get().enabled(Feature.android_preference_encryption)) {
            prefs.getSecureOptionalObject(
                "CurrentUser",
                crypto,
                MoshiConverter(moshi, User::class.java),
                true
            )
        } else {
            prefs.getOptionalObject(
                "CurrentUser",
                MoshiConverter(moshi, User::class.java),
                true
            )
        }
    }

    /**
     * This binding is unscoped, and each injection receives the same DefaultScheduler object.
     */
    @Provides
    fun invalidateAuthTokenWorkerScheduler(): InvalidateAuthTokenWorker.Scheduler =
        InvalidateAuthTokenWorker.DefaultScheduler

    @Provides
    @Singleton
    fun provideTokenStore(
        lazyFeatureFlagService: dagger.Lazy<FeatureFlagService>,
        rxSharedPreferences: RxSharedPreferences,
        crypto: Crypto
    ) = TokenStore(
        object : FeatureFlagService {
            // Each call goes through the lazy service, so building TokenStore does not yet create
            // the flag service.
            override fun enabled(feature: Feature) = lazyFeatureFlagService.get().enabled(feature)
        },
        rxSharedPreferences,
        crypto
    )

    @Provides
    @Singleton
    fun provideUnauthorizedInterceptor() = UnauthorizedInterceptor()
}
