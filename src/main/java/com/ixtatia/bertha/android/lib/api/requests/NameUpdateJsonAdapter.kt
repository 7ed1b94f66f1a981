/*
 * Converts NameUpdate to and from a JSON object whose only recognised key is first_name; other
 * keys are skipped when reading. Decoding keeps the value in a local and builds the object only
 * after the closing brace, so a missing key is reported after the whole object has been read.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NameUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<NameUpdate>() {
    /**
     * selectName maps first_name to index 0 and every other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "first_name")

    override fun fromJson(reader: JsonReader): NameUpdate {
        reader.beginObject()
        var firstName: String? = null
        while (reader.hasNext()) {
            // For {"first_name":"Ann","x":[1]}, index 0 stores Ann and -1 discards the key x
            // together with its whole array.
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw JsonDataException("Non-null value 'first_name' was null at " +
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
        // An empty object {} reaches this point with firstName still null, so it throws here.
        return NameUpdate(
                first_name = firstName ?: throw JsonDataException("Required property " +
                        "'first_name' missing at " + reader.path)
        )
    }

    override fun toJson(writer: JsonWriter, value: NameUpdate?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value.first_name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NameUpdate)"
}
