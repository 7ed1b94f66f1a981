/*
 * Request body wrapping an EmailUpdate under the key email_update.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailUpdateRequest(val email_update: EmailUpdate)
