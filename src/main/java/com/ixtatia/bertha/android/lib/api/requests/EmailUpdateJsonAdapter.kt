/*
 * Converts EmailUpdate to and from a JSON object with the keys "email" and "password", both
 * strings. fromJson walks the object's members once, matches each name against options and hands
 * each value to stringAdapter; toJson writes both keys in a fixed order.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmailUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<EmailUpdate>() {
    /**
     * The when in fromJson relies on these positions: 0 is email and 1 is password, so reordering
     * the names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): EmailUpdate {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so
            // {"email":"a","email":"b","password":"p"} yields email "b".
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null " +
                    "value 'email' was null at ${reader.path}")
                1 -> password = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null " +
                    "value 'password' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only caught here, after the whole object has been read, so an object
        // with only "email" fails on password.
        return EmailUpdate(
                email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
                password = password ?: throw JsonDataException("Required property 'password' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailUpdate?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailUpdate)"
}
