/*
 * Reads and writes FilterConfig as a JSON object with Moshi, delegating each field to a
 * sub-adapter fetched once from the Moshi instance at construction. fromJson gathers fields by
 * name into nullable locals, skipping unknown names, and builds the config only after the object
 * closes, so key order in the JSON does not matter. The three flags and brands must be present and
 * non-null, while fuelCard may be absent. toJson writes all five names in a fixed order and
 * rejects a null config.
 */
package com.ixtatia.bertha.android.app.data.filtering

import com.ixtatia.bertha.android.app.data.fillingstations.FuelCard
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterConfigJsonAdapter(moshi: Moshi) : JsonAdapter<FilterConfig>() {
    /**
     * The indexes 0 to 4 that selectName returns follow this order and must match the when
     * branches in fromJson; reordering these names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onlyOpen", "onlyFavorited",
            "onlyBerthaPay", "brands", "fuelCard")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "onlyOpen")

    private val setOfFillingStationBrandAdapter: JsonAdapter<Set<FillingStationBrand>> =
            moshi.adapter(Types.newParameterizedType(Set::class.java, FillingStationBrand::class.java),
                    setOf(), "brands")

    /**
     * Declared nullable, and fromJson applies no null check to its result, unlike the other four
     * fields.
     */
    private val nullableFuelCardAdapter: JsonAdapter<FuelCard?> = moshi.adapter(FuelCard::class.java, setOf(), "fuelCard")

    override fun fromJson(reader: JsonReader): FilterConfig {
        // Null here means the key has not been seen yet, which keeps a missing key apart from a
        // false value.
        var onlyOpen: Boolean? = null
        var onlyFavorited: Boolean? = null
        var onlyBerthaPay: Boolean? = null
        var brands: Set<FillingStationBrand>? = null
        var fuelCard: FuelCard? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options; for example, an extra "sort" key is
            // skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    onlyOpen = booleanAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'onlyOpen' was null at ${reader.path}")
                }
                1 -> {
                    onlyFavorited = booleanAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'onlyFavorited' was null at ${reader.path}")
                }
                2 -> {
                    onlyBerthaPay = booleanAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'onlyBerthaPay' was null at ${reader.path}")
                }
                3 -> {
                    brands = setOfFillingStationBrandAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'brands' was null at ${reader.path}")
                }
                4 -> fuelCard = nullableFuelCardAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught here, after the whole object is read; for example,
        // {"onlyOpen":true} fails on onlyFavorited.
        return FilterConfig(
                onlyOpen ?: throw JsonDataException("Required property 'onlyOpen' missing at ${reader.path}"),
                onlyFavorited ?: throw JsonDataException("Required property 'onlyFavorited' missing at ${reader.path}"),
                onlyBerthaPay ?: throw JsonDataException("Required property 'onlyBerthaPay' missing at ${reader.path}"),
                brands ?: throw JsonDataException("Required property 'brands' missing at ${reader.path}"),
                fuelCard
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterConfig?) {
        // A nullable config has to go through a nullSafe wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onlyOpen")
        booleanAdapter.toJson(writer, value.onlyOpen)
        writer.name("onlyFavorited")
        booleanAdapter.toJson(writer, value.onlyFavorited)
        writer.name("onlyBerthaPay")
        booleanAdapter.toJson(writer, value.onlyBerthaPay)
        writer.name("brands")
        setOfFillingStationBrandAdapter.toJson(writer, value.brands)
        writer.name("fuelCard")
        nullableFuelCardAdapter.toJson(writer, value.fuelCard)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FilterConfig)"
    }
}
