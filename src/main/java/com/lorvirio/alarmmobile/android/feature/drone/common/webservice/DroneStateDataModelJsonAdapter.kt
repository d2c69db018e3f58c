/*
 * Converts between JSON objects and DroneStateDataModel with Moshi. fromJson reads each known name
 * into a local variable and rejects JSON null only for deviceId, status and availableCommands. It
 * uses mask0 to record whether availableCommands was seen. After the object ends, a fully supplied
 * object goes straight to the data class constructor. Otherwise the Kotlin default-argument
 * constructor is called by reflection so that the declared empty-set default applies. toJson
 * writes all seven properties in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DroneStateDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DroneStateDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "status", "batteryLevel",
      "x", "y", "yaw", "availableCommands")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "batteryLevel")

  private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "availableCommands")

  /**
   * Caches the reflected default-argument constructor. Volatile makes a value written by one
   * thread visible to the others, and a race between threads at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DroneStateDataModel>? = null

  /**
   * The capacity of 41 is the exact result length: 21 for the prefix, 19 for the class name and 1
   * for the closing bracket.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DroneStateDataModel").append(')') }

  public override fun fromJson(reader: JsonReader): DroneStateDataModel {
    var deviceId: Int? = null
    var status: String? = null
    var batteryLevel: Int? = null
    var x: Int? = null
    var y: Int? = null
    var yaw: Int? = null
    var availableCommands: Set<String>? = null
    // Starts with all bits set, meaning every defaultable parameter should take its default. Bit 6
    // stands for availableCommands, which is the seventh constructor parameter and the only one
    // with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // The four nullable properties accept JSON null and stay null when absent, so they need no
        // mask bit.
        2 -> {
          batteryLevel = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          x = nullableIntAdapter.fromJson(reader)
        }
        4 -> {
          y = nullableIntAdapter.fromJson(reader)
        }
        5 -> {
          yaw = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
          availableCommands = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "availableCommands", "availableCommands", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: -1 with bit 6 (value 64) cleared is -65, which is 0xffffffbf. Equality therefore
    // means availableCommands was read and is non-null, so the cast below holds.
    if (mask0 == 0xffffffbf.toInt()) {
      return DroneStateDataModel(
          deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          batteryLevel = batteryLevel,
          x = x,
          y = y,
          yaw = yaw,
          availableCommands = availableCommands as Set<String>,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DroneStateDataModel> = this.constructorRef ?:
          DroneStateDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Set::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The trailing mask tells the constructor which parameters to replace with defaults. A set
      // bit 6 discards the null availableCommands and uses emptySet() instead. The final null
      // fills the marker parameter.
      return localConstructor.newInstance(
          deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          batteryLevel,
          x,
          y,
          yaw,
          availableCommands,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: DroneStateDataModel?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    intAdapter.toJson(writer, `value`.deviceId)
    writer.name("status")
    stringAdapter.toJson(writer, `value`.status)
    writer.name("batteryLevel")
    nullableIntAdapter.toJson(writer, `value`.batteryLevel)
    writer.name("x")
    nullableIntAdapter.toJson(writer, `value`.x)
    writer.name("y")
    nullableIntAdapter.toJson(writer, `value`.y)
    writer.name("yaw")
    nullableIntAdapter.toJson(writer, `value`.yaw)
    writer.name("availableCommands")
    setOfStringAdapter.toJson(writer, `value`.availableCommands)
    writer.endObject()
  }
}
