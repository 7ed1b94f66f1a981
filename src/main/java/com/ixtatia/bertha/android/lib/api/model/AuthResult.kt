/*
 * Auth response model: access and refresh tokens, expires_in and a User, all required.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResult (
    val access_token: String,
    val token_type: String,
    val expires_in: Int,
    val refresh_token: String,
    val user: User
) {

}
