/*
 * Converts Money to and from a JSON object with an integer "value" and a string "currency", using
 * two adapters fetched from the Moshi instance once, at construction. Reading fills two nullable
 * locals and builds Money only after the whole object has been consumed. Writing emits both fields
 * in a fixed order.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoneyJsonAdapter(moshi: Moshi) : JsonAdapter<Money>() {
    /**
     * The order here is what selectName returns: 0 for "value", 1 for "currency", and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "currency")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "currency")

    override fun fromJson(reader: JsonReader): Money {
        var value_: Int? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) { 
                0 -> value_ = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'value_' was null at ${reader.path}")
                1 -> currency = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'currency' was null at ${reader.path}")
                -1 -> { 
                    // Unknown keys are dropped together with their values, so
                    // {"value":5,"currency":"EUR","x":1} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null fails at once in the loop, but a key that never appeared only
        // fails here. If a key repeats, its last value wins.
        return Money(
                value_ ?: throw JsonDataException("Required property 'value_' missing at ${reader.path}"),
                currency ?: throw JsonDataException("Required property 'currency' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Money?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Money").append(')') }
}
