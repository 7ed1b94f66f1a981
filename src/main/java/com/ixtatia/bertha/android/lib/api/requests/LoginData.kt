/*
 * Credentials payload holding an email address and password for login.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(val email: String, val password: String)
