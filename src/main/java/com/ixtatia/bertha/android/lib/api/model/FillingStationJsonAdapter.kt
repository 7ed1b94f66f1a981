/*
 * Converts a FillingStation to and from a JSON object with Moshi, delegating each property to an
 * adapter obtained once from the Moshi instance at construction. fromJson walks the object's keys,
 * matches each against the options table and stores the decoded value in a local, then builds the
 * station only after the whole object is consumed. toJson writes every property back under the
 * same keys in a fixed order. The adapter keeps no mutable state between calls, so one instance
 * can serve any number of reads and writes.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.OffsetDateTime
import java.util.UUID

class FillingStationJsonAdapter(moshi: Moshi) : JsonAdapter<FillingStation>() {
  /**
   * Key order matters here: selectName returns the index into this list, and the when branches in
   * fromJson are keyed on those indices, so inserting or reordering a name shifts every branch
   * after it. Index 2, "brand_id", carries the brand object.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "brand_id",
      "brand_name", "lat", "lng", "address", "structured_address", "prices", "prices_updated_at",
      "is_open_247", "opening_hours", "next_opening_times", "pay_at_pump_id")

  private val uuidAdapter: JsonAdapter<java.util.UUID> = moshi.adapter(java.util.UUID::class.java,
      emptySet(), "id")

  /**
   * Shared by name and address, both required strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val fillingStationBrandAdapter: JsonAdapter<FillingStationBrand> =
      moshi.adapter(FillingStationBrand::class.java, emptySet(), "brand")

  /**
   * Shared by brand_name and pay_at_pump_id, the two optional strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brand_name")

  /**
   * Used for both lat and lng.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(),
      "structured_address")

  /**
   * Types.newParameterizedType builds the List<Price> type so Moshi resolves an adapter for the
   * Price elements rather than a raw List.
   */
  private val listOfPriceAdapter: JsonAdapter<List<Price>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Price::class.java), emptySet(), "prices")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "prices_updated_at")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "is_open_247")

  private val listOfOpeningHourAdapter: JsonAdapter<List<OpeningHour>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OpeningHour::class.java),
      emptySet(), "opening_hours")

  private val nullableListOfOpeningSlotAdapter: JsonAdapter<List<OpeningSlot>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OpeningSlot::class.java),
      emptySet(), "next_opening_times")

  /**
   * Every local starts null so the method can tell a key that was never seen from one that was. A
   * required key present with JSON null fails at once, while a required key that is absent fails
   * only after the closing brace, when the constructor arguments are checked. If a key repeats,
   * the later value overwrites the earlier one. Example: {"id":…,"name":null,…} throws at name,
   * whereas leaving name out throws "Required property 'name' missing".
   */
  override fun fromJson(reader: JsonReader): FillingStation {
    var id: UUID? = null
    var name: String? = null
    var brand: FillingStationBrand? = null
    var brandName: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var structuredAddress: Address? = null
    var prices: List<Price>? = null
    var pricesUpdatedAt: OffsetDateTime? = null
    var isOpen247: Boolean? = null
    var openingHours: List<OpeningHour>? = null
    var nextOpeningTimes: List<OpeningSlot>? = null
    var payAtPumpId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uuidAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at ${reader.path}")
        1 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'name' was null at ${reader.path}")
        2 -> brand = fillingStationBrandAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'brand' was null at ${reader.path}")
        // Optional: a JSON null or an absent key leaves brandName null with no error.
        3 -> brandName = nullableStringAdapter.fromJson(reader)
        4 -> lat = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'lat' was null at ${reader.path}")
        5 -> lng = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'lng' was null at ${reader.path}")
        6 -> address = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'address' was null at ${reader.path}")
        7 -> structuredAddress = addressAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'structured_address' was null at ${reader.path}")
        8 -> prices = listOfPriceAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'prices' was null at ${reader.path}")
        9 -> pricesUpdatedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
        10 -> isOpen247 = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'is_open_247' was null at ${reader.path}")
        11 -> openingHours = listOfOpeningHourAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'opening_hours' was null at ${reader.path}")
        12 -> nextOpeningTimes = nullableListOfOpeningSlotAdapter.fromJson(reader)
        13 -> payAtPumpId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The required-property checks below run only after every key has been read, and because the
    // elvis throws are evaluated in constructor argument order, the first absent property in that
    // order is the one reported.
    reader.endObject()
    return FillingStation(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        brand = brand ?: throw JsonDataException(
            "Required property 'brand' missing at ${reader.path}"),
        brand_name = brandName,
        lat = lat ?: throw JsonDataException("Required property 'lat' missing at ${reader.path}"),
        lng = lng ?: throw JsonDataException("Required property 'lng' missing at ${reader.path}"),
        address = address ?: throw JsonDataException(
            "Required property 'address' missing at ${reader.path}"),
        structured_address = structuredAddress ?: throw JsonDataException(
            "Required property 'structured_address' missing at ${reader.path}"),
        prices = prices ?: throw JsonDataException(
            "Required property 'prices' missing at ${reader.path}"),
        prices_updated_at = pricesUpdatedAt,
        is_open_247 = isOpen247 ?: throw JsonDataException(
            "Required property 'is_open_247' missing at ${reader.path}"),
        opening_hours = openingHours ?: throw JsonDataException(
            "Required property 'opening_hours' missing at ${reader.path}"),
        next_opening_times = nextOpeningTimes,
        pay_at_pump_id = payAtPumpId
    )
  }

  /**
   * Writes all fourteen keys every time, in the order below, under the same names fromJson reads.
   * A null station is rejected with NullPointerException, and the optional properties go through
   * their nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: FillingStation?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    // Written under "brand_id" so the output uses the key that fromJson reads for brand.
    writer.name("brand_id")
    fillingStationBrandAdapter.toJson(writer, value.brand)
    writer.name("brand_name")
    nullableStringAdapter.toJson(writer, value.brand_name)
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value.lng)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("structured_address")
    addressAdapter.toJson(writer, value.structured_address)
    writer.name("prices")
    listOfPriceAdapter.toJson(writer, value.prices)
    writer.name("prices_updated_at")
    nullableOffsetDateTimeAdapter.toJson(writer, value.prices_updated_at)
    writer.name("is_open_247")
    booleanAdapter.toJson(writer, value.is_open_247)
    writer.name("opening_hours")
    listOfOpeningHourAdapter.toJson(writer, value.opening_hours)
    writer.name("next_opening_times")
    nullableListOfOpeningSlotAdapter.toJson(writer, value.next_opening_times)
    writer.name("pay_at_pump_id")
    nullableStringAdapter.toJson(writer, value.pay_at_pump_id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FillingStation)"
}
