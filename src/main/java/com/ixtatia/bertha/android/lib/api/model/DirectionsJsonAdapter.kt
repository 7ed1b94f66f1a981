/*
 * Converts Directions to and from a JSON object with the keys route_polyline, duration_seconds and
 * distance_meters. fromJson reads the keys in any order into nullable locals and skips unknown
 * keys. It builds the object only after the closing brace, so a missing key or an explicit null
 * raises JsonDataException. toJson writes the same three keys in a fixed order and rejects a null
 * Directions.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier")
public class DirectionsJsonAdapter(moshi: Moshi) : JsonAdapter<Directions>() {
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("route_polyline",
            "duration_seconds", "distance_meters")

    private val stringAdapter: JsonAdapter<String> =
	    moshi.adapter<String>(String::class.java, emptySet(), "route_polyline")

    /**
     * This one adapter serves both duration_seconds and distance_meters.
     */
    private val doubleAdapter: JsonAdapter<Double> =
	    moshi.adapter<Double>(Double::class.java, emptySet(), "duration_seconds")

    override fun fromJson(reader: JsonReader): Directions {
        // Null here means the key has not been seen yet; a duplicate key overwrites the earlier
        // value.
        var route_polyline: String? = null
        var duration_seconds: Double? = null
        var distance_meters: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> route_polyline = stringAdapter.fromJson(reader) ?: throw
			JsonDataException("Non-null value 'route_polyline' was null at ${reader.path}")
                1 -> duration_seconds = doubleAdapter.fromJson(reader) ?: throw
			JsonDataException("Non-null value 'duration_seconds' was null at " +
				"${reader.path}")
                2 -> distance_meters = doubleAdapter.fromJson(reader) ?: throw
			JsonDataException("Non-null value 'distance_meters' was null at " +
				"${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the next selectName would read it as
                    // a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, once every key has been read.
        return Directions(
                route_polyline = route_polyline ?: throw
			JsonDataException("Required property 'route_polyline' missing at " +
			"${reader.path}"),
                duration_seconds = duration_seconds ?: throw
			JsonDataException("Required property 'duration_seconds' missing at " +
			"${reader.path}"),
                distance_meters = distance_meters ?: throw
			JsonDataException("Required property 'distance_meters' missing at " +
			"${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Directions?) {
        // The adapter is non-nullable; callers that need to write null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write " +
			"nullable values.")
        }
        writer.beginObject()
        writer.name("route_polyline")
        stringAdapter.toJson(writer, value.route_polyline)
        writer.name("duration_seconds")
        doubleAdapter.toJson(writer, value.duration_seconds)
        writer.name("distance_meters")
        doubleAdapter.toJson(writer, value.distance_meters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Directions" + ")"
}
