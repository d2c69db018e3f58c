/*
 * Reads and writes the base reply fields of removing a care receiver's photo. Two JSON names
 * differ from the property names: "Success" fills isSuccess and "TokenRedirectUrl" fills urlToken.
 * Reading starts from the class defaults and changes only the keys present. Writing emits all five
 * keys in the order of options.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes DeleteAmbientCareReceiverProfilePictureResponse as the service sends it (generated style).
 */
@Suppress("unused")
class DeleteAmbientCareReceiverProfilePictureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAmbientCareReceiverProfilePictureResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("DidSeamlesslyLogin", "ErrorMessage", "Success", "TokenStatus", "TokenRedirectUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "boolean")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "string")
  /**
   * "Success" is read and written through the adapter Moshi holds for boolean qualified by
   * ForceStringToBoolean, not the plain boolean adapter. Moshi looks that adapter up once, when
   * this adapter is built.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "int")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteAmbientCareReceiverProfilePictureResponse)"

  override fun fromJson(reader: JsonReader): DeleteAmbientCareReceiverProfilePictureResponse {
    val result = DeleteAmbientCareReceiverProfilePictureResponse()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> booleanAdapter.fromJson(reader)?.let { result.didSeamlesslyLogin = it }
        // This value is assigned directly rather than through let, so a JSON null sets
        // errorMessage to null instead of keeping its earlier value.
        1 -> result.errorMessage = nullableStringAdapter.fromJson(reader)
        2 -> booleanAtForceStringToBooleanAdapter.fromJson(reader)?.let { result.isSuccess = it }
        3 -> intAdapter.fromJson(reader)?.let { result.tokenStatus = it }
        // The same holds for urlToken: a null TokenRedirectUrl stores null.
        4 -> result.urlToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Any key outside the five is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value_: DeleteAmbientCareReceiverProfilePictureResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("Success")
    booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("TokenStatus")
    intAdapter.toJson(writer, value_.tokenStatus)
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value_.urlToken)
    writer.endObject()
  }
}
