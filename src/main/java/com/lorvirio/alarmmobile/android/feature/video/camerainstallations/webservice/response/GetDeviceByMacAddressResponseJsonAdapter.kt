/*
 * Converts GetDeviceByMacAddressResponse objects to and from JSON with Moshi. Each incoming key is
 * matched by its position in a fixed options list, and its value goes to a per-type adapter
 * fetched from the Moshi instance when this adapter is built. Reading creates the object from the
 * required device list, then replaces its defaults only with values present in the input. Writing
 * emits all eight keys in one fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetDeviceByMacAddressResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDeviceByMacAddressResponse>() {
  /**
   * The position of each name is its branch number in fromJson, so adding, removing or reordering
   * names means renumbering those branches to match. TokenRedirectUrl is the key for the urlToken
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Devices", "DidSeamlesslyLogin",
      "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
      "TokenRedirectUrl")

  private val listOfDeviceModelAdapter: JsonAdapter<List<DeviceModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeviceModel::class.java),
      emptySet(), "devices")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "didSeamlesslyLogin")

  /**
   * Shared by ErrorMessage and TokenRedirectUrl because both are nullable strings. The third
   * argument only names the property in Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Requested with the ForceStringToBoolean qualifier, so Moshi supplies the adapter registered
   * for that annotation rather than the plain Boolean one. Only Success is read and written
   * through it.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetDeviceByMacAddressResponse").append(')') }

  /**
   * Devices is mandatory: an absent key throws missingProperty, and an explicit null throws
   * unexpectedNull. DidSeamlesslyLogin, Success and TokenStatus reject an explicit null, but when
   * absent they keep the constructor default. For example, {"Devices":[],"ErrorMessage":null}
   * yields an empty device list, errorMessage set to null, and every other property at its
   * default.
   */
  override fun fromJson(reader: JsonReader): GetDeviceByMacAddressResponse {
    var devices: List<DeviceModel>? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    // The "been read" flags tell an explicit JSON null apart from an absent key
    var hasErrorMessageBeenRead: Boolean = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var hasSeamlessLoginDataBeenRead: Boolean = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var hasSelectedCustomerPermissionsBeenRead: Boolean = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var hasTokenRedirectUrlBeenRead: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          devices = listOfDeviceModelAdapter.fromJson(reader)
          if (devices == null) {
            throw Util.unexpectedNull("devices", "Devices", reader)
          }
        }
        1 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader)
          if (didSeamlesslyLogin == null) {
            throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
          }
        }
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          hasErrorMessageBeenRead = true
        }
        3 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
          if (isSuccess == null) {
            throw Util.unexpectedNull("isSuccess", "Success", reader)
          }
        }
        4 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          hasSeamlessLoginDataBeenRead = true
        }
        5 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          hasSelectedCustomerPermissionsBeenRead = true
        }
        6 -> {
          tokenStatus = intAdapter.fromJson(reader)
          if (tokenStatus == null) {
            throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
          }
        }
        7 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          hasTokenRedirectUrlBeenRead = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Checked only after the whole object is consumed, because Devices may appear anywhere in it.
    reader.endObject()
    if (devices == null) {
      throw Util.missingProperty("devices", "Devices", reader)
    }
    return GetDeviceByMacAddressResponse(devices).apply {
        // A null here can only mean the key was absent, since an explicit null already threw, so
        // the object's own value is kept.
        this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
        if (hasErrorMessageBeenRead) {
          this.errorMessage = errorMessage
        }
        this.isSuccess = isSuccess ?: this.isSuccess
        if (hasSeamlessLoginDataBeenRead) {
          this.seamlessLoginData = seamlessLoginData
        }
        if (hasSelectedCustomerPermissionsBeenRead) {
          this.selectedCustomerPermissions = selectedCustomerPermissions
        }
        this.tokenStatus = tokenStatus ?: this.tokenStatus
        if (hasTokenRedirectUrlBeenRead) {
          this.urlToken = urlToken
        }
      }
  }

  /**
   * Writes every property under the same keys fromJson reads, passing nulls to the nullable
   * adapters. Whether those nulls appear in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetDeviceByMacAddressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Devices")
    listOfDeviceModelAdapter.toJson(writer, value_.devices)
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
