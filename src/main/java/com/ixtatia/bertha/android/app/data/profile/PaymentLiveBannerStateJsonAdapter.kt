/*
 * Reads and writes PaymentLiveBannerState as a JSON object whose only known field is sessionCount.
 * Reading matches names against a prebuilt options table, decodes the count through Moshi's Int
 * adapter and skips every other key. Writing always emits sessionCount.
 */
package com.ixtatia.bertha.android.app.data.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentLiveBannerStateJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentLiveBannerState>() {
  /**
   * selectName returns 0 when the current name is sessionCount and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionCount")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "sessionCount")

  override fun fromJson(reader: JsonReader): PaymentLiveBannerState {
    var sessionCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected rather than treated as absent: {"sessionCount":null}
        // throws here, while {} reaches the default below.
        0 -> sessionCount = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'sessionCount' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing sessionCount takes the constructor's default.
    return if (sessionCount == null) PaymentLiveBannerState() else PaymentLiveBannerState(sessionCount = sessionCount)
  }

  override fun toJson(writer: JsonWriter, value: PaymentLiveBannerState?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionCount")
    intAdapter.toJson(writer, value.sessionCount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaymentLiveBannerState)"
}
