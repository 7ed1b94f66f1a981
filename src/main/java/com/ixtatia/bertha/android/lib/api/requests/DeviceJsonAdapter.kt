/*
 * Converts Device objects to and from JSON with the keys token, locale and token_type. fromJson
 * collects each known key into a nullable local and skips unknown keys. After the object closes,
 * it rejects any of the three that is still missing; an explicit null is rejected as soon as it is
 * read. toJson writes the three keys in order and refuses a null Device.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token",
      "locale",
      "token_type")

  /**
   * Shared by token and locale, since both are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * How TokenType values are decoded and encoded is left to whatever adapter moshi supplies for
   * that type.
   */
  private val tokenTypeAdapter: JsonAdapter<TokenType> = moshi.adapter(TokenType::class.java,
      emptySet(), "token_type")

  override fun toString(): String = "GeneratedJsonAdapter(Device)"

  override fun fromJson(reader: JsonReader): Device {
    var token: String? = null
    var locale: String? = null
    var token_type: TokenType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Cases follow the options table: 0 is token, 1 is locale and 2 is token_type.
        0 -> token = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'token' was null at ${reader.path}")
        1 -> locale = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'locale' was null at ${reader.path}")
        2 -> token_type = tokenTypeAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'token_type' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Device(
        token = token ?: throw JsonDataException(
            "Required property 'token' missing at ${reader.path}"),
        locale = locale ?: throw JsonDataException(
            "Required property 'locale' missing at ${reader.path}"),
        token_type = token_type ?: throw JsonDataException(
            "Required property 'token_type' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Device?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.name("token_type")
    tokenTypeAdapter.toJson(writer, value.token_type)
    writer.endObject()
  }
}
