package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

/**
 * Signup request, used when creating a new user.
 */
@JsonClass(generateAdapter = true)
data class SignupRequest(
    /**
     * User data structure
     */
    val user: SignupData
)
