/*
 * Reads and writes the single-key wrapper object and hands the nested value to the Device adapter
 * obtained from moshi. Unknown keys are skipped, and a missing or null device key raises
 * JsonDataException.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceRegistrationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceRegistrationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device")

  /**
   * Obtained from moshi, so parsing of the nested device follows whichever Device adapter moshi
   * resolves.
   */
  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
      "device")

  override fun toString(): String = "GeneratedJsonAdapter(DeviceRegistrationRequest)"

  /**
   * If the device key is repeated, the last value read is kept.
   */
  override fun fromJson(reader: JsonReader): DeviceRegistrationRequest {
    var device: Device? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> device = deviceAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'device' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceRegistrationRequest(
        device = device ?: throw JsonDataException(
            "Required property 'device' missing at ${reader.path}")
    )
  }

  /**
   * Output is an object whose only key is device, with its value written by deviceAdapter.
   */
  override fun toJson(writer: JsonWriter, value: DeviceRegistrationRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value.device)
    writer.endObject()
  }
}
