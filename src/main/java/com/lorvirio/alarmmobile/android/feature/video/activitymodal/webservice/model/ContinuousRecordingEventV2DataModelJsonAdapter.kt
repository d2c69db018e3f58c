/*
 * Reads and writes ContinuousRecordingEventV2DataModel as a JSON object through Moshi, mapping its
 * four PascalCase keys to the data class fields. fromJson collects each known key into a nullable
 * local and skips unknown keys. It then builds the model, throwing JsonDataException when a key is
 * missing or holds null. toJson writes all four keys in a fixed order. Two shared adapters, one
 * for String and one for Int, read and write the individual values.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContinuousRecordingEventV2DataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinuousRecordingEventV2DataModel>() {
  /**
   * A name's position in this list is the index selectName returns, so the when branches 0 to 3
   * must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("StartTimeUtc", "StopTimeUtc",
      "EventInSeconds", "EventType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startTimeUtc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "eventInSeconds")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ContinuousRecordingEventV2DataModel").append(')') }

  public override fun fromJson(reader: JsonReader): ContinuousRecordingEventV2DataModel {
    var startTimeUtc: String? = null
    var stopTimeUtc: String? = null
    var eventInSeconds: Int? = null
    var eventType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options; for example, an extra "Camera" key is
      // skipped together with its value.
      when (reader.selectName(options)) {
        0 -> startTimeUtc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTimeUtc",
            "StartTimeUtc", reader)
        1 -> stopTimeUtc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stopTimeUtc",
            "StopTimeUtc", reader)
        2 -> eventInSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventInSeconds",
            "EventInSeconds", reader)
        3 -> eventType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
            "EventType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, since each read overwrites the local.
    return ContinuousRecordingEventV2DataModel(
        startTimeUtc = startTimeUtc ?: throw Util.missingProperty("startTimeUtc", "StartTimeUtc", reader),
        stopTimeUtc = stopTimeUtc ?: throw Util.missingProperty("stopTimeUtc", "StopTimeUtc", reader),
        eventInSeconds = eventInSeconds ?: throw Util.missingProperty("eventInSeconds", "EventInSeconds", reader),
        eventType = eventType ?: throw Util.missingProperty("eventType", "EventType", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContinuousRecordingEventV2DataModel?): Unit {
    if (value_ == null) {
      // A null model is rejected rather than written as JSON null; wrapping the adapter with
      // nullSafe() allows null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("StartTimeUtc")
    stringAdapter.toJson(writer, value_.startTimeUtc)
    writer.name("StopTimeUtc")
    stringAdapter.toJson(writer, value_.stopTimeUtc)
    writer.name("EventInSeconds")
    intAdapter.toJson(writer, value_.eventInSeconds)
    writer.name("EventType")
    intAdapter.toJson(writer, value_.eventType)
    writer.endObject()
  }
}
