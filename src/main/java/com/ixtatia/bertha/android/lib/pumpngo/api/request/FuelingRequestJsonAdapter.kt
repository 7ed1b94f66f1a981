/*
 * Reads and writes the outer FuelingRequest envelope, a JSON object whose single data key holds
 * FuelingRequestData, handled by the adapter Moshi resolves for that type. Written output nests as
 * {"data":{"id":…,"attributes":{"pumpId":…},"type":…}}.
 */
package com.ixtatia.bertha.android.lib.pumpngo.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class FuelingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val fuelingRequestDataAdapter: JsonAdapter<FuelingRequestData> = moshi.adapter(FuelingRequestData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): FuelingRequest? {
        var data: FuelingRequestData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null data value throws here, while a missing data key is caught only after
                // endObject below.
                0 -> data = fuelingRequestDataAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
                -1 -> {
                    // Unknown top-level keys are dropped: first the name that selectName did not
                    // consume is skipped, then its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FuelingRequest(
                data = data ?: throw JsonDataException("Required property 'data' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelingRequest?) {
        // Callers that need null output must wrap this adapter with nullSafe(), because it never
        // writes JSON null itself.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        fuelingRequestDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelingRequest)"
}
