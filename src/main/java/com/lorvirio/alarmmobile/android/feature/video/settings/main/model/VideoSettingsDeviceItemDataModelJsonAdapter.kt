/*
 * Converts VideoSettingsDeviceItemDataModel objects to and from JSON objects with Moshi, using the
 * capitalized keys in the options list. Reading walks the object once and stores each recognized
 * value in a local. Unknown keys are skipped, and a bit mask records which of the seven defaulted
 * parameters appeared. When all seven appeared, the primary constructor is called directly;
 * otherwise the Kotlin synthetic defaults constructor is found by reflection, cached, and given
 * the mask so that absent parameters take their declared defaults. Writing emits all sixteen keys
 * in a fixed order through the same per-type adapters.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A com.squareup.moshi.JsonAdapter for [VideoSettingsDeviceItemDataModel] with Moshi.
 */
@Suppress(
        "DEPRECATION",
        "UNUSED_ANONYMOUS_PARAMETER",
        "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
/**
 * The Moshi instance is used only here, to look up the delegate adapters; the adapter keeps no
 * reference to it afterwards.
 */
class VideoSettingsDeviceItemDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoSettingsDeviceItemDataModel>() {
  /**
   * The position of each key in this list is the index selectName returns, so the order must match
   * the when branches in fromJson. Reordering or inserting a key would send values to the wrong
   * field. Matching is by exact string, so a key with different casing is treated as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DeviceId",
      "UnitId", "Name", "SmallImageURL", "MediumImageURL", "LargeImageURL", "Model",
      "MacAddress", "ConnectedSvr", "IsAlertCamera", "LightCameraType", "IsDoorbellCamera",
      "SupportsTwoWayAudio", "SupportsSDCardRecording", "HasVideoSettings",
      "SupportsRecordingRules")

  /**
   * A single Int adapter serves DeviceId, UnitId and LightCameraType for both reading and writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceId")

  /**
   * Shared by all six String fields; a JSON null for any of them is rejected by the callers in
   * fromJson, not by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The only delegate whose null result is accepted, because connectedSvr is nullable in the
   * model.
   */
  private val nullableConnectedSvrDataModelAdapter:
      JsonAdapter<VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel?> =
      moshi.adapter(VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel::class.java, emptySet(),
      "connectedSvr")

  /**
   * Shared by the six Boolean fields, from IsAlertCamera through SupportsRecordingRules.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAlertCamera")

  /**
   * Holds the reflected defaults constructor after its first lookup in fromJson. Volatile makes
   * the cached reference visible to other threads that use the same adapter.
   */
  @Volatile
  private var constructorRef: Constructor<VideoSettingsDeviceItemDataModel>? = null

  /**
   * The 54 is only the initial capacity of the builder.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("VideoSettingsDeviceItemDataModel").append(')') }

  /**
   * Required fields start as null and are checked only after the object ends. Defaulted fields
   * start at placeholder values, and the mask records which of them were actually read.
   */
  override fun fromJson(reader: JsonReader): VideoSettingsDeviceItemDataModel {
    var deviceId: Int? = null
    var unitId: Int? = null
    var name: String? = null
    var smallImageUrl: String? = null
    var mediumImageUrl: String? = null
    var largeImageUrl: String? = null
    var model: String? = null
    var macAddress: String? = null
    var connectedSvr: VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel? = null
    var isAlertCamera: Boolean? = null
    // These 0 and false placeholders are passed on the reflective path even when their keys were
    // absent; the set mask bit then makes the synthetic constructor use its own defaults instead.
    var lightCameraType: Int = 0
    var isDoorbellCamera: Boolean = false
    var supportsTwoWayAudio: Boolean = false
    var supportsSdCardRecording: Boolean = false
    var hasVideoSettings: Boolean = false
    var supportsRecordingRules: Boolean = false
    // -1 sets every bit. Reading a defaulted parameter clears the bit equal to its constructor
    // position; for example, ConnectedSvr is the ninth parameter, index 8, so it clears 0x100.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
             // A JSON null here fails at once with unexpectedNull, whereas an absent key is
             // detected only after endObject, as a missing property.
             deviceId = this.intAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("deviceId", "DeviceId", reader)
        }

        1 -> {
             unitId = this.intAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("unitId", "UnitId", reader)
        }

        2 -> {
             name = this.stringAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("name", "Name", reader)
        }

        3 -> {
             smallImageUrl = this.stringAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("smallImageUrl", "SmallImageURL", reader)
        }

        4 -> {
             mediumImageUrl = this.stringAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("mediumImageUrl", "MediumImageURL", reader)
        }

        5 -> {
             largeImageUrl = this.stringAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("largeImageUrl", "LargeImageURL", reader)
        }

        6 -> {
             model = this.stringAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("model", "Model", reader)
        }

        7 -> {
             macAddress = this.stringAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("macAddress", "MacAddress", reader)
        }

        8 -> {
             // Unlike the other fields, a JSON null is kept here and the bit is still cleared. An
             // explicit null therefore overrides the constructor default instead of falling back
             // to it.
             connectedSvr = this.nullableConnectedSvrDataModelAdapter.fromJson(reader)
             mask0 = mask0 and 0x00000100.inv()
        }

        9 -> {
             // IsAlertCamera has no default, so it clears no bit; bit 9 stays set and is part of
             // the expected mask value.
             isAlertCamera = this.booleanAdapter.fromJson(reader) ?: throw
                     Util.unexpectedNull("isAlertCamera", "IsAlertCamera", reader)
        }

        10 -> {
             lightCameraType = this.intAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("lightCameraType", "LightCameraType", reader)
             // Bits 10 through 15 follow the parameter positions of LightCameraType through
             // SupportsRecordingRules.
             mask0 = mask0 and 0x00000400.inv()
        }

        11 -> {
             isDoorbellCamera = this.booleanAdapter.fromJson(reader) ?: throw
                     Util.unexpectedNull("isDoorbellCamera", "IsDoorbellCamera", reader)
             mask0 = mask0 and 0x00000800.inv()
        }

        12 -> {
             supportsTwoWayAudio = this.booleanAdapter.fromJson(reader) ?: throw
                     Util.unexpectedNull("supportsTwoWayAudio", "SupportsTwoWayAudio", reader)
             mask0 = mask0 and 0x00001000.inv()
        }

        13 -> {
             supportsSdCardRecording = this.booleanAdapter.fromJson(reader) ?: throw
                     Util.unexpectedNull("supportsSdCardRecording", "SupportsSDCardRecording",
                     reader)
             mask0 = mask0 and 0x00002000.inv()
        }

        14 -> {
             hasVideoSettings = this.booleanAdapter.fromJson(reader) ?: throw
                     Util.unexpectedNull("hasVideoSettings", "HasVideoSettings", reader)
             mask0 = mask0 and 0x00004000.inv()
        }

        15 -> {
             supportsRecordingRules = this.booleanAdapter.fromJson(reader) ?: throw
                     Util.unexpectedNull("supportsRecordingRules", "SupportsRecordingRules", reader)
             mask0 = mask0 and 0x00008000.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so an unknown
          // key never leaves the reader mid-value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff02ff is -1 with bits 8 and 10 to 15 cleared, which happens only when all seven
    // defaulted keys were read. If the JSON lacks only LightCameraType, bit 10 stays set, the mask
    // is 0xffff06ff, and the reflective branch runs.
    if (mask0 == 0xffff02ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VideoSettingsDeviceItemDataModel(
          deviceId = deviceId ?: throw Util.missingProperty("deviceId", "DeviceId", reader),
          unitId = unitId ?: throw Util.missingProperty("unitId", "UnitId", reader),
          name = name ?: throw Util.missingProperty("name", "Name", reader),
          smallImageUrl = smallImageUrl ?: throw Util.missingProperty("smallImageUrl",
              "SmallImageURL", reader),
          mediumImageUrl = mediumImageUrl ?: throw Util.missingProperty("mediumImageUrl",
              "MediumImageURL", reader),
          largeImageUrl = largeImageUrl ?: throw Util.missingProperty("largeImageUrl",
              "LargeImageURL", reader),
          model = model ?: throw Util.missingProperty("model", "Model", reader),
          macAddress = macAddress ?: throw Util.missingProperty("macAddress", "MacAddress",
              reader),
          connectedSvr = connectedSvr,
          isAlertCamera = isAlertCamera ?: throw Util.missingProperty("isAlertCamera",
              "IsAlertCamera", reader),
          lightCameraType = lightCameraType,
          isDoorbellCamera = isDoorbellCamera,
          supportsTwoWayAudio = supportsTwoWayAudio,
          supportsSdCardRecording = supportsSdCardRecording,
          hasVideoSettings = hasVideoSettings,
          supportsRecordingRules = supportsRecordingRules
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VideoSettingsDeviceItemDataModel> =
          this.constructorRef ?:
          VideoSettingsDeviceItemDataModel::class.java.getDeclaredConstructor(kotlin.Int::class.java,
              kotlin.Int::class.java, kotlin.String::class.java, kotlin.String::class.java,
              kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
              kotlin.String::class.java,
              VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel::class.java,
              kotlin.Boolean::class.java, kotlin.Int::class.java, kotlin.Boolean::class.java,
              kotlin.Boolean::class.java, kotlin.Boolean::class.java, kotlin.Boolean::class.java,
              kotlin.Boolean::class.java, kotlin.Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing mask and null fill the synthetic constructor's bit-mask and marker
      // parameters. The required-field checks are evaluated as arguments, so a missing required
      // key throws before any instance is built.
      return localConstructor.newInstance(
          deviceId ?: throw Util.missingProperty("deviceId", "DeviceId", reader),
          unitId ?: throw Util.missingProperty("unitId", "UnitId", reader),
          name ?: throw Util.missingProperty("name", "Name", reader),
          smallImageUrl ?: throw Util.missingProperty("smallImageUrl", "SmallImageURL", reader),
          mediumImageUrl ?: throw Util.missingProperty("mediumImageUrl", "MediumImageURL", reader),
          largeImageUrl ?: throw Util.missingProperty("largeImageUrl", "LargeImageURL", reader),
          model ?: throw Util.missingProperty("model", "Model", reader),
          macAddress ?: throw Util.missingProperty("macAddress", "MacAddress", reader),
          connectedSvr,
          isAlertCamera ?: throw Util.missingProperty("isAlertCamera", "IsAlertCamera", reader),
          lightCameraType,
          isDoorbellCamera,
          supportsTwoWayAudio,
          supportsSdCardRecording,
          hasVideoSettings,
          supportsRecordingRules,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in the same key order as options, so output from this method is accepted
   * by fromJson. A null top-level value throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: VideoSettingsDeviceItemDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys written here must match the options spellings exactly, or the output would be read back
    // as unknown keys and skipped.
    writer.name("DeviceId")
    this.intAdapter.toJson(writer, value_.deviceId)
    writer.name("UnitId")
    this.intAdapter.toJson(writer, value_.unitId)
    writer.name("Name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("SmallImageURL")
    this.stringAdapter.toJson(writer, value_.smallImageUrl)
    writer.name("MediumImageURL")
    this.stringAdapter.toJson(writer, value_.mediumImageUrl)
    writer.name("LargeImageURL")
    this.stringAdapter.toJson(writer, value_.largeImageUrl)
    writer.name("Model")
    this.stringAdapter.toJson(writer, value_.model)
    writer.name("MacAddress")
    this.stringAdapter.toJson(writer, value_.macAddress)
    writer.name("ConnectedSvr")
    // connectedSvr goes through the nullable adapter, since it is the only property that may be
    // null here.
    this.nullableConnectedSvrDataModelAdapter.toJson(writer, value_.connectedSvr)
    writer.name("IsAlertCamera")
    this.booleanAdapter.toJson(writer, value_.isAlertCamera)
    writer.name("LightCameraType")
    // LightCameraType and the Booleans after it are always written, even when they hold the
    // constructor defaults, so a round trip always takes the direct-constructor path.
    this.intAdapter.toJson(writer, value_.lightCameraType)
    writer.name("IsDoorbellCamera")
    this.booleanAdapter.toJson(writer, value_.isDoorbellCamera)
    writer.name("SupportsTwoWayAudio")
    this.booleanAdapter.toJson(writer, value_.supportsTwoWayAudio)
    writer.name("SupportsSDCardRecording")
    this.booleanAdapter.toJson(writer, value_.supportsSdCardRecording)
    writer.name("HasVideoSettings")
    this.booleanAdapter.toJson(writer, value_.hasVideoSettings)
    writer.name("SupportsRecordingRules")
    this.booleanAdapter.toJson(writer, value_.supportsRecordingRules)
    writer.endObject()
  }
}
