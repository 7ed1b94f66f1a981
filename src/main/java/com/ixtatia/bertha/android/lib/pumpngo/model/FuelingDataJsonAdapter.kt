/*
 * Maps FuelingData to a JSON object with id, type and a nested attributes object that fills the
 * fuelingStatus property. fromJson follows the same scan, skip and check steps as the other model
 * adapters, and the FuelingStatus adapter from Moshi parses the nested object. toJson writes only
 * id, type and attributes, so isPaymentFinished, isPumpingCompleted and isPumpingTimeout never
 * appear in the JSON. The constructor computes them again each time a record is read.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FuelingDataJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingData>() {
  /**
   * Index 2 is the JSON name attributes, which leads to the fuelingStatus branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")
  private val fuelingStatusAdapter: JsonAdapter<FuelingStatus> =
      moshi.adapter<FuelingStatus>(FuelingStatus::class.java, emptySet(), "fuelingStatus")

  override fun fromJson(reader: JsonReader): FuelingData {
    var id: String? = null
    var type: String? = null
    var fuelingStatus: FuelingStatus? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'id' was null at ${reader.path}")
      1 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'type' was null at ${reader.path}")
      // This error message and the one for a missing key below name the property fuelingStatus,
      // not the JSON key attributes, which matters when matching a logged path.
      2 -> fuelingStatus = fuelingStatusAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'fuelingStatus' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FuelingData(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
        fuelingStatus = fuelingStatus ?: throw JsonDataException("Required property 'fuelingStatus' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: FuelingData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    // The key must stay attributes to match options and the @Json name on the property.
    writer.name("attributes")
    fuelingStatusAdapter.toJson(writer, value.fuelingStatus)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FuelingData)"
}
