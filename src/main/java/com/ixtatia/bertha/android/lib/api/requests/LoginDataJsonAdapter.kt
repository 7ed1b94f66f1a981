/*
 * Converts LoginData to and from a JSON object with the keys email and password, using one String
 * adapter for both values. fromJson reads the keys in any order and skips unknown ones. It rejects
 * an explicit null as soon as it is read, but rejects a missing key only once the object is
 * closed. toJson writes email and then password.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginDataJsonAdapter(moshi: Moshi) : JsonAdapter<LoginData>() {
    /**
     * selectName returns the index in this table, so 0 means email and 1 means password; the order
     * here must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): LoginData {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        // A repeated key overwrites the earlier value, so {"email":"a","email":"b"} yields email
        // b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw JsonDataException("Non-null value 'email' was null at " + reader.path)
                    }
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw JsonDataException("Non-null value 'password' was null at " + reader.path)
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
        // Absent keys are only noticed here, after endObject, so {"email":"a"} fails on password
        // with the reader already past the object.
        return LoginData(
                email = email ?: throw JsonDataException("Required property 'email' missing at " +
                        reader.path),
                password = password ?: throw JsonDataException("Required property 'password' " +
                        "missing at " + reader.path)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginData)"
}
