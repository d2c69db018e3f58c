/*
 * Reads and writes the fence-list response for a care receiver as JSON through Moshi. The
 * constructor asks the shared Moshi instance for one adapter per value type, and both fromJson and
 * toJson hand each member's value to those adapters. fromJson makes a single pass over the object
 * and dispatches on each key's position in the options table. It buffers what it reads in locals
 * and copies them onto a newly constructed response only after endObject succeeds. toJson writes
 * the nine keys back in the order of that table, using the JSON spellings rather than the property
 * names.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAmbientCareReceiverFenceListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAmbientCareReceiverFenceListResponse>() {
  /**
   * Each name's position is the case number matched in fromJson, so inserting or reordering a name
   * here without renumbering those cases sends values to the wrong property; "Success" fills
   * isSuccess and "TokenRedirectUrl" fills urlToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("careReceiverId", "fences",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * Shared by careReceiverId and TokenStatus.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "careReceiverId")

  private val listOfAmbientFenceInfoAdapter: JsonAdapter<List<AmbientFenceInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AmbientFenceInfo::class.java),
      emptySet(), "fences")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "didSeamlesslyLogin")

  /**
   * Shared by ErrorMessage and TokenRedirectUrl, the two string members whose JSON null is stored
   * rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Because of the qualifier, Success is read through whatever adapter the Moshi instance has
   * registered for ForceStringToBoolean, not through the plain boolean adapter above.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  /**
   * Produces "GeneratedJsonAdapter(GetAmbientCareReceiverFenceListResponse)", whose 21 + 39 + 1 =
   * 61 characters match the buffer capacity.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GetAmbientCareReceiverFenceListResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): GetAmbientCareReceiverFenceListResponse {
    // A null local means the key was not seen; the nullable members need extra Set flags because
    // null is also a value they can legitimately receive.
    var careReceiverId: Int? = null
    var fences: List<AmbientFenceInfo>? = null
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
      // selectName yields the key's index in options, or -1 for an unlisted key; if a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null member fails here with a JsonDataException naming
        // both the property and the JSON key.
        0 -> careReceiverId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("careReceiverId", "careReceiverId", reader)
        1 -> fences = listOfAmbientFenceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fences", "fences", reader)
        2 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        3 -> {
          // A JSON null is stored and flagged, so it replaces the response's default instead of
          // being treated as an absent key.
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        4 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
        5 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        6 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        7 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
        8 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
        -1 -> {
          // On -1 the name has not been consumed, so it is skipped before its value; skipValue
          // also discards nested objects or arrays whole.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields keep the defaults of a freshly constructed response; nullable ones are
    // only overwritten when their key was present.
    return GetAmbientCareReceiverFenceListResponse().apply {
      // For example, a body without careReceiverId leaves the local null, so the value set by the
      // constructor stays.
      this.careReceiverId = careReceiverId ?: this.careReceiverId
      this.fences = fences ?: this.fences
      this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
      // With "ErrorMessage": null the flag is true and errorMessage becomes null; with the key
      // absent the constructor's value is kept.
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
   * Only non-null values are accepted; callers that need to write a null response must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GetAmbientCareReceiverFenceListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named unconditionally and in options order, so a property the reader left at
    // its default is still written out.
    writer.beginObject()
    writer.name("careReceiverId")
    intAdapter.toJson(writer, value_.careReceiverId)
    writer.name("fences")
    listOfAmbientFenceInfoAdapter.toJson(writer, value_.fences)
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
