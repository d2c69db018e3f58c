/*
 * Converts one status history item to and from JSON with Moshi's streaming API. fromJson reads
 * IsOnline and UTCTimestamp into nullable locals, skips any other key, and builds the Item only
 * when both keys were seen. toJson writes the two keys back in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GetDeviceStatusHistoryResponse_ItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetDeviceStatusHistoryResponse.Item>() {
  /**
   * Index 0 is IsOnline and index 1 is UTCTimestamp, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IsOnline", "UTCTimestamp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isOnline")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "utcTimestamp")

  override fun toString(): String = StringBuilder(57)
      .append("GeneratedJsonAdapter(")
      .append("GetDeviceStatusHistoryResponse.Item")
      .append(')')
      .toString()

  /**
   * Both fields are required: a null value throws unexpectedNull as soon as it is read, and a
   * missing key throws missingProperty after endObject.
   */
  override fun fromJson(reader: JsonReader): GetDeviceStatusHistoryResponse.Item {
    var isOnline: Boolean? = null
    var utcTimestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val _value = booleanAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("isOnline", "IsOnline", reader)
          } else {
            isOnline = _value
          }
        }

        1 -> {
          val _value = longAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("utcTimestamp", "UTCTimestamp", reader)
          } else {
            utcTimestamp = _value
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so for {} the error names isOnline, and for
    // {"IsOnline":true} it names utcTimestamp.
    return GetDeviceStatusHistoryResponse.Item(
        isOnline = isOnline ?: throw Util.missingProperty("isOnline", "IsOnline", reader),
        utcTimestamp = utcTimestamp ?: throw Util.missingProperty("utcTimestamp", "UTCTimestamp", reader)
    )
  }

  /**
   * A null value_ throws NullPointerException; callers that need null must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: GetDeviceStatusHistoryResponse.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsOnline")
    booleanAdapter.toJson(writer, value_.isOnline)
    writer.name("UTCTimestamp")
    longAdapter.toJson(writer, value_.utcTimestamp)
    writer.endObject()
  }
}
