/*
 * Maps one day's steps between the service's Date and Steps keys and StepsHistoryItem. Keys
 * missing from the JSON leave date and steps at 0, and writing always emits both keys.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes StepsHistoryItem as the service sends it (generated style).
 */
@Suppress("unused")
class StepsHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<StepsHistoryItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Date", "Steps")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "long")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "int")

  override fun toString(): String = "GeneratedJsonAdapter(StepsHistoryItem)"

  override fun fromJson(reader: JsonReader): StepsHistoryItem {
    val result = StepsHistoryItem()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Date is read as a long, so millisecond values above 2,147,483,647 fit without overflow.
        0 -> longAdapter.fromJson(reader)?.let { result.date = it }
        1 -> intAdapter.fromJson(reader)?.let { result.steps = it }
        -1 -> {
          // An unknown name is not consumed by selectName, so it is skipped first and then its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value_: StepsHistoryItem?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("Date")
    longAdapter.toJson(writer, value_.date)
    writer.name("Steps")
    intAdapter.toJson(writer, value_.steps)
    writer.endObject()
  }
}
