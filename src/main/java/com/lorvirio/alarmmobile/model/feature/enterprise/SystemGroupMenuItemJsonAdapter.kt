/*
 * Reads and writes a SystemGroupMenuItem as a JSON object with the single key MenuType. fromJson
 * fills a default-constructed instance, so an object without MenuType, such as {}, yields
 * menuTypeValue -1 and never fails; other keys are skipped along with their values.
 */
package com.lorvirio.alarmmobile.model.feature.enterprise

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SystemGroupMenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<SystemGroupMenuItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("MenuType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "menuTypeValue")

  override fun fromJson(reader: JsonReader): SystemGroupMenuItem {
    val result = SystemGroupMenuItem()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for MenuType throws a JsonDataException naming the property and the key
        // instead of keeping -1.
        0 -> result.menuTypeValue = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("menuTypeValue", "MenuType", reader)
      }
    }
    reader.endObject()
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SystemGroupMenuItem?) {
    // Null values are only writable through the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MenuType")
    intAdapter.toJson(writer, value.menuTypeValue)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(41)
      .append("GeneratedJsonAdapter(").append("SystemGroupMenuItem").append(')')
      .toString()
}
