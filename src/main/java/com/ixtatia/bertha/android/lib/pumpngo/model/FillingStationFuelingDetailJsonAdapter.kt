/*
 * Converts FillingStationFuelingDetail to and from a JSON object with six required, non-null keys.
 * fromJson scans the object once, matches each name against the options table and hands the value
 * to a Boolean, String or List<FillingStationPump> adapter taken from the Moshi instance. Only
 * after endObject does it check that every key arrived, and then it builds the object. toJson
 * writes the same six keys in a fixed order, and each pump in the list goes through whatever
 * adapter Moshi holds for FillingStationPump.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FillingStationFuelingDetailJsonAdapter(moshi: Moshi) : JsonAdapter<FillingStationFuelingDetail>() {
  /**
   * The position of each name in this table is its branch number in fromJson, so reordering or
   * inserting a name must also change the when. A name not in the table yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("online", "address", "brand",
      "autocommit", "transactionId", "pumps")
  /**
   * One Boolean adapter serves both online and autocommit, and the String adapter below serves
   * address, brand and transactionId.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "online")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "address")
  private val listOfFillingStationPumpAdapter: JsonAdapter<List<FillingStationPump>> =
      moshi.adapter<List<FillingStationPump>>(Types.newParameterizedType(List::class.java,
      FillingStationPump::class.java), emptySet(), "pumps")

  override fun fromJson(reader: JsonReader): FillingStationFuelingDetail {
    // Each field starts as null, so a null after the loop means the key never appeared.
    var online: Boolean? = null
    var address: String? = null
    var brand: String? = null
    var autocommit: Boolean? = null
    var transactionId: String? = null
    var pumps: List<FillingStationPump>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A key that is present with a JSON null value fails here at once, with a different error
      // from a key that is absent.
      0 -> online = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'online' was null at ${reader.path}")
      1 -> address = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'address' was null at ${reader.path}")
      2 -> brand = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'brand' was null at ${reader.path}")
      3 -> autocommit = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'autocommit' was null at ${reader.path}")
      4 -> transactionId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'transactionId' was null at ${reader.path}")
      5 -> pumps = listOfFillingStationPumpAdapter.fromJson(reader) ?: throw JsonDataException(
          "Non-null value 'pumps' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so an unknown
          // key such as "extra":{"a":[1]} leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject. A repeated key just overwrites the
    // earlier value, so the last one wins.
    return FillingStationFuelingDetail(
        online = online ?: throw JsonDataException("Required property 'online' missing at ${reader.path}"),
        address = address ?: throw JsonDataException("Required property 'address' missing at ${reader.path}"),
        brand = brand ?: throw JsonDataException("Required property 'brand' missing at ${reader.path}"),
        autocommit = autocommit ?: throw JsonDataException("Required property 'autocommit' missing at ${reader.path}"),
        transactionId = transactionId ?: throw JsonDataException("Required property 'transactionId' missing at ${reader.path}"),
        pumps = pumps ?: throw JsonDataException("Required property 'pumps' missing at ${reader.path}")
    )
  }

  /**
   * A null value throws instead of being written as JSON null, and wrapping the adapter with
   * nullSafe() handles null before this is reached.
   */
  override fun toJson(writer: JsonWriter, value: FillingStationFuelingDetail?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("online")
    booleanAdapter.toJson(writer, value.online)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("autocommit")
    booleanAdapter.toJson(writer, value.autocommit)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value.transactionId)
    writer.name("pumps")
    listOfFillingStationPumpAdapter.toJson(writer, value.pumps)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FillingStationFuelingDetail)"
}
