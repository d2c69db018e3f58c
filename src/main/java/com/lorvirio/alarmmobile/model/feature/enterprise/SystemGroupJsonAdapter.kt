/*
 * Reads and writes a SystemGroup as a JSON object with the keys SystemGroupId and Name. fromJson
 * assigns onto a default-constructed instance, so it never reports a missing key:
 * {"SystemGroupId":12} gives id 12 with the name left at its default, and {} gives id -1.
 */
package com.lorvirio.alarmmobile.model.feature.enterprise

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SystemGroupJsonAdapter(moshi: Moshi) : JsonAdapter<SystemGroup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SystemGroupId", "Name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): SystemGroup {
    // Starts from the constructor defaults; each key read replaces its default.
    val result = SystemGroup()
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched names return -1 without being consumed, so both the name and its value are
      // skipped; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null is rejected with a JsonDataException rather than leaving the default in
        // place.
        0 -> result.id = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "SystemGroupId", reader)
        1 -> result.name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "Name", reader)
      }
    }
    reader.endObject()
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SystemGroup?) {
    // Null values are only writable through the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SystemGroupId")
    intAdapter.toJson(writer, value.id)
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(33)
      .append("GeneratedJsonAdapter(").append("SystemGroup").append(')')
      .toString()
}
