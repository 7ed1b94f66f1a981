package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

/**
 * Signup data, used when creating a new user.
 */
@JsonClass(generateAdapter = true)
data class SignupData(
    /**
     * User email
     */
    val email: String,
    /**
     * User password
     */
    val password: String,
    /**
     * User first name
     */
    val first_name: String,
    /**
     * User preferred language
     */
    val preferred_language: String
)
