/*
 * Reads and writes FuelingRequestData as a JSON object with id, attributes and type, handing the
 * nested attributes object to the adapter Moshi resolves for FuelingRequestAttributes. id and
 * attributes are required and non-null, while type may be absent and then keeps its default.
 */
package com.ixtatia.bertha.android.lib.pumpngo.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class FuelingRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingRequestData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes", "type")
    /**
     * The same String adapter serves both id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val fuelingRequestAttributesAdapter: JsonAdapter<FuelingRequestAttributes> = moshi.adapter(FuelingRequestAttributes::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): FuelingRequestData? {
        var id: String? = null
        var attributes: FuelingRequestAttributes? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 is id, 1 is attributes and 2 is type. For -1,
            // any other key, both the name and the value are skipped.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> attributes = fuelingRequestAttributesAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'attributes' was null at ${reader.path}")
                2 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Building without type first lets the constructor apply its default, and copy replaces it
        // only when the JSON had a type. Example: with no type key the result has "transactions",
        // while "type":"refunds" gives "refunds".
        val result = FuelingRequestData(
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
                attributes = attributes ?: throw JsonDataException("Required property 'attributes' missing at ${reader.path}")
        )
        return result.copy(
                type = (type ?: result.type)
        )
    }

    /**
     * Every field is written, including a type equal to its default. A null value throws instead
     * of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FuelingRequestData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("attributes")
        fuelingRequestAttributesAdapter.toJson(writer, value.attributes)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelingRequestData)"
}
