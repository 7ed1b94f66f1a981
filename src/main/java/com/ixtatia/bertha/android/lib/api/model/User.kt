/*
 * Holds a user account as exchanged in JSON, plus a derived pay-at-pump flag.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class User(
    val id: UUID,
    val first_name: String?,
    val preferred_language: String?,
    val email: String,
    val is_internal: Boolean,
    val has_payment_token: Boolean,
    val pay_at_pump_token: String?
) {
    /**
     * Needs both conditions: has_payment_token true with a null pay_at_pump_token gives false.
     */
    val canPayAtPump: Boolean
        get() = has_payment_token && pay_at_pump_token != null
}
