/*
 * Converts MicroApiAvailableEndpointObject to and from a JSON object holding a token version
 * string and a list of routes. fromJson mutates a default-constructed instance, so absent keys
 * keep the defaults and none is required. toJson writes both keys in a fixed order.
 */
package com.lorvirio.alarmmobile.model.feature.microapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class MicroApiAvailableEndpointObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<MicroApiAvailableEndpointObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("TokenVersion", "AvailableApis")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenVersion")

  /**
   * Moshi resolves this List<MicroApiRoutingItem> type to a list adapter that hands each element
   * to the adapter for MicroApiRoutingItem, so unknown keys inside a route are skipped there as
   * well.
   */
  private val listOfMicroApiRoutingItemAdapter: JsonAdapter<List<MicroApiRoutingItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MicroApiRoutingItem::class.java),
      emptySet(), "availableApis")

  override fun fromJson(reader: JsonReader): MicroApiAvailableEndpointObject {
    // Starts from the constructor defaults; each key read replaces its default.
    val result = MicroApiAvailableEndpointObject()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values instead of failing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> result.tokenVersion = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tokenVersion", "TokenVersion", reader)
        // A JSON null for the list throws, while an empty array gives an empty list.
        1 -> result.availableApis = listOfMicroApiRoutingItemAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("availableApis", "AvailableApis", reader)
      }
    }
    reader.endObject()
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: MicroApiAvailableEndpointObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TokenVersion")
    stringAdapter.toJson(writer, value.tokenVersion)
    writer.name("AvailableApis")
    listOfMicroApiRoutingItemAdapter.toJson(writer, value.availableApis)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(54)
      .append("GeneratedJsonAdapter(").append("MicroApiAvailableEndpointObject").append(')')
      .toString()
}
