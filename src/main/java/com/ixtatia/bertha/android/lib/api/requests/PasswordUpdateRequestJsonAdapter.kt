/*
 * Converts a PasswordUpdateRequest to and from a JSON object with one required "password_update"
 * key, handing the nested value to the PasswordUpdate adapter that Moshi supplies. Reading loops
 * over the object's keys, skips unknown ones, and builds the request only after the object is
 * closed; writing emits that one key.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PasswordUpdateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordUpdateRequest>() {
    /**
     * Index 0 in the when below means "password_update"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("password_update")

    private val passwordUpdateAdapter: JsonAdapter<PasswordUpdate> = moshi.adapter(PasswordUpdate::class.java, emptySet(),
        "password_update")

    /**
     * For {"password_update": {...}, "x": 1}, the nested value is read and "x" is skipped. An
     * explicit null or an absent key throws JsonDataException. If the key repeats, the last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): PasswordUpdateRequest {
        var passwordUpdate: PasswordUpdate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    passwordUpdate = passwordUpdateAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'password_update' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PasswordUpdateRequest(
                password_update = passwordUpdate ?: throw JsonDataException("Required property 'password_update' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: PasswordUpdateRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password_update")
        passwordUpdateAdapter.toJson(writer, value.password_update)
        writer.endObject()
    }

    /**
     * The capacity is only an initial size hint; the result is
     * "GeneratedJsonAdapter(PasswordUpdateRequest)".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PasswordUpdateRequest").append(')')
    }
}
