/*
 * Converts FuelingFlowState.FuelingCompleted to and from a JSON object with the keys
 * stationDetails, selectedPumpId and fuelingData. The constructor asks the given Moshi once for
 * one adapter per value type. fromJson and toJson then delegate each property to those adapters.
 * fromJson accepts the keys in any order and builds the state only when all three arrived with
 * non-null values. toJson always writes the same three keys in a fixed order.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FuelingFlowState_FuelingCompletedJsonAdapter(moshi: Moshi) :
    JsonAdapter<FuelingFlowState.FuelingCompleted>() {
  /**
   * The "name" label of the sealed base is not listed: PolymorphicJsonAdapterFactory writes it and
   * leaves it in the object it hands here, so fromJson skips it like any unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stationDetails",
      "selectedPumpId",
      "fuelingData")

  /**
   * The third argument only names the property in Moshi's error message if no adapter can be found
   * for the type.
   */
  private val fillingStationDetailsAdapter: JsonAdapter<FillingStationDetails> =
      moshi.adapter(FillingStationDetails::class.java, emptySet(), "stationDetails")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "selectedPumpId")

  private val fuelingDataAdapter: JsonAdapter<FuelingData> =
      moshi.adapter(FuelingData::class.java, emptySet(), "fuelingData")

  override fun fromJson(reader: JsonReader): FuelingFlowState.FuelingCompleted {
    var stationDetails: FillingStationDetails? = null
    var selectedPumpId: String? = null
    var fuelingData: FuelingData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0, 1 or 2 for the keys in options and -1 for anything else. A repeated
      // key is read again, and the later value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with "was null", before the missing-property check can
        // run.
        0 -> stationDetails = fillingStationDetailsAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'stationDetails' was null at ${reader.path}")
        1 -> selectedPumpId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'selectedPumpId' was null at ${reader.path}")
        2 -> fuelingData = fuelingDataAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'fuelingData' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Elvis throws run in argument order. For example, an object holding only fuelingData
    // reports stationDetails as missing, not selectedPumpId.
    return FuelingFlowState.FuelingCompleted(
        stationDetails = stationDetails ?: throw JsonDataException("Required property 'stationDetails' missing at ${reader.path}"),
        selectedPumpId = selectedPumpId ?: throw JsonDataException("Required property 'selectedPumpId' missing at ${reader.path}"),
        fuelingData = fuelingData ?: throw JsonDataException("Required property 'fuelingData' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: FuelingFlowState.FuelingCompleted?) {
    // Null is refused rather than written as JSON null. Wrapping the adapter with nullSafe()
    // handles that case before this method is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only the three properties are written here, and this method adds no type label.
    writer.beginObject()
    writer.name("stationDetails")
    fillingStationDetailsAdapter.toJson(writer, value.stationDetails)
    writer.name("selectedPumpId")
    stringAdapter.toJson(writer, value.selectedPumpId)
    writer.name("fuelingData")
    fuelingDataAdapter.toJson(writer, value.fuelingData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FuelingFlowState.FuelingCompleted)"
}
