/*
 * Converts a Price to and from a JSON object, decoding each known key through an adapter fetched
 * from Moshi at construction and skipping unknown keys. Four fields are required and rejected when
 * missing or null. expensiveness is optional, so an absent key and an explicit null both leave it
 * null. toJson writes the keys in a fixed order.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Price>() {
  override fun toString(): String {
    return "GeneratedJsonAdapter(Price)"
  }

  /**
   * Positions here drive the when in fromJson, from type at 0 to expensiveness at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "unit", "price",
      "expensiveness")

  private val fuelTypeAdapter: JsonAdapter<FuelType> =
      moshi.adapter(FuelType::class.java, emptySet(), "type")

  /**
   * Shared by name and unit, although it is requested with the label "name".
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val moneyAdapter: JsonAdapter<Money> =
      moshi.adapter(Money::class.java, emptySet(), "price")

  /**
   * Its result is stored without a null check, so a JSON null simply leaves expensiveness null.
   */
  private val nullableExpensivenessAdapter: JsonAdapter<Expensiveness?> =
      moshi.adapter(Expensiveness::class.java, emptySet(), "expensiveness")

  override fun fromJson(reader: JsonReader): Price {
    var type: FuelType? = null
    var name: String? = null
    var unit: String? = null
    var price: Money? = null
    var expensiveness: Expensiveness? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = fuelTypeAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
        2 -> unit = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'unit' was null at ${reader.path}")
        3 -> price = moneyAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
        4 -> expensiveness = nullableExpensivenessAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with type, name, unit and price but no expensiveness builds a Price
    // whose expensiveness is null. Dropping unit instead throws here.
    return Price(
        type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        unit = unit ?: throw JsonDataException("Required property 'unit' missing at ${reader.path}"),
        price = price ?: throw JsonDataException("Required property 'price' missing at ${reader.path}"),
        expensiveness = expensiveness
    )
  }

  override fun toJson(writer: JsonWriter, value: Price?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    fuelTypeAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("price")
    moneyAdapter.toJson(writer, value.price)
    writer.name("expensiveness")
    // A null expensiveness is written as a JSON null, which the writer drops together with its
    // name unless null serialization is enabled.
    nullableExpensivenessAdapter.toJson(writer, value.expensiveness)
    writer.endObject()
  }
}
