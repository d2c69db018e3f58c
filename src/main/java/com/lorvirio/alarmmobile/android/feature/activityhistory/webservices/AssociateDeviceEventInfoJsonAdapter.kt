/*
 * Maps AssociateDeviceEventInfo to and from a JSON object with three boolean keys, sharing one
 * Moshi boolean adapter for all of them. fromJson reads the keys in any order, skips names it does
 * not know, and rejects a JSON null for any known key with an exception that names both the
 * property and the JSON key. Each key found clears one bit of a mask. When all three arrive, the
 * constructor is called directly; otherwise the reflective default-argument constructor fills in
 * the missing ones. toJson writes all three keys in a fixed order and throws on a null value.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [AssociateDeviceEventInfo].
 */
class AssociateDeviceEventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AssociateDeviceEventInfo>()
    {
  /**
   * Option positions 0, 1 and 2 line up with the when branches and with mask bits 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "IsEligibleToBeLinked", "CanBeInformedByVideo", "IsGeneratedByVideoDevice")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEligibleToBeLinked")

  @Volatile
  private var constructorRef: Constructor<AssociateDeviceEventInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AssociateDeviceEventInfo"})"

  override fun fromJson(reader: JsonReader): AssociateDeviceEventInfo {
    // Starting each local at false matches the class defaults, but missing keys are still settled
    // by the mask rather than by these initial values.
    var isEligibleToBeLinked = false
    var canBeInformedByVideo = false
    var isGeneratedByVideoDevice = false
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isEligibleToBeLinked = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isEligibleToBeLinked", "IsEligibleToBeLinked", reader)
          // isEligibleToBeLinked was present, so we don't need the default initializer
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          canBeInformedByVideo = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("canBeInformedByVideo", "CanBeInformedByVideo", reader)
          // canBeInformedByVideo was present, so we don't need the default initializer
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          isGeneratedByVideoDevice = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isGeneratedByVideoDevice", "IsGeneratedByVideoDevice",
              reader)
          // isGeneratedByVideoDevice was present, so we don't need the default initializer
          mask = mask and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 has the three low bits clear, meaning every key was seen. Example:
    // {"CanBeInformedByVideo": true} yields a mask of 0xFFFFFFFD, so the reflective branch runs
    // and the other two properties take their defaults.
    if (mask == 0xFFFFFFF8.toInt()) {
      @Suppress("KotlinConstantConditions")
      return AssociateDeviceEventInfo(
        isEligibleToBeLinked = isEligibleToBeLinked,
        canBeInformedByVideo = canBeInformedByVideo,
        isGeneratedByVideoDevice = isGeneratedByVideoDevice
      )
    } else {
      val localConstructor = this.constructorRef
      val constructor = localConstructor ?:
          AssociateDeviceEventInfo::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the constructor's parameter order, with the mask next, and the
      // trailing null is passed for the marker parameter.
      val resultInstance = constructor.newInstance(
          isEligibleToBeLinked,
          canBeInformedByVideo,
          isGeneratedByVideoDevice,
          mask,
          null
      )
      return resultInstance
    }
  }

  override fun toJson(writer: JsonWriter, value_: AssociateDeviceEventInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsEligibleToBeLinked")
    booleanAdapter.toJson(writer, value_.isEligibleToBeLinked)
    writer.name("CanBeInformedByVideo")
    booleanAdapter.toJson(writer, value_.canBeInformedByVideo)
    writer.name("IsGeneratedByVideoDevice")
    booleanAdapter.toJson(writer, value_.isGeneratedByVideoDevice)
    writer.endObject()
  }
}
