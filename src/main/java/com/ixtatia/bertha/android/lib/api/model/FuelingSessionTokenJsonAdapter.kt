/*
 * Reads and writes a FuelingSessionToken as a JSON object holding one required string key,
 * fueling_session_token. Any other keys on input are skipped.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FuelingSessionTokenJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingSessionToken>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("fueling_session_token")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fueling_session_token")

  /**
   * The token starts null so absence can be told apart from a present value. An explicit JSON null
   * throws at the key, while a missing key throws after endObject, and with duplicate keys the
   * last one wins. Example: {"other":1} yields "Required property 'fueling_session_token'
   * missing".
   */
  override fun fromJson(reader: JsonReader): FuelingSessionToken {
    var fuelingSessionToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fuelingSessionToken = stringAdapter.fromJson(reader)
            ?: throw JsonDataException(
                "Non-null value 'fueling_session_token' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FuelingSessionToken(
        fueling_session_token = fuelingSessionToken ?: throw JsonDataException(
            "Required property 'fueling_session_token' missing at ${reader.path}")
    )
  }

  /**
   * Always emits exactly one key, the same name fromJson selects, so its output reads back through
   * fromJson.
   */
  override fun toJson(writer: JsonWriter, value: FuelingSessionToken?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fueling_session_token")
    stringAdapter.toJson(writer, value.fueling_session_token)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FuelingSessionToken)"
}
