/*
 * Converts LoginRequest to and from a JSON object with a single key, user, whose value goes to the
 * LoginData adapter obtained from Moshi. {"user":{"email":"a","password":"b"}} is therefore
 * decoded in two levels, and each level rejects null or missing required values.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {
    /**
     * selectName returns 0 for user and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user")
    private val loginDataAdapter: JsonAdapter<LoginData> = moshi.adapter(LoginData::class.java,
            emptySet(), "user")

    override fun fromJson(reader: JsonReader): LoginRequest {
        reader.beginObject()
        var user: LoginData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The fields of the nested object are checked by the delegate adapter, and its
                    // exceptions propagate out of this call.
                    user = loginDataAdapter.fromJson(reader)
                    if (user == null) {
                        throw JsonDataException("Non-null value 'user' was null at " + reader.path)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginRequest(
                user = user ?: throw JsonDataException("Required property 'user' missing at " +
                        reader.path)
        )
    }

    /**
     * This throws rather than writing null, so callers that need null output must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: LoginRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        loginDataAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"
}
