/*
 * Converts the JSON body of a Noonlight subscription status update response to and from
 * UpdateNoonlightSubscriptionStatusResponse with Moshi. The constructor asks Moshi for one
 * delegate adapter per property type. fromJson matches each JSON key against a fixed name table by
 * index, lets the matching delegate parse the value, and then copies what it read onto a newly
 * constructed response object. toJson writes all seven keys in table order through the same
 * delegates. Properties whose keys are absent from the JSON keep whatever values the response
 * constructor gives them.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateNoonlightSubscriptionStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateNoonlightSubscriptionStatusResponse>() {
  /**
   * The position of each name here is the branch number in fromJson's when block, so reordering or
   * inserting names must be matched there; "TokenRedirectUrl" fills the urlToken property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DidSeamlesslyLogin",
      "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
      "TokenRedirectUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "didSeamlesslyLogin")

  /**
   * This adapter is shared by ErrorMessage and TokenRedirectUrl, both of which read and write as
   * nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Because it is requested with the ForceStringToBoolean qualifier, Moshi returns the adapter
   * registered for that annotation rather than the plain boolean one, and the Success value goes
   * through it in both directions.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType,
      setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tokenStatus")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("UpdateNoonlightSubscriptionStatusResponse").append(')')
      }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. If
   * DidSeamlesslyLogin, Success or TokenStatus yields null, parsing fails through
   * Util.unexpectedNull, which reports the property name, the JSON name and the reader's position.
   */
  override fun fromJson(reader: JsonReader): UpdateNoonlightSubscriptionStatusResponse {
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlToken: String? = null
    // These flags tell an explicit JSON null from a missing key for the nullable properties:
    // {"ErrorMessage": null} assigns null, while leaving the key out keeps the constructor's
    // value.
    var errorMessageSet = false
    var seamlessLoginDataSet = false
    var selectedCustomerPermissionsSet = false
    var urlTokenSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        }
        1 -> {
             errorMessage = nullableStringAdapter.fromJson(reader)
            errorMessageSet = true
        }
        2 -> {
             isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("isSuccess", "Success", reader)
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
             tokenStatus = intAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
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
    // endObject consumes the closing brace, which leaves the reader positioned after this object
    // for whatever parser encloses it.
    reader.endObject()
    // The no-argument constructor supplies the defaults. Non-null properties fall back through the
    // elvis operator, so a body without TokenStatus leaves tokenStatus at its constructed value.
    val result = UpdateNoonlightSubscriptionStatusResponse()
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
      result.urlToken = urlToken
    }
    return result
  }

  /**
   * All seven names are written even when a nullable property is null, and whether a null entry
   * actually appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateNoonlightSubscriptionStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("TokenRedirectUrl")
    // urlToken goes out under TokenRedirectUrl, the same key that fromJson reads at index 6.
    nullableStringAdapter.toJson(writer, value_.urlToken)
    writer.endObject()
  }
}
