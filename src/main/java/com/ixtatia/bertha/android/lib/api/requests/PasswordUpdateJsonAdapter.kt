/*
 * Converts PasswordUpdate to and from a JSON object with the keys old_password and new_password,
 * both handled by one shared String adapter. Reading tracks each value separately and rejects an
 * explicit null at once. It rejects an absent key only after the object is closed. Writing always
 * emits old_password first, and unknown keys are skipped when reading.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PasswordUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordUpdate>() {
    /**
     * The order fixes the indices: old_password is 0 and new_password is 1, matching the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("old_password", "new_password")
    /**
     * Both fields are strings, so a single delegate serves them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "old_password")

    override fun fromJson(reader: JsonReader): PasswordUpdate {
        reader.beginObject()
        var oldPassword: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            // Key order in the input does not matter; {"new_password":"b","old_password":"a"}
            // fills both locals the same way.
            when (reader.selectName(options)) {
                0 -> {
                    oldPassword = stringAdapter.fromJson(reader)
                    if (oldPassword == null) {
                        throw JsonDataException("Non-null value 'old_password' was null at " +
                                reader.path)
                    }
                }
                1 -> {
                    newPassword = stringAdapter.fromJson(reader)
                    if (newPassword == null) {
                        throw JsonDataException("Non-null value 'new_password' was null at " +
                                reader.path)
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
        // If both keys are missing, old_password is evaluated first, so its error is the one
        // thrown.
        return PasswordUpdate(
                old_password = oldPassword ?: throw JsonDataException("Required property " +
                        "'old_password' missing at " + reader.path),
                new_password = newPassword ?: throw JsonDataException("Required property " +
                        "'new_password' missing at " + reader.path)
        )
    }

    override fun toJson(writer: JsonWriter, value: PasswordUpdate?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("old_password")
        stringAdapter.toJson(writer, value.old_password)
        writer.name("new_password")
        stringAdapter.toJson(writer, value.new_password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PasswordUpdate)"
}
