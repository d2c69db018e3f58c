/*
 * Reads and writes a PushGeoDevice as a JSON object with the keys DeviceId, DeviceName and
 * DeviceType, using Moshi. Reading collects each known key into a local, skips unknown keys and
 * then builds the object. Writing always emits all three keys in that order.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PushGeoDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<PushGeoDevice>() {
  /**
   * The order of these names gives the indices 0, 1 and 2 that selectName returns in fromJson, so
   * the when branches depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DeviceId", "DeviceName",
      "DeviceType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "deviceType")

  override fun toString(): String = "GeneratedJsonAdapter(PushGeoDevice)"

  override fun fromJson(reader: JsonReader): PushGeoDevice {
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws. A key seen twice keeps its last value.
        0 -> deviceId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceId", "DeviceId", reader)
        1 -> deviceName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceName", "DeviceName", reader)
        2 -> deviceType = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceType", "DeviceType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A missing DeviceType gives 0, which AppSettingsMigrationDeviceTypeEnum.fromInt reads as
    // NOT_SET. For example, {"DeviceId":"a","DeviceName":"b","x":1} yields type 0, with x skipped.
    reader.endObject()
    // The id and name have no default and must be present; the type defaults to 0.
    return PushGeoDevice(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "DeviceId", reader),
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "DeviceName", reader),
        deviceType = deviceType ?: 0
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PushGeoDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("DeviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("DeviceName")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.name("DeviceType")
    intAdapter.toJson(writer, value_.deviceType)
    writer.endObject()
  }
}
