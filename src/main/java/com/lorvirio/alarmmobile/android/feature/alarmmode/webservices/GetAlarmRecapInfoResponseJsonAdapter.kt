/*
 * Converts GetAlarmRecapInfoResponse to and from JSON with Moshi, mapping the PascalCase JSON keys
 * onto the Kotlin properties. fromJson matches each key against an index table and hands the value
 * to a per-type adapter that is looked up once when the adapter is built. It then constructs the
 * object with the one required field and copies the other fields onto it, so keys missing from the
 * JSON keep whatever defaults the class sets. toJson writes all eight keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAlarmRecapInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAlarmRecapInfoResponse>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson depend on it; reordering this list changes which property each key fills. Index 7,
   * TokenRedirectUrl, maps to urlToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AlarmRecapInfo",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val alarmRecapInfoAdapter: JsonAdapter<AlarmRecapInfo> =
      moshi.adapter(AlarmRecapInfo::class.java, emptySet(), "alarmRecapInfo")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorMessage")

  /**
   * The ForceStringToBoolean qualifier makes Moshi supply a different Boolean adapter for Success
   * than the plain booleanAdapter used for DidSeamlesslyLogin.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetAlarmRecapInfoResponse").append(')') }

  /**
   * Each nullable property has a matching *Set flag because null cannot tell a missing key apart
   * from a key that is present with a JSON null.
   */
  override fun fromJson(reader: JsonReader): GetAlarmRecapInfoResponse {
    var alarmRecapInfo: AlarmRecapInfo? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var errorMessageSet: Boolean = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet: Boolean = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet: Boolean = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var urlTokenSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a non-null property fails here, and the error names both the property
        // and its JSON key, for example "alarmRecapInfo" and "AlarmRecapInfo".
        0 -> alarmRecapInfo = alarmRecapInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("alarmRecapInfo", "AlarmRecapInfo", reader)
        1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isSuccess", "Success", reader)
        4 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        5 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        6 -> tokenStatus = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
        7 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name; otherwise the next selectName call
          // would read that value as if it were a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // AlarmRecapInfo is the only key the JSON must contain; if it never appeared, missingProperty
    // throws after the whole object has been read.
    return GetAlarmRecapInfoResponse(
        alarmRecapInfo = alarmRecapInfo ?: throw Util.missingProperty("alarmRecapInfo",
            "AlarmRecapInfo", reader)
    ).apply {
      // For non-null fields, a missing key leaves the value null, and the Elvis operator then
      // keeps the default already on the new object.
      this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
      // An explicit "ErrorMessage": null overwrites the default with null, while a missing key
      // leaves the default in place.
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
   * Null is rejected because this adapter always writes an object; callers use nullSafe() to allow
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: GetAlarmRecapInfoResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, including keys whose values are null.
    writer.beginObject()
    writer.name("AlarmRecapInfo")
    alarmRecapInfoAdapter.toJson(writer, value_.alarmRecapInfo)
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
    // urlToken is written under TokenRedirectUrl so that fromJson reads it back through index 7.
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value_.urlToken)
    writer.endObject()
  }
}
