/*
 * Serializes FuelingSessionRequest as a JSON object with a single "fueling_session" member that
 * holds the station's poi_id object. The outer loop here only finds that member; reading and
 * writing the nested object go to the FillingStationIdentifier adapter from Moshi, which applies
 * its own required-field checks.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FuelingSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingSessionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fueling_session")

    private val fillingStationIdentifierAdapter: JsonAdapter<FillingStationIdentifier> = moshi.adapter(FillingStationIdentifier::class.java,
            emptySet(), "fueling_session")

    override fun fromJson(reader: JsonReader): FuelingSessionRequest {
        var session: FillingStationIdentifier? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter fails first if poi_id is missing inside, so
                // {"fueling_session":{}} throws before this null check runs.
                0 -> session = fillingStationIdentifierAdapter.fromJson(reader) ?: throw JsonDataException("Non-null " +
                    "value 'fueling_session' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the object closes, so {} with no fueling_session member fails here.
        return FuelingSessionRequest(session ?: throw JsonDataException("Required property "
                + "'fueling_session' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: FuelingSessionRequest?) {
        // Null input throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fueling_session")
        fillingStationIdentifierAdapter.toJson(writer, value.fueling_session)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelingSessionRequest)"
}
