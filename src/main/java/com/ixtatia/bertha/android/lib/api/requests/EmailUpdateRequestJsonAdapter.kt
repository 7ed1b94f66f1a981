/*
 * Reads and writes EmailUpdateRequest as a JSON object whose single "email_update" member holds a
 * nested email and password object. The nested object goes to the EmailUpdate adapter obtained
 * from the Moshi instance, so this adapter handles only the outer wrapper.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmailUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmailUpdateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email_update")

    private val emailUpdateAdapter: JsonAdapter<EmailUpdate> = moshi.adapter(EmailUpdate::class.java,
            emptySet(), "email_update")

    override fun fromJson(reader: JsonReader): EmailUpdateRequest {
        var emailUpdate: EmailUpdate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value is rejected here, while an absent key is rejected after
                // endObject; other members are skipped, so {"x":1,"email_update":{...}} still
                // parses.
                0 -> emailUpdate = emailUpdateAdapter.fromJson(reader) ?: throw JsonDataException("Non-null " +
                    "value 'email_update' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailUpdateRequest(
                emailUpdate ?: throw JsonDataException("Required property "
                + "'email_update' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailUpdateRequest?) {
        // Writing a null request throws rather than emitting JSON null; callers that need null
        // output must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email_update")
        emailUpdateAdapter.toJson(writer, value.email_update)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailUpdateRequest)"
}
