/*
 * Invalidates the stored tokens and then clears local user data; andThen makes clearing wait, so a
 * failed invalidation leaves user data in place.
 */
package com.ixtatia.bertha.android.app.usecase.auth

import com.ixtatia.bertha.android.app.data.auth.TokenStore

import io.reactivex.Completable

import javax.inject.Inject

class InvalidateAuthTokenUseCase @Inject constructor(
    private val tokenStore: TokenStore,
    private val clearUserDataUseCase: ClearUserDataUseCase
) {
    fun execute(): Completable = tokenStore.invalidateTokens().andThen(clearUserDataUseCase.execute())
}
