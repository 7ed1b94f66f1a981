/*
 * Converts PaymentRequest to and from JSON with Moshi, reading both string fields through one
 * shared String adapter. fromJson matches each key against options, so the selectName indexes must
 * follow the order the names are listed there. toJson writes the same two keys in that order.
 */
package com.ixtatia.bertha.android.lib.pumpngo.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

class PaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequest>() {
  /**
   * Index 0 is returnUrl and 1 is deviceInformation; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("returnUrl",
      "deviceInformation")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "returnUrl")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentRequest)"

  override fun fromJson(reader: JsonReader): PaymentRequest {
    var returnUrl: String? = null
    var deviceInformation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          returnUrl = stringAdapter.fromJson(reader)
          if (returnUrl == null) {
            throw JsonDataException("Non-null value 'returnUrl' was null at " + reader.path)
          }
        }

        1 -> {
          deviceInformation = stringAdapter.fromJson(reader)
          if (deviceInformation == null) {
            throw JsonDataException("Non-null value 'deviceInformation' was null at " + reader.path)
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
    // Presence is checked only after the object closes, so a missing key fails with the object's
    // path instead of passing null to the constructor.
    return PaymentRequest(
        returnUrl = returnUrl
            ?: throw JsonDataException("Required property 'returnUrl' missing at " + reader.path),
        deviceInformation = deviceInformation
            ?: throw JsonDataException("Required property 'deviceInformation' missing at " + reader.path)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("returnUrl")
    stringAdapter.toJson(writer, value.returnUrl)
    writer.name("deviceInformation")
    stringAdapter.toJson(writer, value.deviceInformation)
    writer.endObject()
  }
}
