/*
 * Moshi adapter that turns JSON into an EventFilterItem and back, mapping EventFilterId and
 * EventFilterDescription onto its two fields. fromJson walks the object's names through the
 * options table, and toJson always writes both names, even when the description is null.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventFilterItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventFilterItem>() {
  /**
   * Index 0 and 1 here are the branch numbers in fromJson, so reordering these names means moving
   * those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EventFilterId",
      "EventFilterDescription")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "eventFilterId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eventFilterDescription")

  override fun toString(): String = "GeneratedJsonAdapter(EventFilterItem)"

  override fun fromJson(reader: JsonReader): EventFilterItem {
    // Kept nullable so that a missing EventFilterId can fall back to 0 at the end.
    var eventFilterId: Int? = null
    var eventFilterDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the id throws instead of falling back to 0.
        0 -> eventFilterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventFilterId",
            "EventFilterId", reader)
        1 -> eventFilterDescription = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"EventFilterDescription":"Door"} gives EventFilterItem(0, "Door").
    return EventFilterItem(eventFilterId ?: 0, eventFilterDescription)
  }

  override fun toJson(writer: JsonWriter, value_: EventFilterItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EventFilterId")
    intAdapter.toJson(writer, value_.eventFilterId)
    writer.name("EventFilterDescription")
    nullableStringAdapter.toJson(writer, value_.eventFilterDescription)
    writer.endObject()
  }
}
