/*
 * Converts the JSON body of a home-document file upload reply to and from a
 * HomeDocumentFilesUploadResponse using Moshi. The constructor builds one adapter per value type,
 * and both directions share them. fromJson makes one pass over the object: it matches each key to
 * an index in a fixed name list, reads the value with the matching adapter, and then copies the
 * values it read onto a newly constructed response. Keys outside the list are skipped. toJson
 * writes all nine fields back under the same JSON names.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeDocumentFilesUploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeDocumentFilesUploadResponse>() {
  /**
   * The order of these names matters. selectName returns a position in this list, and the when
   * branches 0 to 8 in fromJson depend on those positions. For example, "Success" is index 4, so
   * inserting a name before it would send its value to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "DidSeamlesslyLogin",
      "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
      "TokenRedirectUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  /**
   * Unlike status and DidSeamlesslyLogin, the Success value is read and written through whatever
   * adapter Moshi resolves for the ForceStringToBoolean qualifier, not through the plain boolean
   * adapter.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tokenStatus")

  override fun toString(): String = "GeneratedJsonAdapter(${"HomeDocumentFilesUploadResponse"})"

  override fun fromJson(reader: JsonReader): HomeDocumentFilesUploadResponse {
    reader.beginObject()
    var status: Boolean? = null
    // Each Set flag records whether a nullable key was present at all. Later, a key that held an
    // explicit JSON null overwrites the response's default with null, while a missing key leaves
    // the default in place.
    var errorSet = false
    var errorVal: String? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessageSet = false
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginDataSet = false
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissionsSet = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlTokenSet = false
    var urlToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For a non-null field, a JSON null fails the whole parse through Util.unexpectedNull,
          // which names both the Kotlin property and the JSON key.
          status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
        }
        1 -> {
          errorVal = nullableStringAdapter.fromJson(reader)
          errorSet = true
        }
        2 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        }
        3 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        4 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
        }
        5 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        6 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        7 -> {
          tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
              "TokenStatus", reader)
        }
        8 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed so the reader moves past the whole unknown entry, its name and
          // its value, before the next selectName.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The response starts with its own default values. A non-null field whose key was missing
    // stays null locally and falls back to that default through the elvis. For example, with no
    // "TokenStatus" key, tokenStatus keeps whatever the constructor set.
    val result = HomeDocumentFilesUploadResponse()
    status = status ?: result.status
    result.status = status
    if (errorSet) result.error = errorVal
    didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
    result.didSeamlesslyLogin = didSeamlesslyLogin
    if (errorMessageSet) result.errorMessage = errorMessage
    isSuccess = isSuccess ?: result.isSuccess
    result.isSuccess = isSuccess
    if (seamlessLoginDataSet) result.seamlessLoginData = seamlessLoginData
    if (selectedCustomerPermissionsSet) result.selectedCustomerPermissions = selectedCustomerPermissions
    tokenStatus = tokenStatus ?: result.tokenStatus
    result.tokenStatus = tokenStatus
    // urlToken comes from the "TokenRedirectUrl" key, not from a key named after the property.
    if (urlTokenSet) result.urlToken = urlToken
    return result
  }

  override fun toJson(writer: JsonWriter, value_: HomeDocumentFilesUploadResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in the same order as the options list, and nullable ones go through the
    // nullable adapters.
    writer.beginObject()
    writer.name("status")
    booleanAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("Success")
    // Writing Success uses the qualified adapter, so the output form follows ForceStringToBoolean
    // and not the plain boolean adapter used for status.
    booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("SeamlessLoginData")
    nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
    writer.name("SelectedCustomerPermissions")
    nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
    writer.name("TokenStatus")
    intAdapter.toJson(writer, value_.tokenStatus)
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value_.urlToken)
    writer.endObject()
  }
}
