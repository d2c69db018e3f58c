/*
 * Converts a BarGraphCoupling to and from a JSON object with the keys TimeFrameStart, ActualDatum,
 * HistoricalDatum and OnlyFirstWeek. fromJson requires the first two keys, treats the last two as
 * optional, and skips any other key. The OnlyFirstWeek value is handed to whatever adapter Moshi
 * supplies for that type. toJson writes all four keys in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BarGraphCouplingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BarGraphCoupling>() {
  private val options: JsonReader.Options = JsonReader.Options.of("TimeFrameStart", "ActualDatum", "HistoricalDatum",
      "OnlyFirstWeek")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timeFrameStart")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "historicalData")

  /**
   * The nullable adapter lets an OnlyFirstWeek value be null or missing without failing the read.
   */
  private val nullableOnlyFirstWeekAdapter: JsonAdapter<OnlyFirstWeek?> = moshi.adapter(OnlyFirstWeek::class.java,
      emptySet(), "onlyFirstWeek")

  /**
   * Capacity 38 matches the length of GeneratedJsonAdapter(BarGraphCoupling), which is 21 + 16 + 1
   * characters.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("BarGraphCoupling").append(')')
  }

  override fun fromJson(reader: JsonReader): BarGraphCoupling {
    var timeFrameStart: String? = null
    var data: Int? = null
    var historicalData: Int? = null
    var onlyFirstWeek: OnlyFirstWeek? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }

        0 -> timeFrameStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeFrameStart", "TimeFrameStart", reader)
        
        // ActualDatum must be a non-null integer, and errors report it under the property name
        // data_.
        1 -> data = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "ActualDatum", reader)
        
        // For example, {"TimeFrameStart":"x","ActualDatum":5} yields data 5, with historicalData
        // and onlyFirstWeek left null.
        2 -> historicalData = nullableIntAdapter.fromJson(reader)
        
        3 -> onlyFirstWeek = nullableOnlyFirstWeekAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The checks run in argument order, so a missing TimeFrameStart is reported before a missing
    // ActualDatum.
    return BarGraphCoupling(
      timeFrameStart = timeFrameStart ?: throw Util.missingProperty("timeFrameStart", "TimeFrameStart",
          reader),
      data = data ?: throw Util.missingProperty("data_", "ActualDatum", reader),
      historicalData = historicalData,
      onlyFirstWeek = onlyFirstWeek
    )
  }

  override fun toJson(writer: JsonWriter, value: BarGraphCoupling?) {
    // A null coupling is rejected outright; wrap the adapter with nullSafe to write one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TimeFrameStart")
    stringAdapter.toJson(writer, value.timeFrameStart)
    writer.name("ActualDatum")
    intAdapter.toJson(writer, value.data)
    writer.name("HistoricalDatum")
    nullableIntAdapter.toJson(writer, value.historicalData)
    writer.name("OnlyFirstWeek")
    nullableOnlyFirstWeekAdapter.toJson(writer, value.onlyFirstWeek)
    writer.endObject()
  }
}
