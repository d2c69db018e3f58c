/*
 * Converts the steps-history response for a care receiver between JSON and
 * GetAmbientCareReceiverStepsHistoryListResponse using Moshi. Its one data member is a single
 * AmbientCareReceiverStepsSummary object, decoded by the adapter Moshi supplies for that class.
 * The other seven keys are the login, error and token fields that the fence-list response also
 * carries. fromJson reads keys in any order into locals and applies them to a default-constructed
 * response once the object is closed. toJson emits all eight keys in options order.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAmbientCareReceiverStepsHistoryListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAmbientCareReceiverStepsHistoryListResponse>() {
  /**
   * Case numbers in fromJson are these positions, starting with the summary at 0.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("AmbientCareReceiverStepsSummary", "DidSeamlesslyLogin", "ErrorMessage",
      "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
      "TokenRedirectUrl")

  /**
   * The summary is read as one nested object; its contents are handled entirely by Moshi's adapter
   * for that class.
   */
  private val ambientCareReceiverStepsSummaryAdapter: JsonAdapter<AmbientCareReceiverStepsSummary>
      = moshi.adapter(AmbientCareReceiverStepsSummary::class.java, emptySet(),
      "ambientCareReceiverStepsSummary")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "didSeamlesslyLogin")

  /**
   * Used for both ErrorMessage and TokenRedirectUrl; it is declared String?, so its result feeds
   * the nullable locals directly.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * The qualifier routes Success through the adapter registered for ForceStringToBoolean, while
   * DidSeamlesslyLogin uses the plain boolean adapter.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  /**
   * Only TokenStatus uses the int adapter in this response.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tokenStatus")

  /**
   * The text is 21 + 46 + 1 = 68 characters, exactly the initial capacity.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("GetAmbientCareReceiverStepsHistoryListResponse")
      .append(')')
      }

  /**
   * Unknown keys are discarded, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): GetAmbientCareReceiverStepsHistoryListResponse {
    // Each non-null member starts as null to mean absent; the four nullable members carry a Set
    // flag because null alone cannot tell an explicit null from a missing key.
    var ambientCareReceiverStepsSummary: AmbientCareReceiverStepsSummary? = null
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
        // An explicit null summary throws a JsonDataException naming the property and the
        // "AmbientCareReceiverStepsSummary" key, rather than leaving the default in place.
        0 -> ambientCareReceiverStepsSummary =
            ambientCareReceiverStepsSummaryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ambientCareReceiverStepsSummary",
            "AmbientCareReceiverStepsSummary", reader)

        1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)

        2 -> {
          // Recorded even when the JSON value is null, and that null then clears the response's
          // default.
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
          selectedCustomerPermissions =
              nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        6 -> tokenStatus = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
        7 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
        -1 -> {
          // For a name not in options, selectName leaves the name unread, so skipName consumes it
          // before skipValue drops the value and any nesting.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields keep the defaults of a freshly constructed response; nullable ones are
    // only overwritten when their key was present.
    return GetAmbientCareReceiverStepsHistoryListResponse().apply {
      // A missing summary keeps whatever the constructor assigned.
      this.ambientCareReceiverStepsSummary = ambientCareReceiverStepsSummary ?:
          this.ambientCareReceiverStepsSummary
      this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
      if (errorMessageSet) {
        this.errorMessage = errorMessage
      }
      this.isSuccess = isSuccess ?: this.isSuccess
      // For example, "SeamlessLoginData": null sets the flag, so seamlessLoginData becomes null;
      // without the key the default survives.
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
   * Passing null throws; wrap this adapter with nullSafe() when the value may be null.
   */
  override fun toJson(writer: JsonWriter, value_: GetAmbientCareReceiverStepsHistoryListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written in options order, whichever of them were present when the
    // response was read.
    writer.beginObject()
    writer.name("AmbientCareReceiverStepsSummary")
    ambientCareReceiverStepsSummaryAdapter.toJson(writer, value_.ambientCareReceiverStepsSummary)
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
