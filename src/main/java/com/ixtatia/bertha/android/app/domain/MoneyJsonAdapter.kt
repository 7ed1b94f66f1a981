/*
 * Maps Money to a JSON object with value and currencyCode. fromJson reads both fields in any
 * order, skips unknown keys and hands each field to Moshi's BigDecimal or String adapter. Both
 * fields are required: an explicit null or a missing key raises JsonDataException. toJson always
 * writes value first, then currencyCode.
 */
package com.ixtatia.bertha.android.app.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class MoneyJsonAdapter(moshi: Moshi) : JsonAdapter<Money>() {
  /**
   * selectName returns 0 for value, 1 for currencyCode and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "currencyCode")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "currencyCode")

  override fun fromJson(reader: JsonReader): Money {
    var value_: BigDecimal? = null
    var currencyCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = bigDecimalAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'value_' was null at ${reader.path}")
        1 -> currencyCode = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'currencyCode' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is detected only here, after the whole object has been read. For example,
    // {"value":1.50} gets through the loop and then fails on currencyCode, while a null is
    // rejected as soon as it is read.
    return Money(
        value = value_ ?: throw JsonDataException("Required property 'value_' missing at ${reader.path}"),
        currencyCode = currencyCode ?: throw JsonDataException("Required property 'currencyCode' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Money?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    bigDecimalAdapter.toJson(writer, value.value)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Money)"
}
