/*
 * Moshi adapter for ActivityFilterOption with the keys Id and Description, and both have defaults
 * in the model. fromJson clears one mask bit for each key it reads and uses the direct constructor
 * only when both keys appeared. Otherwise it passes the mask to the synthetic defaults
 * constructor, which it finds by reflection and caches. toJson always writes both fields.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityFilterOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityFilterOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Description")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  @Volatile
  private var constructorRef: Constructor<ActivityFilterOption>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivityFilterOption").append(')') }

  override fun fromJson(reader: JsonReader): ActivityFilterOption {
    var id: Long? = 0L
    var description: String? = null
    // Bit 0 tracks Id and bit 1 tracks Description; a set bit means that the value is taken from
    // the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for Id throws and does not default to -1.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "Description", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // JSON with only Id clears bit 0 alone, so mask0 is 0xfffffffe, and the defaults constructor
    // sets description to an empty string.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ActivityFilterOption(
        id = id!!,
        description = description!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ActivityFilterOption> = this.constructorRef ?:
          ActivityFilterOption::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask and the null marker fill the two extra parameters of the synthetic constructor.
      localConstructor.newInstance(
          id,
          description,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActivityFilterOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    longAdapter.toJson(writer, value_.id)
    writer.name("Description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
