/*
 * Turns the service's JSON for a care receiver's steps summary into
 * AmbientCareReceiverStepsSummary and back, using capitalised keys. Reading fills a fresh object
 * as names arrive and hands each value to a Moshi adapter for its type, so any key missing from
 * the JSON keeps the class default. Writing always emits all four fields under the same keys.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes AmbientCareReceiverStepsSummary as the service sends it (generated style).
 */
@Suppress("unused")
class AmbientCareReceiverStepsSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<AmbientCareReceiverStepsSummary>() {
  /**
   * The position of each name here is the index that selectName returns and the when branches
   * match on, so reordering this list without the branches swaps fields. Matching is
   * case-sensitive, so a key such as "ambientCareReceiverId" falls into the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AmbientCareReceiverId", "MovingAverageSteps", "TimeZoneString", "History")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "int")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "string")
  private val listOfStepsHistoryItemAdapter: JsonAdapter<List<StepsHistoryItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, StepsHistoryItem::class.java), emptySet(), "list")

  override fun toString(): String = "GeneratedJsonAdapter(AmbientCareReceiverStepsSummary)"

  override fun fromJson(reader: JsonReader): AmbientCareReceiverStepsSummary {
    val result = AmbientCareReceiverStepsSummary()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> intAdapter.fromJson(reader)?.let { result.ambientCareReceiverId = it }
        1 -> intAdapter.fromJson(reader)?.let { result.movingAverageSteps = it }
        // A JSON null comes back as null here, so the let leaves timeZoneString at "" instead of
        // storing null.
        2 -> nullableStringAdapter.fromJson(reader)?.let { result.timeZoneString = it }
        3 -> listOfStepsHistoryItemAdapter.fromJson(reader)?.let { result.history = it }
        -1 -> {
          // On an unknown key selectName returns -1 without consuming the name, so the name and
          // then its value must both be skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AmbientCareReceiverStepsSummary?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("AmbientCareReceiverId")
    intAdapter.toJson(writer, value_.ambientCareReceiverId)
    writer.name("MovingAverageSteps")
    intAdapter.toJson(writer, value_.movingAverageSteps)
    writer.name("TimeZoneString")
    nullableStringAdapter.toJson(writer, value_.timeZoneString)
    writer.name("History")
    listOfStepsHistoryItemAdapter.toJson(writer, value_.history)
    writer.endObject()
  }
}
