/*
 * Converts UUID to and from its hyphenated text form; a malformed string makes fromString throw.
 */
package com.ixtatia.bertha.android.lib.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {
    @ToJson
    fun toJson(uuid: UUID) =  uuid.toString()

    @FromJson
    fun fromJson(uuid: String): UUID = UUID.fromString(uuid)
}
