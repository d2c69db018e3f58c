/*
 * Reads and writes CreateNoonlightContextEventResponse as JSON through Moshi, using one delegate
 * adapter for each type of property. fromJson matches each key against the options table by index
 * and reads values into locals. It then copies them onto a new instance, so keys that are missing
 * keep the defaults set by the constructor. toJson writes all seven properties under their
 * capitalized JSON names in a fixed order. The order of names in options, the indices of the when
 * branches and the locals must stay in step.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateNoonlightContextEventResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateNoonlightContextEventResponse>() {
  /**
   * selectName returns a name's position in this list, so "Success" is 2 and "TokenRedirectUrl" is
   * 6. Keys are matched exactly, with case counted.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DidSeamlesslyLogin",
      "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions",
      "TokenStatus", "TokenRedirectUrl")

  /**
   * The last argument is the property name Moshi uses in error messages. This adapter serves only
   * DidSeamlesslyLogin, because Success has a qualified adapter of its own.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Success is read through whatever adapter Moshi resolves for the ForceStringToBoolean
   * qualifier, not through the plain Boolean adapter above.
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
   * 57 is the exact length of the result: 21 + 35 + 1 characters.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CreateNoonlightContextEventResponse").append(')') }

  override fun fromJson(reader: JsonReader): CreateNoonlightContextEventResponse {
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlToken: String? = null

    // These flags tell an absent key apart from an explicit JSON null for the nullable properties.
    // A null local alone cannot show the difference.
    var errorMessageSet = false
    var seamlessLoginDataSet = false
    var selectedCustomerPermissionsSet = false
    var urlTokenSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      // When a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for a non-null property throws. A missing key leaves the local null,
        // and the default is kept.
        0 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        }
        // ErrorMessage and TokenRedirectUrl share one nullable String adapter.
        1 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        2 -> {
          // {"Success": null} throws a JsonDataException that names both isSuccess and Success.
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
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
              ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
        }
        6 -> {
          // The JSON key TokenRedirectUrl fills the urlToken property.
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
      }
    }
    reader.endObject()
    // Starting from a default instance lets any property whose key was missing keep its
    // constructor value.
    val result = CreateNoonlightContextEventResponse()
    result.let {
      // An Elvis fallback is enough here, because a non-null property's local can be null only
      // when its key was missing.
      it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
      // With {"ErrorMessage": null} the flag is true, so null replaces the default. With {} the
      // flag stays false, and the default is kept.
      it.errorMessage = if (errorMessageSet) errorMessage else it.errorMessage
      it.isSuccess = isSuccess ?: it.isSuccess
      it.seamlessLoginData = if (seamlessLoginDataSet) seamlessLoginData else it.seamlessLoginData
      it.selectedCustomerPermissions = if (selectedCustomerPermissionsSet) selectedCustomerPermissions
      else it.selectedCustomerPermissions
      it.tokenStatus = tokenStatus ?: it.tokenStatus
      it.urlToken = if (urlTokenSet) urlToken else it.urlToken
    }
    return result
  }

  /**
   * Null input throws instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CreateNoonlightContextEventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, nullable ones included, so the output always has seven
    // names in this order.
    writer.beginObject()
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
    // urlToken goes back out under TokenRedirectUrl, the same key it is read from.
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value_.urlToken)
    writer.endObject()
  }
}
