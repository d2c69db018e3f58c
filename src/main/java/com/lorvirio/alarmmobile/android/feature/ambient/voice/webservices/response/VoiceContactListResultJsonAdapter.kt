/*
 * Converts VoiceContactListResult to and from JSON with Moshi, using one adapter per field type,
 * each fetched once when this adapter is built. fromJson reads each recognized key into a local
 * variable. It then creates the object with its no-argument constructor and copies in only what
 * the JSON supplied, so the class's own defaults survive for missing keys. toJson writes all eight
 * properties back under the same keys, including mixed-case ones such as "DidSeamlesslyLogin" and
 * "TokenRedirectUrl".
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VoiceContactListResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<VoiceContactListResult>() {
  /**
   * selectName returns the position of a key in this list, and the numbered branches in fromJson
   * match on that position. Keep both in step when adding or reordering keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("voiceContacts",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * Built from a parameterized List<VoiceContactResult> type, so Moshi hands each element to the
   * adapter it has for VoiceContactResult.
   */
  private val listOfVoiceContactResultAdapter: JsonAdapter<List<VoiceContactResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VoiceContactResult::class.java),
      emptySet(), "voiceContacts")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Carries the ForceStringToBoolean qualifier, so Moshi picks the adapter registered for that
   * annotation. It is used only for the "Success" key.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java, setOf(ForceStringToBoolean()),
          "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  /**
   * Capacity 44 is the exact length of the text: 21 characters of "GeneratedJsonAdapter(", 22 of
   * the type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VoiceContactListResult").append(')') }

  /**
   * No property is required, so an empty object {} yields a default VoiceContactListResult.
   * Explicit nulls for voiceContacts, DidSeamlesslyLogin, Success or TokenStatus throw
   * unexpectedNull, and when a key repeats, its last value wins.
   */
  public override fun fromJson(reader: JsonReader): VoiceContactListResult {
    var voiceContacts: List<VoiceContactResult>? = null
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
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> voiceContacts = listOfVoiceContactResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("voiceContacts", "voiceContacts", reader)
        1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isSuccess", "Success", reader)
        4 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        5 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        6 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
            "TokenStatus", reader)
        7 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The no-argument constructor is called only after the whole object has been read, so every
    // assignment can fall back to the default that the new instance already holds.
    val result = VoiceContactListResult().apply {
      this.voiceContacts = voiceContacts ?: this.voiceContacts
      this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
      // The Set flag separates an explicit JSON null, which clears the property, from a missing
      // key, which keeps the default.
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
    return result
  }

  /**
   * Writes properties in a fixed order, passing nullable values to the nullable adapters. A null
   * result throws instead of producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, result: VoiceContactListResult?) {
    if (result == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("voiceContacts")
    listOfVoiceContactResultAdapter.toJson(writer, result.voiceContacts)
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, result.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, result.errorMessage)
    writer.name("Success")
    booleanAtForceStringToBooleanAdapter.toJson(writer, result.isSuccess)
    writer.name("SeamlessLoginData")
    nullableSeamlessLoginDataAdapter.toJson(writer, result.seamlessLoginData)
    writer.name("SelectedCustomerPermissions")
    nullableCustomerPermissionItemAdapter.toJson(writer, result.selectedCustomerPermissions)
    writer.name("TokenStatus")
    intAdapter.toJson(writer, result.tokenStatus)
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, result.urlToken)
    writer.endObject()
  }
}
