/*
 * Converts MetricsActiveUsersPayload to and from JSON with Moshi, reading and writing its four
 * string fields by name. fromJson collects the fields in any order into nullable locals and builds
 * the payload only after the object closes, so a null or absent field raises JsonDataException.
 * toJson writes the fields in a fixed order through one shared string adapter.
 */
package com.ixtatia.bertha.android.lib.metricsservice.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class MetricsActiveUsersPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetricsActiveUsersPayload>() {
  /**
   * Name indices follow this order (actor 0, platform 1, appVersion 2, countBy 3) and match the
   * branches in fromJson, so reordering this list means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor", "platform",
      "appVersion", "countBy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actor")

  override fun toString(): String = "GeneratedJsonAdapter(MetricsActiveUsersPayload)"

  override fun fromJson(reader: JsonReader): MetricsActiveUsersPayload {
    var actor: String? = null
    var platform: String? = null
    var appVersion: String? = null
    var countBy: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once with the field's path, and a repeated name
        // overwrites the earlier value.
        0 -> actor = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'actor' was null at " + reader.path)
        1 -> platform = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'platform' was null at " + reader.path)
        2 -> appVersion = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'appVersion' was null at " + reader.path)
        3 -> countBy = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'countBy' was null at " + reader.path)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared leaves its local null, so an object holding only actor fails on
    // platform, the first missing field checked.
    return MetricsActiveUsersPayload(
        actor = actor ?: throw JsonDataException("Required property 'actor' missing at " + reader.path),
        platform = platform ?: throw JsonDataException("Required property 'platform' missing at " + reader.path),
        appVersion = appVersion ?: throw JsonDataException("Required property 'appVersion' missing at " + reader.path),
        countBy = countBy ?: throw JsonDataException("Required property 'countBy' missing at " + reader.path)
    )
  }

  override fun toJson(writer: JsonWriter, value: MetricsActiveUsersPayload?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    stringAdapter.toJson(writer, value.actor)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("appVersion")
    stringAdapter.toJson(writer, value.appVersion)
    writer.name("countBy")
    stringAdapter.toJson(writer, value.countBy)
    writer.endObject()
  }
}
