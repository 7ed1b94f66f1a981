package com.ixtatia.bertha.android.app.data.auth

import com.ixtatia.bertha.android.app.data.api.berthaError
import com.ixtatia.bertha.android.app.ui.common.defaultLanguageCode
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.model.AuthResult
import com.ixtatia.bertha.android.lib.api.requests.LoginData
import com.ixtatia.bertha.android.lib.api.requests.LoginRequest
import com.ixtatia.bertha.android.lib.api.requests.SignupData
import com.ixtatia.bertha.android.lib.api.requests.SignupRequest
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.lib.result.toResult
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class AuthService @Inject constructor(
    private val berthaApi: BerthaApi,
    private val tokenStore: TokenStore
) {
    /**
     * This stream also drives getLogoutEvents, so both see the same token state.
     */
    private val isLoggedIn: Observable<Boolean> = tokenStore.hasAccessToken

    /**
     * Logs in a user and returns a [Result] of the token and refresh token.
     * On success the tokens are stored in the [TokenStore].
     *
     * @return A [Single] emitting a [Result] of the token retrieval.
     */
    fun login(email: String, password: String): Single<Result<ApiError<AuthError>, AuthResult>> {
        // Only 401 gets a typed AuthError. Every other error code maps to null.
        return berthaApi.login(LoginRequest(LoginData(email, password))).toResult<AuthResult, AuthError> {
            val error = it.berthaError()
            when (it.code()) {
                401 -> AuthError.InvalidCredentials(error?.error_subcode)
                else -> null
            }
        }
            .doOnSuccess { result ->
                if (result is Success) {
                    // doOnSuccess runs before the downstream subscriber gets the result. The
                    // tokens are already stored by the time a caller reacts to Success. Failed
                    // results store nothing.
                    tokenStore.storeTokens(result.value.access_token, result.value.refresh_token)
                }
            }
    }

    /**
     * Signs up a user and returns a [Result] of the token and refresh token.
     * On success the tokens are stored in the [TokenStore].
     *
     * @return A [Single] emitting a [Result] of the token retrieval.
     */
    fun signup(email: String, password: String, firstName: String): Single<Result<ApiError<AuthError>, AuthResult>> {
        // Signup always sends the device default language code, never a user choice.
        val data = SignupData(email, password, firstName, defaultLanguageCode())
        return berthaApi.signup(SignupRequest(data)).toResult {
            val error = it.berthaError()
            when (it.code()) {
                // 409 means the email is taken and 422 means the credentials were rejected. Other
                // codes map to null.
                409 -> AuthError.EmailAlreadyRegistered(error?.error_subcode)
                422 -> AuthError.InvalidCredentials(error?.error_subcode)
                else -> null
            }
        }
            .doOnSuccess { result ->
                if (result is Success) {
                    tokenStore.storeTokens(result.value.access_token, result.value.refresh_token)
                }
            }
    }

    /**
     * Invalidate a bearer token with the backend.
     *
     * @return A [Single] emitting a [Result] of the invalidation.
     */
    fun invalidateBearerToken(token: String): Single<Result<ApiError<InvalidateBearerTokenError>, Unit>> =
        berthaApi.logout("Bearer $token").toResult {
            when (it.code()) {
                401 -> InvalidateBearerTokenError.TokenNotFound
                else -> null
            }
        }

    /**
     * Validate a new password candidate with the backend.
     *
     * @return A [Single] emitting a [Result] of the validation.
     */
    fun validatePassword(password: String): Single<Result<ApiError<PasswordValidationError>, Unit>> =
        berthaApi.validatePassword(password)
            .toResult {
                when (it.code()) {
                    // Only 422 is treated as a rejected password. Any other failure maps to null.
                    422 -> PasswordValidationError.PasswordInvalid
                    else -> null
                }
            }

    fun isLoggedIn(): Observable<Boolean> = isLoggedIn

    fun isLoggedInSync(): Boolean = tokenStore.getHasAccessTokenSync()

    /**
     * skip(1) drops the first emission, so the state at subscription never counts as a logout.
     * After that, each change to false emits Unit, and repeated false values are collapsed.
     */
    fun getLogoutEvents(): Observable<Unit> = isLoggedIn.skip(1).distinctUntilChanged().filter { !it }.map { Unit }
}
