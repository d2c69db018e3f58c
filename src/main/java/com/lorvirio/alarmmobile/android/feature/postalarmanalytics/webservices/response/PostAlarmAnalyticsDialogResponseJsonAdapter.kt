/*
 * Converts PostAlarmAnalyticsDialogResponse objects to and from JSON objects using Moshi, with one
 * sub-adapter per value type. fromJson first gathers each known key into a local variable and only
 * builds the response after the whole object has been read. It then passes the two required values
 * to the constructor and copies the rest onto the new instance. toJson writes all nine keys back
 * under the same names it reads them from.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostAlarmAnalyticsDialogResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PostAlarmAnalyticsDialogResponse>() {
  /**
   * selectName returns a key's index in this list, so the cases 0 to 8 in fromJson must stay in
   * the same order as these names; inserting a name shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AlarmId", "AlarmTimeStamp",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * Shared by AlarmId and TokenStatus, because both are read as non-null primitive ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "alarmId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alarmTimeStamp")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "didSeamlesslyLogin")

  /**
   * Shared by ErrorMessage and TokenRedirectUrl, because both accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Looked up with the ForceStringToBoolean qualifier, so Moshi returns whichever adapter is
   * registered for that qualifier and not the plain boolean adapter above.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  override fun toString(): String = StringBuilder(54)
      .append("GeneratedJsonAdapter(").append("PostAlarmAnalyticsDialogResponse").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): PostAlarmAnalyticsDialogResponse {
    var alarmId: Int? = null
    var alarmTimeStamp: String? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    // Each Set flag tells "key present with null" apart from "key absent". A present null
    // overwrites the property's default with null, while an absent key leaves the default in
    // place.
    var errorMessageSet: Boolean = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet: Boolean = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet: Boolean = false
    var tokenStatus: Int? = null
    var tokenRedirectUrl: String? = null
    var tokenRedirectUrlSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null field throws at once, naming both the Kotlin
          // property and the JSON key.
          alarmId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alarmId",
              "AlarmId", reader)
        }
        1 -> {
          alarmTimeStamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alarmTimeStamp", "AlarmTimeStamp",
              reader)
        }
        2 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin",
              "DidSeamlesslyLogin", reader)
        }
        3 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        4 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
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
          tokenRedirectUrl = nullableStringAdapter.fromJson(reader)
          tokenRedirectUrlSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only AlarmId and AlarmTimeStamp are required. {"AlarmId":5} throws missingProperty for
    // alarmTimeStamp, while {"AlarmId":5,"AlarmTimeStamp":"x"} builds a result in which every
    // other property keeps its default.
    val result = PostAlarmAnalyticsDialogResponse(
        alarmId = alarmId ?: throw Util.missingProperty("alarmId", "AlarmId", reader),
        alarmTimeStamp = alarmTimeStamp ?: throw Util.missingProperty("alarmTimeStamp",
            "AlarmTimeStamp", reader)
    )
    result.apply {
      // For non-null properties a null local can only mean the key was absent, so the elvis keeps
      // the instance's own initial value.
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
      if (tokenRedirectUrlSet) {
        // The TokenRedirectUrl key is stored in urlToken, and toJson writes urlToken back under
        // that same key.
        this.urlToken = tokenRedirectUrl
      }
    }
    return result
  }

  /**
   * Keys are written in the same fixed order as options, and every key is written even when its
   * value equals the default.
   */
  override fun toJson(writer: JsonWriter, value_: PostAlarmAnalyticsDialogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AlarmId")
    intAdapter.toJson(writer, value_.alarmId)
    writer.name("AlarmTimeStamp")
    stringAdapter.toJson(writer, value_.alarmTimeStamp)
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    // A null here becomes JSON null, which Moshi's JsonWriter drops together with its name unless
    // serializeNulls is enabled.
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
