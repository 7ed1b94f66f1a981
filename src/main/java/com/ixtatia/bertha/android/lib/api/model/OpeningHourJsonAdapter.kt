/*
 * Reads and writes OpeningHour as a JSON object whose "day", "from" and "to" keys are all required
 * and must not be null. fromJson walks the object's keys, stores each match in a nullable local,
 * and builds OpeningHour after endObject. toJson writes the three keys in that fixed order. Both
 * times share one LocalTime adapter, so their text format is whatever Moshi has for LocalTime.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalTime

class OpeningHourJsonAdapter(moshi: Moshi) : JsonAdapter<OpeningHour>() {
    private val options: JsonReader.Options = JsonReader.Options.of("day", "from", "to")
    private val dayOfWeekOrHolidayAdapter: JsonAdapter<DayOfWeekOrHoliday> =
            moshi.adapter<DayOfWeekOrHoliday>(DayOfWeekOrHoliday::class.java, emptySet(), "day")
    /**
     * This adapter serves both "from" and "to", so replacing it changes how both times are read
     * and written.
     */
    private val localTimeAdapter: JsonAdapter<LocalTime> =
            moshi.adapter<LocalTime>(LocalTime::class.java, emptySet(), "from")

    override fun fromJson(reader: JsonReader): OpeningHour {
        var day: DayOfWeekOrHoliday? = null
        var from: LocalTime? = null
        var to: LocalTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) { 
                0 -> day = dayOfWeekOrHolidayAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'day' was null at ${reader.path}")
                1 -> from = localTimeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'from' was null at ${reader.path}")
                2 -> to = localTimeAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'to' was null at ${reader.path}")
                -1 -> { 
                    // Unrecognised keys are skipped together with their values rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null value fails during the loop with the "was null" message, while an absent key
        // fails here. If a key repeats, the later value wins.
        return OpeningHour(
                day = day ?: throw JsonDataException("Required property 'day' missing at ${reader.path}"),
                from = from ?: throw JsonDataException("Required property 'from' missing at ${reader.path}"),
                to = to ?: throw JsonDataException("Required property 'to' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: OpeningHour?) {
        // Writing null is refused; callers that need nullable output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        dayOfWeekOrHolidayAdapter.toJson(writer, value.day)
        writer.name("from")
        localTimeAdapter.toJson(writer, value.from)
        writer.name("to")
        localTimeAdapter.toJson(writer, value.to)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OpeningHour").append(')') }
}
