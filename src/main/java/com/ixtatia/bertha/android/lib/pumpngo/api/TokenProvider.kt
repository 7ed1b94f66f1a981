package com.ixtatia.bertha.android.lib.pumpngo.api

/**
 * AuthInterceptor calls getToken on the thread executing each request.
 */
interface TokenProvider {

    /**
     * Getter for token. This should provide a valid token.
     */
    val token: String?

    val hasToken: Boolean
    /**
     * Clear the previously requested token.
     */
    fun clear()
}
