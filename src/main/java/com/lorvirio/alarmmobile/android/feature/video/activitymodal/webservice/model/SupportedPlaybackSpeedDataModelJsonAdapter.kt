/*
 * Reads and writes SupportedPlaybackSpeedDataModel as a JSON object with the keys Speed,
 * SpeedRepresentation and StreamName. fromJson collects each key into a nullable local, skips
 * unknown keys and builds the model only after the object closes. toJson writes the three keys in
 * the same order as options.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SupportedPlaybackSpeedDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportedPlaybackSpeedDataModel>() {
  /**
   * Positions 0, 1 and 2 here are the branch numbers in fromJson's when, so the list order and the
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Speed", "SpeedRepresentation",
      "StreamName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "speed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "speedRepresentation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streamName")

  /**
   * The capacity 53 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 31 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SupportedPlaybackSpeedDataModel").append(')') }

  /**
   * An explicit null for Speed or SpeedRepresentation throws at once, while a missing one throws
   * only after endObject. StreamName may be null or absent, and a repeated key keeps its last
   * value.
   */
  public override fun fromJson(reader: JsonReader): SupportedPlaybackSpeedDataModel {
    var speed: Int? = null
    var speedRepresentation: String? = null
    var streamName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            speed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed",
                "Speed", reader)
        }

        1 -> {
            speedRepresentation = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("speedRepresentation", "SpeedRepresentation", reader)
        }

        2 -> {
            streamName = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects or arrays whole, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Speed is checked before SpeedRepresentation, so an object missing both reports Speed.
    return SupportedPlaybackSpeedDataModel(
        speed = speed ?: throw Util.missingProperty("speed", "Speed", reader),
        speedRepresentation = speedRepresentation ?: throw Util.missingProperty("speedRepresentation", "SpeedRepresentation", reader),
        streamName = streamName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SupportedPlaybackSpeedDataModel?): Unit {
    // A null value fails before beginObject, so no partial object is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Speed")
    intAdapter.toJson(writer, value_.speed)
    writer.name("SpeedRepresentation")
    stringAdapter.toJson(writer, value_.speedRepresentation)
    writer.name("StreamName")
    nullableStringAdapter.toJson(writer, value_.streamName)
    writer.endObject()
  }
}
