/*
 * Reads and writes FuelingRequestAttributes as a JSON object holding one string, pumpId. Moshi
 * finds this class through the @JsonClass annotation on the model, by its name and its Moshi
 * constructor, which is why it is marked unused.
 */
package com.ixtatia.bertha.android.lib.pumpngo.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class FuelingRequestAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingRequestAttributes>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pumpId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pumpId")

    override fun fromJson(reader: JsonReader): FuelingRequestAttributes? {
        var pumpId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for pumpId fails at once. If the key repeats, the last value wins.
                0 -> pumpId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'pumpId' was null at ${reader.path}")
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value can be, and unknown keys are ignored this way.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The missing-key check runs only after endObject, so an object without pumpId fails here.
        return FuelingRequestAttributes(
                pumpId = pumpId ?: throw JsonDataException("Required property 'pumpId' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelingRequestAttributes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pumpId")
        stringAdapter.toJson(writer, value.pumpId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelingRequestAttributes)"
}
