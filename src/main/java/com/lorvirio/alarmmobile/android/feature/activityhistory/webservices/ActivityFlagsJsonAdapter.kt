/*
 * Reads and writes ActivityFlags as a JSON object with the boolean keys "HasSVR" and "HasSD",
 * using one shared Moshi boolean adapter. fromJson starts both locals at false, overwrites them
 * for each key it sees, records the seen keys in a bit mask and ignores unknown keys. When both
 * keys appear, the data class constructor is called directly. Otherwise the default-argument
 * constructor is found by reflection, cached, and given the mask.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ActivityFlags].
 */
class ActivityFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityFlags>() {
  private val options: JsonReader.Options = JsonReader.Options.of("HasSVR", "HasSD")

  /**
   * One boolean adapter serves both properties. A JSON null for either key throws instead of
   * falling back to false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasSvr")

  @Volatile
  private var constructorRef: Constructor<ActivityFlags>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"ActivityFlags"})"

  override fun fromJson(reader: JsonReader): ActivityFlags {
    var hasSvr = false
    var hasSd = false
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasSvr = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasSvr", "HasSVR", reader)
          // hasSvr was present, so we don't need the default initializer
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          hasSd = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasSd", "HasSD", reader)
          // hasSd was present, so we don't need the default initializer
          mask = mask and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"HasSVR": true} clears only bit 0, leaving 0xFFFFFFFE. That differs from
    // 0xFFFFFFFC, so the reflective path runs with bit 1 still set, and hasSd comes from its
    // declared default, false.
    if (mask == 0xFFFFFFFC.toInt()) {
      @Suppress("KotlinConstantConditions")
      return ActivityFlags(
        hasSvr = hasSvr,
        hasSd = hasSd
      )
    } else {
      val localConstructor = this.constructorRef
      // Reusing the cached constructor avoids a reflective lookup on every parse. The volatile
      // field makes a stored constructor visible to other threads.
      val constructor = localConstructor ?:
          ActivityFlags::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      val resultInstance = constructor.newInstance(
          hasSvr,
          hasSd,
          mask,
          null
      )
      return resultInstance
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActivityFlags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("HasSVR")
    booleanAdapter.toJson(writer, value_.hasSvr)
    writer.name("HasSD")
    booleanAdapter.toJson(writer, value_.hasSd)
    writer.endObject()
  }
}
