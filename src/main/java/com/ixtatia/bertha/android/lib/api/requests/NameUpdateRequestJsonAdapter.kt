/*
 * Converts NameUpdateRequest to and from a JSON object with one key, name_update, whose value is
 * handled by the NameUpdate adapter looked up from Moshi. Together the two adapters handle
 * {"name_update":{"first_name":"Ann"}}: this adapter opens the outer object and passes the inner
 * one to the delegate.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NameUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NameUpdateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name_update")
    private val nameUpdateAdapter: JsonAdapter<NameUpdate> = moshi.adapter(NameUpdate::class.java,
            emptySet(), "name_update")

    override fun fromJson(reader: JsonReader): NameUpdateRequest {
        reader.beginObject()
        var nameUpdate: NameUpdate? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The delegate reads the whole nested object, so the loop resumes at the next
                    // outer key.
                    nameUpdate = nameUpdateAdapter.fromJson(reader)
                    if (nameUpdate == null) {
                        throw JsonDataException("Non-null value 'name_update' was null at " +
                                reader.path)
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
        return NameUpdateRequest(
                name_update = nameUpdate ?: throw JsonDataException("Required property " +
                        "'name_update' missing at " + reader.path)
        )
    }

    /**
     * A null value throws here instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: NameUpdateRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name_update")
        nameUpdateAdapter.toJson(writer, value.name_update)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NameUpdateRequest)"
}
