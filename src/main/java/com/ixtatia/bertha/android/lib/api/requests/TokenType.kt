package com.ixtatia.bertha.android.lib.api.requests

/**
 * Push token types.
 */
enum class TokenType {
    /**
     * name() returns this lowercase spelling, so renaming changes that string.
     */
    fcm
}
