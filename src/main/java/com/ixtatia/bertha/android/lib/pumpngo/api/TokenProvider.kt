package com.ixtatia.bertha.android.lib.pumpngo.api

/**
 * AuthInterceptor calls getToken on the thread executing each request.
 */
internal interface TokenProvider {

    /**
     * Getter for token. This should provide a valid token.
     */
    fun getToken(): String

    val hasToken: Boolean
    /**
     * Clear the previously requested token.
     */
    fun clear()
}
