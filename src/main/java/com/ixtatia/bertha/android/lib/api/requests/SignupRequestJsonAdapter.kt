/*
 * Converts a SignupRequest to and from a JSON object whose single required "user" key holds a
 * SignupData object, handing that nested object to the SignupData adapter that Moshi supplies.
 * Unknown keys are skipped. A null or a missing "user" ends in JsonDataException.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignupRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignupRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")

    /**
     * Obtained once at construction and reused for every read and write of the nested user object.
     */
    private val signupDataAdapter: JsonAdapter<SignupData> = moshi.adapter(SignupData::class.java, emptySet(),
        "user")

    override fun fromJson(reader: JsonReader): SignupRequest {
        var user: SignupData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nested adapter consumes the whole inner object and applies its own
                    // required-field checks. Any JsonDataException it throws passes out of this
                    // method.
                    user = signupDataAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'user' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignupRequest(
                user = user ?: throw JsonDataException("Required property 'user' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: SignupRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        // The nested adapter writes the full inner object, so the output has the form {"user":
        // {...}}.
        signupDataAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SignupRequest").append(')')
    }
}
