/*
 * Converts SignupData to and from a flat JSON object with four required string keys: email,
 * password, first_name and preferred_language. One Moshi String adapter serves all four fields.
 * Reading walks the object once, stores each recognized key by its option index, skips the rest,
 * and checks that every field is present only after the object is closed. Writing always emits the
 * four keys in that fixed order.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignupDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignupData>() {
    /**
     * The order of these names sets the indexes 0 to 3 matched in fromJson. Reordering them
     * without changing the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "first_name",
        "preferred_language")

    /**
     * A single adapter is shared because every field is a String; the "email" name only labels
     * this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * The locals start as null so that a missing key can be told apart from one that was read. A
     * repeated key overwrites the earlier value. For
     * {"email":"a","password":"b","first_name":"c"}, three fields are read and the method then
     * fails at the preferred_language check.
     */
    override fun fromJson(reader: JsonReader): SignupData {
        var email: String? = null
        var password: String? = null
        var first_name: String? = null
        var preferred_language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'email' was null at ${reader.path}")
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'password' was null at ${reader.path}")
                }
                2 -> {
                    first_name = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'first_name' was null at ${reader.path}")
                }
                3 -> {
                    preferred_language = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'preferred_language' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in constructor order, so when several are missing, the first absent
        // one is the one reported.
        return SignupData(
                email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
                password = password ?: throw JsonDataException("Required property 'password' missing at ${reader.path}"),
                first_name = first_name ?: throw JsonDataException("Required property 'first_name' missing at ${reader.path}"),
                preferred_language = preferred_language ?: throw JsonDataException("Required property 'preferred_language' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: SignupData?) {
        // Callers must pass a non-null value; nullable values have to go through a nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.first_name)
        writer.name("preferred_language")
        stringAdapter.toJson(writer, value.preferred_language)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SignupData").append(')')
    }
}
