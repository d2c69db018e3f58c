/*
 * Converts between JSON objects and EventHistoryDayItem with Moshi, handing each property to a
 * per-type adapter built in the constructor. fromJson records which of the three constructor
 * parameters it read in a bit mask. It calls the constructor directly when all three are present,
 * and otherwise calls a reflectively found default-arguments constructor, which gets the mask so
 * that missing parameters take their defaults. dateParsed is assigned after construction.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class EventHistoryDayItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventHistoryDayItem>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson depend on that
   * order; keys are matched exactly, case included.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("TimeGroups", "Date",
      "ActivityBar", "dateParsed")

  private val listOfTimeGroupItemAdapter: JsonAdapter<List<TimeGroupItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimeGroupItem::class.java),
      emptySet(), "timeGroups")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "date")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "activityBar")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "dateParsed")

  @Volatile
  private var constructorRef: Constructor<EventHistoryDayItem>? = null

  override fun toString(): String = StringBuilder(41)
      .append("GeneratedJsonAdapter(").append("EventHistoryDayItem").append(')').toString()

  override fun fromJson(reader: JsonReader): EventHistoryDayItem {
    reader.beginObject()
    var timeGroups: List<TimeGroupItem>? = null
    var date: String? = null
    var activityBar: Int? = null
    var dateParsed: Date? = null
    // All bits start set; bits 0, 1 and 2 stand for timeGroups, date and activityBar and are
    // cleared as each one is read.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          timeGroups =
              listOfTimeGroupItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeGroups",
              "TimeGroups", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          activityBar = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        // Leaves the mask alone because dateParsed is not a constructor argument.
        3 -> dateParsed = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateParsed",
            "dateParsed", reader)
      }
    }
    reader.endObject()
    // Only 0xfffffff8 has all three low bits cleared; with TimeGroups and Date but no ActivityBar
    // the mask is 0xfffffffc, so the else branch runs.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters present, we can call the constructor directly
      return EventHistoryDayItem(timeGroups as List<TimeGroupItem>, date, activityBar).also {
        // Keeps the instance's initial value when the JSON had no dateParsed.
        it.dateParsed = dateParsed ?: it.dateParsed
      }
    } else {
      val localConstructorRef = constructorRef ?: 
          EventHistoryDayItem::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaObjectType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
       }
      // Bits still set in the mask mark arguments to replace with defaults, and the trailing null
      // fills the marker parameter.
      val instance = localConstructorRef.newInstance(timeGroups, date, activityBar, mask, null)
      instance.dateParsed = dateParsed ?: instance.dateParsed
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value: EventHistoryDayItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TimeGroups")
    listOfTimeGroupItemAdapter.toJson(writer, value.timeGroups)
    writer.name("Date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("ActivityBar")
    nullableIntAdapter.toJson(writer, value.activityBar)
    writer.name("dateParsed")
    dateAdapter.toJson(writer, value.dateParsed)
    writer.endObject()
  }
}
