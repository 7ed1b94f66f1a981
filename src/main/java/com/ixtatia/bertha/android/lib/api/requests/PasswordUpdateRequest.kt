package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

// Generate an adapter at compile time:
@JsonClass(generateAdapter = true)
data class PasswordUpdateRequest(val password_update: PasswordUpdate)
