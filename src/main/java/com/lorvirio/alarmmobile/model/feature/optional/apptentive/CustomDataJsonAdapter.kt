/*
 * Converts CustomData to and from a JSON object with the keys Key, Type and Value. One string
 * adapter handles Key and Value, and an int adapter handles Type. fromJson records the keys it
 * sees in a bit mask. If all three arrive it builds the object directly; otherwise it uses a
 * cached defaults constructor. toJson writes the same three keys in a fixed order.
 */
package com.lorvirio.alarmmobile.model.feature.optional.apptentive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Key", "Type",
      "Value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<CustomData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CustomData").append(')') }

  override fun fromJson(reader: JsonReader): CustomData {
    var key: String? = null
    // Starts at 0 rather than null so that a missing Type still fills the primitive int slot of
    // the reflective constructor call.
    var type: Int? = 0
    var value_: String? = null
    // All bits are set at the start, and Key, Type and Value clear bits 0, 1 and 2. Seeing all
    // three leaves -1 with its low three bits cleared, which is -8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null throws JsonDataException instead of falling
          // back to a default.
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "Key", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value",
              reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST") return CustomData(
              key = key as String,
              type = type!!,
              value = value_ as String)
    }
    // For example, a body with only Key gives mask0 = -2, whose still-set bits 1 and 2 tell the
    // constructor to use its own defaults for type and value. The looked-up constructor is kept in
    // constructorRef for later calls.
    val localConstructor: Constructor<CustomData> = constructorRef ?:
        CustomData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(key, type, value_, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CustomData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("Type")
    intAdapter.toJson(writer, value_.type)
    writer.name("Value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
