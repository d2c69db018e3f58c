/*
 * Converts SessionDescriptionJSON to and from a JSON object with the required string keys type and
 * sdp, using one shared String adapter for both. fromJson accepts the keys in any order and skips
 * unknown ones. An explicit null for either key throws while reading, and a missing key throws
 * only after endObject.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.signaling.businessobjects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [SessionDescriptionJSON]
 */
public class SessionDescriptionJSONJsonAdapter(moshi: Moshi) :
    JsonAdapter<SessionDescriptionJSON>() {
  public override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("SessionDescriptionJSON").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "sdp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Returns a new object on each call; if a key appears twice, the later value replaces the
   * earlier one.
   */
  public override fun fromJson(reader: JsonReader): SessionDescriptionJSON {
    var type: String? = null
    var sdp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> sdp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdp", "sdp",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // type is checked before sdp, so when both are missing the error names type.
    return SessionDescriptionJSON(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        sdp = sdp ?: throw Util.missingProperty("sdp", "sdp", reader)
    )
  }

  /**
   * Output always has type first and then sdp, whatever the key order was in the input.
   */
  public override fun toJson(writer: JsonWriter, json: SessionDescriptionJSON?) {
    if (json == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, json.type)
    writer.name("sdp")
    stringAdapter.toJson(writer, json.sdp)
    writer.endObject()
  }
}
