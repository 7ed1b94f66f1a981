package com.ixtatia.bertha.android.app.data.fueling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * NotStarted is a singleton without properties: it is written as an empty object, and reading any
 * object (the "name" label PolymorphicJsonAdapterFactory leaves in it included) gives the singleton.
 */
class FuelingFlowState_NotStartedJsonAdapter(moshi: Moshi) :
    JsonAdapter<FuelingFlowState.NotStarted>() {
  override fun fromJson(reader: JsonReader): FuelingFlowState.NotStarted {
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown name, skip it.
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()
    return FuelingFlowState.NotStarted
  }

  override fun toJson(writer: JsonWriter, value: FuelingFlowState.NotStarted?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FuelingFlowState.NotStarted)"
}
