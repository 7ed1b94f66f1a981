/*
 * Reads an ApiError JSON object field by field. code and message must be present and non-null,
 * while error_subcode may be null or absent. All three fields are written back in a fixed order.
 * Unknown fields are skipped, so extra fields do not fail parsing.
 */
package com.ixtatia.bertha.android.lib.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter of [ApiError] (the code-gen adapter its @JsonClass asks for).
 */
class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    /**
     * selectName returns the position in this list, so 0 is code, 1 is message and 2 is
     * error_subcode. Reordering the list would change which branch each name takes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "error_subcode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error_subcode")

    override fun toString(): String = "GeneratedJsonAdapter(ApiError)"

    override fun fromJson(reader: JsonReader): ApiError {
        var code: String? = null
        var message: String? = null
        var errorSubcode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while a missing field is caught only
                // after the object ends. A repeated field keeps its last value.
                0 -> code = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'message' was null at ${reader.path}")
                2 -> errorSubcode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read. For example,
        // {"message":"x"} fails here on code.
        return ApiError(
            code = code ?: throw JsonDataException("Required property 'code' missing at ${reader.path}"),
            message = message ?: throw JsonDataException("Required property 'message' missing at ${reader.path}"),
            error_subcode = errorSubcode)
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("error_subcode")
        nullableStringAdapter.toJson(writer, value.error_subcode)
        writer.endObject()
    }
}
