/*
 * Converts GetAllSirenDeviceResponse to and from JSON with Moshi, mapping capitalized wire keys
 * such as AllCameraSirenInfo and TokenRedirectUrl onto the response's properties. fromJson reads
 * keys in any order into local holders. It then builds the object with only the camera list passed
 * to the constructor and copies the other values on afterwards, so absent keys keep the class
 * defaults. toJson writes the same eight keys in a fixed order, so its output can be read back by
 * fromJson.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAllSirenDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAllSirenDeviceResponse>() {
  /**
   * The position of each key here is the index selectName returns, so each branch in fromJson must
   * keep the same number as its name; inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AllCameraSirenInfo",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val nullableListOfCameraSirenInfoDTOAdapter:
      JsonAdapter<List<CameraSirenInfoDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CameraSirenInfoDTO::class.java), emptySet(), "camerasSirenInfo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * The ForceStringToBoolean qualifier makes Moshi use whatever adapter is registered for that
   * annotation for Success, not the plain Boolean adapter above.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  /**
   * The capacity 47 is the exact length of the result: 21 characters for the prefix, 25 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetAllSirenDeviceResponse").append(')')
  }

  /**
   * Throws when the input is not an object, or when DidSeamlesslyLogin, Success or TokenStatus
   * holds JSON null.
   */
  override fun fromJson(reader: JsonReader): GetAllSirenDeviceResponse {
    reader.beginObject()
    var camerasSirenInfo: List<CameraSirenInfoDTO>? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    // The Set flags tell an explicit null from a missing key: {"ErrorMessage":null} sets
    // errorMessageSet and clears the property, while a missing ErrorMessage leaves the default
    // untouched.
    var errorMessageSet: Boolean = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet: Boolean = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet: Boolean = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var urlTokenSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No Set flag is needed because the list goes to the constructor, which gets null when the
        // key is absent.
        0 -> camerasSirenInfo = nullableListOfCameraSirenInfoDTOAdapter.fromJson(reader)
        1 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        }
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        3 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSuccess", "Success", reader)
        }
        4 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        5 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        6 -> {
          tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
              "TokenStatus", reader)
        }
        7 -> {
          // TokenRedirectUrl shares the string adapter with ErrorMessage and is stored in
          // urlToken.
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAllSirenDeviceResponse(
        camerasSirenInfo = camerasSirenInfo
    ).apply {
      // For a non-null field an absent key falls back to the property's current value, because a
      // JSON null has already thrown above.
      this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
      if (errorMessageSet) {
        this.errorMessage = errorMessage
      }
      this.isSuccess = isSuccess ?: this.isSuccess
      if (seamlessLoginDataSet) {
        this.seamlessLoginData = seamlessLoginData
      }
      if (selectedCustomerPermissionsSet) {
        this.selectedCustomerPermissions = selectedCustomerPermissions
      }
      this.tokenStatus = tokenStatus ?: this.tokenStatus
      if (urlTokenSet) {
        this.urlToken = urlToken
      }
    }
  }

  /**
   * Every property is written, null or not; whether a null value's key appears depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetAllSirenDeviceResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AllCameraSirenInfo")
    nullableListOfCameraSirenInfoDTOAdapter.toJson(writer, value_.camerasSirenInfo)
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("Success")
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
