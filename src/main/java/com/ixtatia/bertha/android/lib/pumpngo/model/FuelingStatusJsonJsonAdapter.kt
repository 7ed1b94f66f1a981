/*
 * Reads and writes FuelingStatusJson with Moshi by routing each JSON key to a delegate adapter
 * obtained once from the Moshi instance at construction. fromJson walks the object key by key,
 * matching each name against options by index, so the order of names in options must match the
 * when branches. The three required fields, state, pumpId and paymentStatus, are checked twice: an
 * explicit JSON null fails inside the loop, and an absent key fails after it. toJson writes all
 * ten keys in one fixed order, whatever order the input had.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

/**
 * GENERATED CODE
 */
class FuelingStatusJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FuelingStatusJson>() {

    /**
     * selectName returns the position of a matched name here, "state" being 0 through
     * "redirectUrl3DS" being 9, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "state", "pumpId", "paymentStatus", "quantity", "currency", "pumpStatus", "unitPrice",
        "fuelType", "totalPrice", "redirectUrl3DS"
    )

    /**
     * The last argument is a property name that Moshi uses in error messages if the lookup fails.
     */
    private val pumpngoFuelingStateAdapter: JsonAdapter<PumpngoFuelingState> =
        moshi.adapter(PumpngoFuelingState::class.java, emptySet(), "state")

    /**
     * Same String type as nullableStringAdapter; only the declared Kotlin type differs, and the
     * non-null rule for pumpId is enforced by hand in branch 1.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pumpId")

    private val paymentStateAdapter: JsonAdapter<PaymentState> =
        moshi.adapter(PaymentState::class.java, emptySet(), "paymentStatus")

    /**
     * javaObjectType asks for boxed Double so that a JSON null can come back as a Kotlin null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "quantity")

    /**
     * Shared by currency, fuelType and redirectUrl3DS.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val nullablePumpStatusAdapter: JsonAdapter<PumpStatus?> =
        moshi.adapter(PumpStatus::class.java, emptySet(), "pumpStatus")

    /**
     * Shared by unitPrice and totalPrice.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "unitPrice")

    override fun fromJson(reader: JsonReader): FuelingStatusJson {
        // Every local starts null, so after the loop a null required field means its key never
        // appeared.
        var state: PumpngoFuelingState? = null
        var pumpId: String? = null
        var paymentStatus: PaymentState? = null
        var quantity: Double? = null
        var currency: String? = null
        var pumpStatus: PumpStatus? = null
        var unitPrice: BigDecimal? = null
        var fuelType: String? = null
        var totalPrice: BigDecimal? = null
        var redirectUrl3DS: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    state = pumpngoFuelingStateAdapter.fromJson(reader)
                    // An explicit "state": null fails at once, reporting the reader path, rather
                    // than waiting for the missing-property check.
                    if (state == null) {
                        throw JsonDataException(
                            "Non-null value 'state' was null at ${reader.path}"
                        )
                    }
                }
                1 -> {
                    pumpId = stringAdapter.fromJson(reader)
                    if (pumpId == null) {
                        throw JsonDataException(
                            "Non-null value 'pumpId' was null at ${reader.path}"
                        )
                    }
                }
                2 -> {
                    paymentStatus = paymentStateAdapter.fromJson(reader)
                    if (paymentStatus == null) {
                        throw JsonDataException(
                            "Non-null value 'paymentStatus' was null at ${reader.path}"
                        )
                    }
                }
                // For optional fields an explicit null and an absent key both end as null.
                3 -> quantity = nullableDoubleAdapter.fromJson(reader)
                4 -> currency = nullableStringAdapter.fromJson(reader)
                5 -> pumpStatus = nullablePumpStatusAdapter.fromJson(reader)
                6 -> unitPrice = nullableBigDecimalAdapter.fromJson(reader)
                7 -> fuelType = nullableStringAdapter.fromJson(reader)
                8 -> totalPrice = nullableBigDecimalAdapter.fromJson(reader)
                9 -> redirectUrl3DS = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and then its value must both be consumed so that an unknown key,
                    // with any nested value, does not break parsing of the rest of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields missing from the input throw here; for example
        // {"pumpId":"3","paymentStatus":"pending"} fails with "Required property 'state' missing".
        return FuelingStatusJson(
            state = state
                ?: throw JsonDataException("Required property 'state' missing at ${reader.path}"),
            pumpId = pumpId ?: throw JsonDataException(
                "Required property 'pumpId' missing at ${reader.path}"
            ),
            paymentStatus = paymentStatus ?: throw JsonDataException(
                "Required property 'paymentStatus' missing at ${reader.path}"
            ),
            quantity = quantity,
            currency = currency,
            pumpStatus = pumpStatus,
            unitPrice = unitPrice,
            fuelType = fuelType,
            totalPrice = totalPrice,
            redirectUrl3DS = redirectUrl3DS
        )
    }

    override fun toJson(writer: JsonWriter, value: FuelingStatusJson?) {
        if (value == null) {
            // A null value is rejected; callers needing nullable output wrap this adapter with
            // nullSafe().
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
        // Nullable fields are handed to their adapters even when null, so whether a null pair
        // appears in the output is left to the writer.
        nullableDoubleAdapter.toJson(writer, value.quantity)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("pumpStatus")
        nullablePumpStatusAdapter.toJson(writer, value.pumpStatus)
        writer.name("unitPrice")
        nullableBigDecimalAdapter.toJson(writer, value.unitPrice)
        writer.name("fuelType")
        nullableStringAdapter.toJson(writer, value.fuelType)
        writer.name("totalPrice")
        nullableBigDecimalAdapter.toJson(writer, value.totalPrice)
        writer.name("redirectUrl3DS")
        nullableStringAdapter.toJson(writer, value.redirectUrl3DS)
        writer.endObject()
    }

    /**
     * Names the target type when the adapter is printed, for example in Moshi error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FuelingStatusJson)"
}
