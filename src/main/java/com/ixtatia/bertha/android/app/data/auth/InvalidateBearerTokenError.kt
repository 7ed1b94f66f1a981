/*
 * Application-level failure when revoking a token; the worker treats TokenNotFound as success.
 */
package com.ixtatia.bertha.android.app.data.auth

sealed class InvalidateBearerTokenError {
    object TokenNotFound : InvalidateBearerTokenError()
}
