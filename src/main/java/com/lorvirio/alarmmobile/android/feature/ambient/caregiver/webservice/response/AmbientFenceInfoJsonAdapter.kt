/*
 * Maps the service's FenceId, FenceName and IsPrimaryFence keys to AmbientFenceInfo and back.
 * Reading starts from the class defaults (id 0, empty name, not primary) and overwrites only the
 * keys present, and a repeated key overwrites the earlier value. Writing always emits all three
 * keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes AmbientFenceInfo as the service sends it (generated style).
 */
@Suppress("unused")
class AmbientFenceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AmbientFenceInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("FenceId", "FenceName", "IsPrimaryFence")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "long")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "string")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "boolean")

  override fun toString(): String = "GeneratedJsonAdapter(AmbientFenceInfo)"

  override fun fromJson(reader: JsonReader): AmbientFenceInfo {
    val result = AmbientFenceInfo()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // FenceId is read as a 64-bit long, so ids above 2,147,483,647 still fit.
        0 -> longAdapter.fromJson(reader)?.let { result.fenceId = it }
        // A null FenceName leaves fenceName as "", because the let runs only on a non-null result.
        1 -> nullableStringAdapter.fromJson(reader)?.let { result.fenceName = it }
        2 -> booleanAdapter.fromJson(reader)?.let { result.isPrimaryFence = it }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so skipName must come before
          // skipValue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AmbientFenceInfo?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("FenceId")
    longAdapter.toJson(writer, value_.fenceId)
    writer.name("FenceName")
    nullableStringAdapter.toJson(writer, value_.fenceName)
    writer.name("IsPrimaryFence")
    booleanAdapter.toJson(writer, value_.isPrimaryFence)
    writer.endObject()
  }
}
