/*
 * Converts BannerStateConverter.Representation to and from a JSON object using Moshi. Reading
 * stores each known key in a local, skips unknown keys, and builds the representation once the
 * object closes. className is the only required field; the other three stay null when they are
 * absent. Writing emits all four keys every time, including nulls, so the output always has the
 * same shape.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerStateConverter_RepresentationJsonAdapter(moshi: Moshi) : JsonAdapter<BannerStateConverter.Representation>() {
  /**
   * The index order here must match the when branches in fromJson: 0 className, 1 appOpensNeeded,
   * 2 stationDetailOpensNeeded, 3 happyExperience.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("className", "appOpensNeeded",
      "stationDetailOpensNeeded", "happyExperience")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "className")

  /**
   * A boxed Int type lets JSON null pass through as null, and both count fields share this
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "appOpensNeeded")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "happyExperience")

  override fun fromJson(reader: JsonReader): BannerStateConverter.Representation {
    var className: String? = null
    var appOpensNeeded: Int? = null
    var stationDetailOpensNeeded: Int? = null
    var happyExperience: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null className fails right here, while a missing className key is caught
        // only after the loop.
        0 -> className = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'className' was null at ${reader.path}")
        1 -> appOpensNeeded = nullableIntAdapter.fromJson(reader)
        2 -> stationDetailOpensNeeded = nullableIntAdapter.fromJson(reader)
        3 -> happyExperience = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return BannerStateConverter.Representation(
        className = className ?: throw JsonDataException("Required property 'className' missing at ${reader.path}"),
        appOpensNeeded = appOpensNeeded,
        stationDetailOpensNeeded = stationDetailOpensNeeded,
        happyExperience = happyExperience
    )
  }

  override fun toJson(writer: JsonWriter, value: BannerStateConverter.Representation?) {
    // This adapter only accepts a non-null value, so callers that need null support wrap it with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("className")
    stringAdapter.toJson(writer, value.className)
    writer.name("appOpensNeeded")
    nullableIntAdapter.toJson(writer, value.appOpensNeeded)
    writer.name("stationDetailOpensNeeded")
    nullableIntAdapter.toJson(writer, value.stationDetailOpensNeeded)
    writer.name("happyExperience")
    nullableBooleanAdapter.toJson(writer, value.happyExperience)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BannerStateConverter.Representation").append(')')
    }
}
