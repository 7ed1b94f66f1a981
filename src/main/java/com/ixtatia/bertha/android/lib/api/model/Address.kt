/*
 * Postal address model whose four fields are all required, non-null strings in JSON.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address (
    val street: String,

    val zipcode: String,

    val city: String,

    val country_code: String
) {

}
