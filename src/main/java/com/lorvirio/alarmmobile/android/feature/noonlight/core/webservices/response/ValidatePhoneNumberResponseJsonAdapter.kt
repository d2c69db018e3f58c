/*
 * Converts between the JSON reply of a phone number validation and ValidatePhoneNumberResponse
 * with Moshi. Delegate adapters are built once from the Moshi instance and reused on every call.
 * fromJson reads the keys into locals and then creates the object with its no-argument
 * constructor. It assigns each value through a property, so no constructor mask or reflection is
 * needed. toJson writes the same seven keys back in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidatePhoneNumberResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidatePhoneNumberResponse>() {
  /**
   * The branch numbers in fromJson are positions in this list, so they run 0 to 6 here. They are
   * shifted by one against the profile update adapter, which has noonlightProfiles first.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DidSeamlesslyLogin",
      "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
      "TokenStatus", "TokenRedirectUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "didSeamlesslyLogin")

  /**
   * This adapter is shared by ErrorMessage and TokenRedirectUrl, and a JSON null passes through as
   * null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorMessage")

  /**
   * Moshi resolves whichever adapter is registered for the ForceStringToBoolean qualifier, so
   * Success is not read by the plain Boolean adapter.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(),
      "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  override fun toString(): String =
      "GeneratedJsonAdapter(ValidatePhoneNumberResponse)"

  /**
   * Keys may arrive in any order, and a repeated key keeps its last value. DidSeamlesslyLogin,
   * Success or TokenStatus sent as JSON null throws a JsonDataException.
   */
  override fun fromJson(reader: JsonReader): ValidatePhoneNumberResponse {
    var didSeamlesslyLogin: Boolean? = null

    var errorMessage: String? = null
    // The flag records that ErrorMessage appeared, even as null. Only then is the property
    // overwritten, so an absent key keeps the class's initial value.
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
        0 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader)
          if (didSeamlesslyLogin == null) {
            throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
          } 
        }
        1 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        2 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
          if (isSuccess == null) {
            throw Util.unexpectedNull("isSuccess", "Success", reader)
          } 
        }
        3 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        4 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        5 -> {
          tokenStatus = intAdapter.fromJson(reader)
          if (tokenStatus == null) {
            throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
          } 
        }
        6 -> {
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
    // The object is created only after the whole JSON object has been consumed. For example, a
    // body holding only Success keeps the class's initial values for the other six properties.
    val result: ValidatePhoneNumberResponse = ValidatePhoneNumberResponse()
    // The elvis keeps the existing value when the key was absent, since null here can only mean
    // missing.
    result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
    if (errorMessageSet) {
      result.errorMessage = errorMessage
    }
    result.isSuccess = isSuccess ?: result.isSuccess
    if (seamlessLoginDataSet) {
      result.seamlessLoginData = seamlessLoginData
    }
    if (selectedCustomerPermissionsSet) {
      result.selectedCustomerPermissions = selectedCustomerPermissions
    }
    result.tokenStatus = tokenStatus ?: result.tokenStatus
    if (urlTokenSet) {
      // urlToken is filled from the TokenRedirectUrl key, and toJson writes it back under that
      // same name.
      result.urlToken = urlToken
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ValidatePhoneNumberResponse?): Unit {
    // Only non-null objects are written, and callers that need null support wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether nulls such as ErrorMessage are emitted depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, value.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("Success")
    booleanAtForceStringToBooleanAdapter.toJson(writer, value.isSuccess)
    writer.name("SeamlessLoginData")
    nullableSeamlessLoginDataAdapter.toJson(writer, value.seamlessLoginData)
    writer.name("SelectedCustomerPermissions")
    nullableCustomerPermissionItemAdapter.toJson(writer, value.selectedCustomerPermissions)
    writer.name("TokenStatus")
    intAdapter.toJson(writer, value.tokenStatus)
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value.urlToken)
    writer.endObject()
  }
}
