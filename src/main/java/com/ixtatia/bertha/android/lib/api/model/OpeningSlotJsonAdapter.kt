/*
 * Maps OpeningSlot to and from a JSON object with "opens_at" and "closes_at", using one
 * OffsetDateTime adapter from Moshi for both timestamps. Parsing collects both values, rejects
 * null or missing ones with JsonDataException, and then calls the OpeningSlot constructor.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetDateTime

class OpeningSlotJsonAdapter(moshi: Moshi) : JsonAdapter<OpeningSlot>() {
    private val options: JsonReader.Options = JsonReader.Options.of("opens_at", "closes_at")
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "opens_at")

    override fun fromJson(reader: JsonReader): OpeningSlot {
        var opens_at: OffsetDateTime? = null
        var closes_at: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) { 
                0 -> opens_at = offsetDateTimeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'opens_at' was null at ${reader.path}")
                1 -> closes_at = offsetDateTimeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'closes_at' was null at ${reader.path}")
                -1 -> { 
                    // Keys other than the two options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor's ordering check runs here. A slot whose opens_at is after closes_at
        // therefore escapes as IllegalStateException, not JsonDataException.
        return OpeningSlot(
                opens_at = opens_at ?: throw JsonDataException(
                        "Required property 'opens_at' missing at ${reader.path}"),
                closes_at = closes_at ?: throw JsonDataException(
                        "Required property 'closes_at' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: OpeningSlot?) {
        // Null input throws NullPointerException; wrapping the adapter with nullSafe() writes a
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("opens_at")
        offsetDateTimeAdapter.toJson(writer, value.opens_at)
        writer.name("closes_at")
        offsetDateTimeAdapter.toJson(writer, value.closes_at)
        writer.endObject()
    }

    /**
     * Gives a fixed description naming the target type; it has no effect on the JSON.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OpeningSlot").append(')') }
}
