/*
 * Reads and writes the data envelope for any payload type T by handing the single data field to an
 * adapter looked up for types[0]. Other names are skipped, and the payload must be present and
 * non-null.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Adapter for the generic `{"data": ...}` envelope; [types] holds the type argument T, as Moshi
 * passes it to adapters of generic classes.
 */
class PumpnGoDataJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PumpnGoData<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    /**
     * types[0] must exist, so an empty array throws here when the adapter is constructed.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(PumpnGoData)"

    override fun fromJson(reader: JsonReader): PumpnGoData<T> {
        var data: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A data field given as JSON null fails at once, even when T itself could hold
                // null.
                0 -> data = tNullableAnyAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'data' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PumpnGoData(data ?: throw JsonDataException("Required property 'data' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: PumpnGoData<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // value.data goes to the element adapter without a check, so that adapter decides how a
        // null is written.
        tNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
