/*
 * Converts a CallerIDPhoneMapping to and from a JSON object with the keys "PhoneNumber" and
 * "Description", using Moshi's string adapter for both. fromJson records each known key, skips
 * unknown ones, then fills a default mapping with only the keys it found; toJson writes both
 * fields in that order.
 */
package com.lorvirio.alarmmobile.android.feature.automaticcallerid.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CallerIDPhoneMappingJsonAdapter(moshi: Moshi) : JsonAdapter<CallerIDPhoneMapping>() {
  /**
   * The order sets the indices selectName returns: 0 for "PhoneNumber" and 1 for "Description".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PhoneNumber", "Description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  override fun toString(): String = "GeneratedJsonAdapter(CallerIDPhoneMapping)"

  override fun fromJson(reader: JsonReader): CallerIDPhoneMapping {
    var phoneNumber: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the string adapter fails through Util.unexpectedNull, which names both the
        // property and its JSON key.
        0 -> phoneNumber = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("phoneNumber", "PhoneNumber", reader)
        1 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "Description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key keeps the constructor's empty default, so {"PhoneNumber":"5"} gives
    // description "".
    val result = CallerIDPhoneMapping()
    phoneNumber?.let { result.phoneNumber = it }
    description?.let { result.description = it }
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: CallerIDPhoneMapping?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PhoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("Description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
