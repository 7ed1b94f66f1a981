/*
 * Reads and writes Address JSON objects with Moshi, using one String adapter for all four fields.
 * fromJson streams the object, holding each field in a nullable local, and builds Address only
 * after endObject. It fails if any field was null or absent. toJson writes the same four names in
 * a fixed order.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
  /**
   * Option indexes follow this name order, 0 for street through 3 for country_code, and must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "zipcode", "city",
      "country_code")

  /**
   * All four properties are strings, so this single adapter serves every field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "street")

  override fun fromJson(reader: JsonReader): Address {
    var street: String? = null
    var zipcode: String? = null
    var city: String? = null
    var country_code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {

      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once, with the reader path, rather than being
        // treated as missing.
        0 -> street = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'street' was null at ${reader.path}")
        1 -> zipcode = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'zipcode' was null at ${reader.path}")
        2 -> city = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'city' was null at ${reader.path}")
        3 -> country_code = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'country_code' was null at ${reader.path}")
        else -> {
          // selectName leaves an unmatched name unread, so the name is skipped along with its
          // value, and unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null and fails here; a repeated key keeps its last value.
    return Address(
        street = street ?: throw JsonDataException("Required property 'street' missing at ${reader.path}"),
        zipcode = zipcode ?: throw JsonDataException("Required property 'zipcode' missing at ${reader.path}"),
        city = city ?: throw JsonDataException("Required property 'city' missing at ${reader.path}"),
        country_code = country_code ?: throw JsonDataException("Required property 'country_code' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Address?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
    writer.name("zipcode")
    stringAdapter.toJson(writer, value.zipcode)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("country_code")
    stringAdapter.toJson(writer, value.country_code)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Address").append(')')
  }
}
