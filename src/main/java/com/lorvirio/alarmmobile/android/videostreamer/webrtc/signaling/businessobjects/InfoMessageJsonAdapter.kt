/*
 * Converts InfoMessage to and from a JSON object with a single required string key, info. Unknown
 * keys are skipped. An explicit JSON null for info throws while reading, and a missing info throws
 * after the object is closed.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [InfoMessage]
 */
public class InfoMessageJsonAdapter(moshi: Moshi) : JsonAdapter<InfoMessage>() {
  public override fun toString(): kotlin.String = buildString(33) { append("GeneratedJsonAdapter(").append("InfoMessage").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("info")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "info")

  public override fun fromJson(reader: JsonReader): InfoMessage {
    var info: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If info appears more than once the last value wins, because each match overwrites the
        // variable.
        0 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InfoMessage(
        info = info ?: throw Util.missingProperty("info", "info", reader)
    )
  }

  /**
   * Writes exactly one key; a null InfoMessage throws instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: InfoMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info")
    stringAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
