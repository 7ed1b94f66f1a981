/*
 * Reads and writes FillingStationPump as a JSON object with the required, non-null keys id, title
 * and status. fromJson collects values into nullable locals while it scans names and skips unknown
 * keys, then builds the pump only once all three are set. toJson writes the keys in the order id,
 * title, status.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FillingStationPumpJsonAdapter(moshi: Moshi) : JsonAdapter<FillingStationPump>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "status")
  /**
   * Used for both id and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")
  /**
   * status is decoded by whatever adapter Moshi holds for PumpStatus, so that adapter decides
   * which strings are accepted.
   */
  private val pumpStatusAdapter: JsonAdapter<PumpStatus> = moshi.adapter<PumpStatus>(PumpStatus::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): FillingStationPump {
    var id: String? = null
    var title: String? = null
    var status: PumpStatus? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'id' was null at ${reader.path}")
      1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'title' was null at ${reader.path}")
      2 -> status = pumpStatusAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'status' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"1","title":"A"} the loop ends without a status, so this throws "Required property
    // 'status' missing" instead of building a pump.
    return FillingStationPump(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
        status = status ?: throw JsonDataException("Required property 'status' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: FillingStationPump?) {
    // Throws on null rather than writing JSON null, and wrapping with nullSafe() allows a null
    // value.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("status")
    pumpStatusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FillingStationPump)"
}
