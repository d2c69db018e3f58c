/*
 * Converts GetDeviceStatusHistoryResponse to and from JSON by hand with Moshi's streaming reader
 * and writer. fromJson walks the object once and matches each name to its index in options. It
 * sends each value to the adapter built for that field in the constructor. Fields inherited from
 * BaseResponse are gathered in locals and applied after construction. HistoryItems is the only
 * constructor argument and must be present and non-null, while toJson writes all eight names in
 * one fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GetDeviceStatusHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetDeviceStatusHistoryResponse>() {
  /**
   * Each name's position here is the index selectName returns, so the branches in fromJson must
   * keep this order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("HistoryItems",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * The last argument to moshi.adapter is only the property name used in error messages; each item
   * is parsed by the adapter Moshi resolves for GetDeviceStatusHistoryResponse.Item.
   */
  private val listOfItemAdapter: JsonAdapter<List<GetDeviceStatusHistoryResponse.Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetDeviceStatusHistoryResponse.Item::class.java), emptySet(), "historyItems")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "didSeamlesslyLogin")

  /**
   * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Requested with the ForceStringToBoolean qualifier, so Success is read and written by the
   * adapter registered for that qualifier rather than by booleanAdapter.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  override fun toString(): String = StringBuilder(52)
      .append("GeneratedJsonAdapter(")
      .append("GetDeviceStatusHistoryResponse")
      .append(')')
      .toString()

  override fun fromJson(reader: JsonReader): GetDeviceStatusHistoryResponse {
    var historyItems: List<GetDeviceStatusHistoryResponse.Item>? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    // The Set flags tell an explicit null from an absent key: {"ErrorMessage":null} sets
    // errorMessageSet and later clears the inherited value, while a body without ErrorMessage
    // leaves that value untouched.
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
      // selectName returns the index of a known name or -1; if a key repeats, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          val _value = listOfItemAdapter.fromJson(reader)
          // An explicit null for a non-null field fails at once with unexpectedNull, naming both
          // the property and the JSON key.
          if (_value == null) {
            throw Util.unexpectedNull("historyItems", "HistoryItems", reader)
          } else {
            historyItems = _value
          }
        }

        1 -> {
          val _value = booleanAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
          } else {
            didSeamlesslyLogin = _value
          }
        }

        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }

        3 -> {
          val _value = booleanAtForceStringToBooleanAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("isSuccess", "Success", reader)
          } else {
            isSuccess = _value
          }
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
          val _value = intAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
          } else {
            tokenStatus = _value
          }
        }

        7 -> {
          // TokenRedirectUrl is stored in the urlToken property.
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
    // A body without HistoryItems, for example {"Success":true}, is read to its end and then fails
    // with missingProperty.
    return GetDeviceStatusHistoryResponse(
        historyItems = historyItems ?: throw Util.missingProperty("historyItems", "HistoryItems", reader)
    ).apply {
      // Non-null inherited fields use the elvis form, so an absent key keeps whatever value the
      // BaseResponse instance already holds.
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
   * Writes all eight keys in a fixed order, whichever of them were present when read; a null
   * value_ is rejected with NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value_: GetDeviceStatusHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("HistoryItems")
    listOfItemAdapter.toJson(writer, value_.historyItems)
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
