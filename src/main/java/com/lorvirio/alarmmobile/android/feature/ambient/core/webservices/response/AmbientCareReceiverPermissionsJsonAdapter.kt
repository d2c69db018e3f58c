/*
 * Converts AmbientCareReceiverPermissions to and from a JSON object with Moshi. Reading starts
 * from a new instance and overwrites a field for each known key, matched by its index in options.
 * Writing always emits all eight keys in a fixed order. For example, {"GpsAccept":true,"Extra":1}
 * selects index 1, so gpsAccept becomes true; "Extra" gets -1 and is skipped, and every other
 * field keeps its default.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class AmbientCareReceiverPermissionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AmbientCareReceiverPermissions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("DataShareAccept", "GpsAccept",
      "GpsPermission", "StepsAccept", "StepsPermission", "AmbientPrimaryDeviceUid",
      "AmbientPrimaryDeviceDescription", "timeZone")

  /**
   * One adapter for the primitive boolean type serves all five boolean fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "dataShareAccept")

  /**
   * The same string adapter reads and writes all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ambientPrimaryDeviceUid")

  override fun toString(): String = "GeneratedJsonAdapter(AmbientCareReceiverPermissions)"

  /**
   * A JSON null for any known key throws through Util.unexpectedNull instead of leaving the
   * default in place.
   */
  override fun fromJson(reader: JsonReader): AmbientCareReceiverPermissions {
    // Keys missing from the JSON keep the defaults of a new instance.
    val result = AmbientCareReceiverPermissions()
    // Fails unless the next token opens an object, so a JSON null or an array is rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result.dataShareAccept = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dataShareAccept", "DataShareAccept", reader)
        1 -> result.gpsAccept = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gpsAccept", "GpsAccept", reader)
        2 -> result.gpsPermission = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gpsPermission", "GpsPermission", reader)
        3 -> result.stepsAccept = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("stepsAccept", "StepsAccept", reader)
        4 -> result.stepsPermission = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("stepsPermission", "StepsPermission", reader)
        5 -> result.ambientPrimaryDeviceUid = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ambientPrimaryDeviceUid", "AmbientPrimaryDeviceUid", reader)
        6 -> result.ambientPrimaryDeviceDescription = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ambientPrimaryDeviceDescription",
                "AmbientPrimaryDeviceDescription", reader)
        7 -> result.timeZone = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timeZone", "timeZone", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName leaves the value unread, so skipValue must follow or the next selectName
          // would meet a value where it expects a name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader just past this object for whatever
    // adapter encloses it.
    reader.endObject()
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: AmbientCareReceiverPermissions?) {
    // A null is refused rather than written as JSON null; wrapping the adapter with nullSafe
    // handles nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Empty strings and false values are written too, so a round trip through fromJson gives back
    // equal fields.
    writer.beginObject()
    writer.name("DataShareAccept")
    booleanAdapter.toJson(writer, value_.dataShareAccept)
    writer.name("GpsAccept")
    booleanAdapter.toJson(writer, value_.gpsAccept)
    writer.name("GpsPermission")
    booleanAdapter.toJson(writer, value_.gpsPermission)
    writer.name("StepsAccept")
    booleanAdapter.toJson(writer, value_.stepsAccept)
    writer.name("StepsPermission")
    booleanAdapter.toJson(writer, value_.stepsPermission)
    writer.name("AmbientPrimaryDeviceUid")
    stringAdapter.toJson(writer, value_.ambientPrimaryDeviceUid)
    writer.name("AmbientPrimaryDeviceDescription")
    stringAdapter.toJson(writer, value_.ambientPrimaryDeviceDescription)
    writer.name("timeZone")
    stringAdapter.toJson(writer, value_.timeZone)
    writer.endObject()
  }
}
