/*
 * Maps FillingStationIdentifier to and from a one-member JSON object keyed "poi_id", whose value
 * must be a non-null string. Unknown members are skipped when reading, and writing emits exactly
 * that one key.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FillingStationIdentifierJsonAdapter(moshi: Moshi) : JsonAdapter<FillingStationIdentifier>() {
    private val options: JsonReader.Options = JsonReader.Options.of("poi_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "poi_id")

    override fun fromJson(reader: JsonReader): FillingStationIdentifier {
        // Stays null until a poi_id member is read; if the object ends without one, the
        // constructor call below throws.
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated poi_id replaces the earlier one, so {"poi_id":"1","poi_id":"2"} gives
                // "2".
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null " +
                    "value 'poi_id' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FillingStationIdentifier(poi_id = id ?: throw JsonDataException("Required property" +
                " 'poi_id' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: FillingStationIdentifier?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output is always {"poi_id":"..."}, with the string written by stringAdapter.
        writer.beginObject()
        writer.name("poi_id")
        stringAdapter.toJson(writer, value.poi_id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FillingStationIdentifier)"
}
