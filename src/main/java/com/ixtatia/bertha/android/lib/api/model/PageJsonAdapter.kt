/*
 * Reads and writes a page object whose only recognised key is "results", a JSON array decoded into
 * a List of the element type taken from the first type argument. fromJson fills results through a
 * nested list adapter and skips every other key. It fails if results is absent or null. toJson
 * writes the same single-key object back.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class PageJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<Page<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * types must hold at least one entry, or construction fails here; any further entries are
   * ignored.
   */
  private val resultsAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "results")

  override fun toString(): String = "GeneratedJsonAdapter(Page)"

  override fun fromJson(reader: JsonReader): Page<T> {
    var results: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = resultsAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'results' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object such as {"other":1} reaches this point with results still null and throws.
    return Page(
        results = results ?: throw JsonDataException("Required property 'results' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Page<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
