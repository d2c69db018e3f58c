/*
 * Converts between JSON objects and DronePoiDataModel in both directions with Moshi. fromJson
 * walks the object's names once, matches each against the options list by index, and keeps each
 * value in a local nullable variable. It builds the model only after the object ends, so all six
 * properties must be present and non-null. toJson writes the same six names in the same order.
 * Integer properties share intAdapter and string properties share stringAdapter, and both come
 * from the Moshi instance passed in.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DronePoiDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DronePoiDataModel>() {
  /**
   * Order matters here. selectName returns a name's index in this list, and the when branches in
   * fromJson are keyed by those indices. Reordering this list without renumbering the branches
   * would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "poiId", "name", "x",
      "y", "yaw")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "poiId")

  /**
   * The capacity of 39 is the exact length of the result: 21 characters for the prefix with its
   * opening bracket, 17 for the class name and 1 for the closing bracket.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DronePoiDataModel").append(')') }

  public override fun fromJson(reader: JsonReader): DronePoiDataModel {
    var deviceId: Int? = null
    var poiId: String? = null
    var name: String? = null
    var x: Int? = null
    var y: Int? = null
    var yaw: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> poiId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poiId", "poiId",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        4 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        5 -> yaw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yaw", "yaw", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property that never appeared is still null here and raises missingProperty. A name that
    // appears twice keeps only its last value.
    return DronePoiDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        poiId = poiId ?: throw Util.missingProperty("poiId", "poiId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        yaw = yaw ?: throw Util.missingProperty("yaw", "yaw", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: DronePoiDataModel?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    intAdapter.toJson(writer, `value`.deviceId)
    writer.name("poiId")
    stringAdapter.toJson(writer, `value`.poiId)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("x")
    intAdapter.toJson(writer, `value`.x)
    writer.name("y")
    intAdapter.toJson(writer, `value`.y)
    writer.name("yaw")
    intAdapter.toJson(writer, `value`.yaw)
    writer.endObject()
  }
}
