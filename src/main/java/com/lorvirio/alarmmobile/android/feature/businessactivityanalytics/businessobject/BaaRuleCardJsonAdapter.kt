/*
 * Reads and writes a BaaRuleCard as a JSON object whose keys differ from the property names, for
 * example ruleName for title and stateType for dataReporting. fromJson gathers eleven keys into
 * nullable locals, skips unknown ones, and builds the card after the object ends. Four fields are
 * required and fail on null or absence, while the other seven are optional and stay null when
 * missing. toJson writes all eleven keys in the order of the options list.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BaaRuleCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaaRuleCard>() {
  /**
   * The index in this list is what selectName returns, so branches 0 to 10 depend on this exact
   * order; keys must match exactly, including the capitals in GraphMax and Thresholds.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "ruleChartType", "ruleName", "timeStamp", "comparisonTimeStamp", "devType",
    "displayData", "GraphMax", "GraphAvg", "Thresholds", "stateType", "cameras"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "chartType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "timestamp")

  /**
   * javaObjectType asks for the boxed Integer type, so a JSON null can be read as a null value
   * instead of an int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currentValue")

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("BaaRuleCard").append(')')
  }

  override fun fromJson(reader: JsonReader): BaaRuleCard {
    var chartType: Int? = null
    var title: String? = null
    var timestamp: String? = null
    var comparisonTimestamp: String? = null
    var deviationType: String? = null
    var currentValue: Int? = null
    var maxValue: Int? = null
    var averageValue: Int? = null
    var thresholds: String? = null
    var dataReporting: Int? = null
    var cameraId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are consumed name and value together, which leaves the reader at the next
      // key; continue then goes straight back to the loop check.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }

        0 -> chartType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chartType", "ruleChartType", reader)
        
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "ruleName", reader)
        
        // For optional fields, a JSON null and a missing key both leave the value null, so the two
        // cases cannot be told apart afterwards.
        2 -> timestamp = nullableStringAdapter.fromJson(reader)
        
        3 -> comparisonTimestamp = nullableStringAdapter.fromJson(reader)
        
        4 -> deviationType = nullableStringAdapter.fromJson(reader)
        
        5 -> currentValue = nullableIntAdapter.fromJson(reader)

        6 -> maxValue = nullableIntAdapter.fromJson(reader)
        
        7 -> averageValue = nullableIntAdapter.fromJson(reader)
        
        8 -> thresholds = nullableStringAdapter.fromJson(reader)

        // stateType and cameras share the non-null intAdapter with ruleChartType, so each must
        // hold a number, not null.
        9 -> dataReporting = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataReporting", "stateType", reader)

        10 -> cameraId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cameraId", "cameras", reader)
      }
    }
    reader.endObject()
    // For example, an object with only ruleChartType 2, ruleName and stateType 1 fails here
    // because cameras never appeared.
    return BaaRuleCard(
      chartType = chartType ?: throw Util.missingProperty("chartType", "ruleChartType", reader),
      title = title ?: throw Util.missingProperty("title", "ruleName", reader),
      timestamp = timestamp,
      comparisonTimestamp = comparisonTimestamp,
      deviationType = deviationType,
      currentValue = currentValue,
      maxValue = maxValue,
      averageValue = averageValue,
      thresholds = thresholds,
      dataReporting = dataReporting ?: throw Util.missingProperty("dataReporting", "stateType", reader),
      cameraId = cameraId ?: throw Util.missingProperty("cameraId", "cameras", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BaaRuleCard?) {
    // This adapter does not accept a null card; callers writing nullable values must wrap it with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleChartType")
    intAdapter.toJson(writer, value.chartType)
    writer.name("ruleName")
    stringAdapter.toJson(writer, value.title)
    writer.name("timeStamp")
    nullableStringAdapter.toJson(writer, value.timestamp)
    writer.name("comparisonTimeStamp")
    nullableStringAdapter.toJson(writer, value.comparisonTimestamp)
    writer.name("devType")
    nullableStringAdapter.toJson(writer, value.deviationType)
    writer.name("displayData")
    nullableIntAdapter.toJson(writer, value.currentValue)
    writer.name("GraphMax")
    nullableIntAdapter.toJson(writer, value.maxValue)
    writer.name("GraphAvg")
    nullableIntAdapter.toJson(writer, value.averageValue)
    writer.name("Thresholds")
    nullableStringAdapter.toJson(writer, value.thresholds)
    writer.name("stateType")
    intAdapter.toJson(writer, value.dataReporting)
    writer.name("cameras")
    intAdapter.toJson(writer, value.cameraId)
    writer.endObject()
  }
}
