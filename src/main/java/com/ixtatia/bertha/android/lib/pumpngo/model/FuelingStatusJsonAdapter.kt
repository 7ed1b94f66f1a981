/*
 * Maps FuelingStatus to and from a JSON object with nine named fields through Moshi. fromJson
 * reads the fields in any order into nullable locals, each decoded by an adapter that Moshi
 * supplies for its type, and builds the object after endObject. state, pumpId and paymentStatus
 * are required and non-null, while the other six may be absent or null. toJson writes all nine
 * fields in the same fixed order and hands null values to the nullable adapters.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.ixtatia.bertha.android.app.domain.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FuelingStatusJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingStatus>() {
  /**
   * Option indices 0 to 8 follow this list and select the branches in fromJson, so state is 0 and
   * redirectUrl3DS is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "pumpId",
      "paymentStatus", "quantity", "pumpStatus", "unitPrice", "fuelType", "totalPrice",
      "redirectUrl3DS")

  private val pumpngoFuelingStateAdapter: JsonAdapter<PumpngoFuelingState> =
      moshi.adapter(PumpngoFuelingState::class.java, emptySet(), "state")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "pumpId")

  private val paymentStateAdapter: JsonAdapter<PaymentState> =
      moshi.adapter(PaymentState::class.java, emptySet(), "paymentStatus")

  /**
   * javaObjectType asks for the boxed Double, so the adapter can give null for a JSON null instead
   * of a primitive value.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "quantity")

  private val nullablePumpStatusAdapter: JsonAdapter<PumpStatus?> =
      moshi.adapter(PumpStatus::class.java, emptySet(), "pumpStatus")

  /**
   * One Money adapter serves both unitPrice and totalPrice, which are read and written the same
   * way.
   */
  private val nullableMoneyAdapter: JsonAdapter<Money?> =
      moshi.adapter(Money::class.java, emptySet(), "unitPrice")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fuelType")

  override fun fromJson(reader: JsonReader): FuelingStatus {
    var state: PumpngoFuelingState? = null
    var pumpId: String? = null
    var paymentStatus: PaymentState? = null
    var quantity: Double? = null
    var pumpStatus: PumpStatus? = null
    var unitPrice: Money? = null
    var fuelType: String? = null
    var totalPrice: Money? = null
    var redirectUrl3DS: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field that is present but null fails here, while one that is absent fails
        // only after the loop.
        0 -> state = pumpngoFuelingStateAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'state' was null at ${reader.path}")
        1 -> pumpId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'pumpId' was null at ${reader.path}")
        2 -> paymentStatus = paymentStateAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'paymentStatus' was null at ${reader.path}")
        // For optional fields a JSON null gives null and a missing field also stays null, so the
        // two cases look the same after parsing.
        3 -> quantity = nullableDoubleAdapter.fromJson(reader)
        4 -> pumpStatus = nullablePumpStatusAdapter.fromJson(reader)
        5 -> unitPrice = nullableMoneyAdapter.fromJson(reader)
        6 -> fuelType = nullableStringAdapter.fromJson(reader)
        7 -> totalPrice = nullableMoneyAdapter.fromJson(reader)
        8 -> redirectUrl3DS = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with state and pumpId but no paymentStatus passes the whole loop and throws here,
    // after every field has been read.
    return FuelingStatus(
        state = state ?: throw JsonDataException("Required property 'state' missing at ${reader.path}"),
        pumpId = pumpId ?: throw JsonDataException("Required property 'pumpId' missing at ${reader.path}"),
        paymentStatus = paymentStatus ?: throw JsonDataException("Required property 'paymentStatus' missing at ${reader.path}"),
        quantity = quantity,
        pumpStatus = pumpStatus,
        unitPrice = unitPrice,
        fuelType = fuelType,
        totalPrice = totalPrice,
        redirectUrl3DS = redirectUrl3DS
    )
  }

  override fun toJson(writer: JsonWriter, value: FuelingStatus?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    pumpngoFuelingStateAdapter.toJson(writer, value.state)
    writer.name("pumpId")
    stringAdapter.toJson(writer, value.pumpId)
    writer.name("paymentStatus")
    paymentStateAdapter.toJson(writer, value.paymentStatus)
    writer.name("quantity")
    // Optional fields are written even when null, so whether a null name and value appear in the
    // output depends on how the writer handles nulls.
    nullableDoubleAdapter.toJson(writer, value.quantity)
    writer.name("pumpStatus")
    nullablePumpStatusAdapter.toJson(writer, value.pumpStatus)
    writer.name("unitPrice")
    nullableMoneyAdapter.toJson(writer, value.unitPrice)
    writer.name("fuelType")
    nullableStringAdapter.toJson(writer, value.fuelType)
    writer.name("totalPrice")
    nullableMoneyAdapter.toJson(writer, value.totalPrice)
    writer.name("redirectUrl3DS")
    nullableStringAdapter.toJson(writer, value.redirectUrl3DS)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FuelingStatus)"
}
