/*
 * Converts FillingStationDetails to and from JSON with Moshi. It uses one String adapter for id
 * and type, and a nested FillingStationFuelingDetail adapter for the attributes object. fromJson
 * gathers each field into a nullable local while it scans the keys, then builds the model only
 * after endObject. toJson writes id, type and attributes in that order.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class FillingStationDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FillingStationDetails>() {
    /**
     * Positions in this list are the indexes selectName yields: 0 is id, 1 is type and 2 is
     * attributes. Reordering the list without changing the when branches would send values to the
     * wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type",
            "attributes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    /**
     * Nested objects go to the adapter Moshi resolves for FillingStationFuelingDetail, so that
     * type's own parsing rules apply inside attributes.
     */
    private val fillingStationFuelingDetailAdapter: JsonAdapter<FillingStationFuelingDetail> =
            moshi.adapter(FillingStationFuelingDetail::class.java, emptySet(), "details")

    override fun toString(): String = "GeneratedJsonAdapter(FillingStationDetails)"

    override fun fromJson(reader: JsonReader): FillingStationDetails {
        var id: String? = null
        var type: String? = null
        var attributes: FillingStationFuelingDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonDataException("Non-null value 'id' was null at " + reader.path)
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonDataException("Non-null value 'type' was null at " + reader.path)
                    }
                }

                // The JSON key is attributes, but the errors name the Kotlin property details.
                2 -> {
                    attributes = fillingStationFuelingDetailAdapter.fromJson(reader)
                    if (attributes == null) {
                        throw JsonDataException("Non-null value 'details' was null at " + reader.path)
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
        // A key absent from the input leaves its local null, which throws here; for example
        // {"id":"1","type":"t"} fails on details.
        return FillingStationDetails(
                id = id ?: throw JsonDataException("Required property 'id' missing at " + reader.path),
                type = type ?: throw JsonDataException("Required property 'type' missing at " + reader.path),
                details = attributes ?: throw JsonDataException("Required property 'details' missing at " + reader.path)
        )
    }

    /**
     * Null is rejected rather than written as JSON null; callers must wrap the adapter with
     * nullSafe() to write it.
     */
    override fun toJson(writer: JsonWriter, value: FillingStationDetails?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("attributes")
        fillingStationFuelingDetailAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
