/*
 * Reads and writes DynamicPlaybackUrlFormatStringMapDataModel as a JSON object with the keys
 * PlaybackUrlEnumKey and PlaybackUrlEnumFormatString. fromJson collects each value into a nullable
 * local, skips unknown keys, and builds the model only after the object closes. toJson writes both
 * keys in a fixed order. Values go through Int and String adapters that are taken once from the
 * Moshi instance at construction.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DynamicPlaybackUrlFormatStringMapDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicPlaybackUrlFormatStringMapDataModel>() {
  /**
   * selectName returns a matched name's index in this list, so this order decides which names the
   * 0 and 1 branches of fromJson handle.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PlaybackUrlEnumKey",
      "PlaybackUrlEnumFormatString")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "playbackUrlEnumKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playbackUrlEnumFormatString")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("DynamicPlaybackUrlFormatStringMapDataModel")
      append(')')
    }

  override fun fromJson(reader: JsonReader): DynamicPlaybackUrlFormatStringMapDataModel? {
    var playbackUrlEnumKey: Int? = null
    var playbackUrlEnumFormatString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws at once, and a key that appears twice keeps
        // its later value.
        0 -> playbackUrlEnumKey = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackUrlEnumKey", "PlaybackUrlEnumKey", reader)
        1 -> playbackUrlEnumFormatString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackUrlEnumFormatString", "PlaybackUrlEnumFormatString", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null and raises a missing-property error. For
    // example, {"PlaybackUrlEnumKey":3} fails on PlaybackUrlEnumFormatString.
    return DynamicPlaybackUrlFormatStringMapDataModel(
        playbackUrlEnumKey ?: throw Util.missingProperty("playbackUrlEnumKey", "PlaybackUrlEnumKey", reader),
        playbackUrlEnumFormatString ?: throw Util.missingProperty("playbackUrlEnumFormatString", "PlaybackUrlEnumFormatString", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: DynamicPlaybackUrlFormatStringMapDataModel?) {
    // A null value is rejected instead of being written as JSON null, so callers that need nulls
    // must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PlaybackUrlEnumKey")
    intAdapter.toJson(writer, value.playbackUrlEnumKey)
    writer.name("PlaybackUrlEnumFormatString")
    stringAdapter.toJson(writer, value.playbackUrlEnumFormatString)
    writer.endObject()
  }
}
