/*
 * Converts PotentialConnectionInfo to and from JSON using the capitalised keys. fromJson matches
 * each name to an option index and records which properties appeared by clearing bits in a mask.
 * When all four appear, it calls the primary constructor. Otherwise it uses Kotlin's synthetic
 * defaults constructor, looks it up by reflection and caches it, so that the absent properties
 * take their declared defaults. toJson always writes all four keys.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
class PotentialConnectionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PotentialConnectionInfo>() {
  /**
   * The order of these names fixes the indices 0 to 3 that the when branches in fromJson match on.
   */
  private val options = JsonReader.Options.of("CommandType", "Ip", "Port", "Priority")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "commandType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ip")

  @Volatile
  private var constructorRef: Constructor<PotentialConnectionInfo>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PotentialConnectionInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): PotentialConnectionInfo {
    // These starting values are placeholders for absent properties; on the reflective path, the
    // constructor replaces them with the declared defaults.
    var commandType: Int? = 0
    var ip: String? = null
    var port: String? = null
    var priority: Int? = 0
    // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for unknown keys, and that branch skips both the name and its value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default; only an absent
          // key uses the default.
          commandType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType", "CommandType", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          ip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip", "Ip", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          port = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "Port", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "Priority", reader)
          mask = mask and 0x8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the low four bits cleared, meaning all four keys were read. If only Ip is
    // present, the mask is -1 and ~2, which is -3, so the reflective path runs.
    if (mask == -16) {
      return PotentialConnectionInfo(commandType!!, ip!!, port!!, priority!!)
    }
    // The signature is the four properties, then the int mask, then the DefaultConstructorMarker.
    // Set bits in the mask select which parameters take defaults.
    val localConstructor: Constructor<PotentialConnectionInfo> = this.constructorRef ?:
        PotentialConnectionInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
        this.constructorRef = it
    }
    // null is passed for the marker parameter, which only distinguishes the synthetic
    // constructor's signature.
    return localConstructor.newInstance(commandType, ip, port, priority, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: PotentialConnectionInfo?) {
    // Null values must be handled by a nullSafe wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CommandType")
    intAdapter.toJson(writer, value_.commandType)
    writer.name("Ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("Port")
    stringAdapter.toJson(writer, value_.port)
    writer.name("Priority")
    intAdapter.toJson(writer, value_.priority)
    writer.endObject()
  }
}
