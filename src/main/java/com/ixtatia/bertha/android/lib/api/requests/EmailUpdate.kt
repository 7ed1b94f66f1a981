/*
 * Request body pairing a new email address with the account password.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailUpdate(val email: String, val password: String)
