/*
 * Converts a PaymentMethod to and from a JSON object with five required keys. fromJson walks the
 * object once, matching each key by its index in options. It builds the result only after the
 * object closes, so key order does not matter. toJson writes the keys in a fixed order. Both inner
 * adapters are fetched from Moshi once, at construction.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class PaymentMethodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentMethod>() {
  /**
   * Indices here must match the when branches in fromJson, from id at 0 to expiration_date at 4.
   * Reordering one without the other fills the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brand", "holder",
      "last_digits", "expiration_date")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  /**
   * This single String adapter also serves holder, last_digits and expiration_date, even though it
   * is requested with the label "brand".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentMethod)"

  override fun fromJson(reader: JsonReader): PaymentMethod {
    var id: UUID? = null
    var brand: String? = null
    var holder: String? = null
    var last_digits: String? = null
    var expiration_date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, which is a separate check from the missing-key check
        // below. If a key is repeated, the last value wins.
        0 -> id = uUIDAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> brand = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'brand' was null at ${reader.path}")
        2 -> holder = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'holder' was null at ${reader.path}")
        3 -> last_digits = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'last_digits' was null at ${reader.path}")
        4 -> expiration_date = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'expiration_date' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This skips the whole value, including nested objects or arrays, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen in the loop fails here, and the reported path is that of the enclosing
    // object.
    return PaymentMethod(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        brand = brand ?: throw JsonDataException("Required property 'brand' missing at ${reader.path}"),
        holder = holder ?: throw JsonDataException("Required property 'holder' missing at ${reader.path}"),
        last_digits = last_digits ?: throw JsonDataException("Required property 'last_digits' missing at ${reader.path}"),
        expiration_date = expiration_date ?: throw JsonDataException("Required property 'expiration_date' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value.id)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("holder")
    stringAdapter.toJson(writer, value.holder)
    writer.name("last_digits")
    stringAdapter.toJson(writer, value.last_digits)
    writer.name("expiration_date")
    stringAdapter.toJson(writer, value.expiration_date)
    writer.endObject()
  }
}
