/*
 * Reads the error envelope by handing its single error field to the ApiError adapter from the
 * Moshi instance, which applies ApiError's own required-field checks. The envelope is written back
 * the same way, and other fields are skipped.
 */
package com.ixtatia.bertha.android.lib.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter of [BerthaApiErrorEnvelope] (the code-gen adapter its @JsonClass asks for).
 */
class BerthaApiErrorEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<BerthaApiErrorEnvelope>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    private val apiErrorAdapter: JsonAdapter<ApiError> = moshi.adapter(ApiError::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(BerthaApiErrorEnvelope)"

    override fun fromJson(reader: JsonReader): BerthaApiErrorEnvelope {
        var error: ApiError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for error is rejected here. An absent error is caught after the
                // object ends, so {} fails with the missing-property error.
                0 -> error = apiErrorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'error' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BerthaApiErrorEnvelope(error ?: throw JsonDataException("Required property 'error' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: BerthaApiErrorEnvelope?) {
        // A null envelope is refused rather than written as JSON null, so callers that need nulls
        // must use nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        apiErrorAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
