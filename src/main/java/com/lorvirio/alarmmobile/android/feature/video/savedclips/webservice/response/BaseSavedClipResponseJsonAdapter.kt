/*
 * Converts BaseSavedClipResponse to and from JSON with Moshi, mapping eight wire keys onto the
 * response's mutable properties. The Options table fixes the key order, so the index that
 * selectName returns in fromJson picks the delegate adapter for each value. The delegate adapters
 * are looked up once from the Moshi instance at construction, and both directions reuse them.
 * fromJson collects values into locals first and only then copies them onto a new response, so
 * keys that are absent leave the constructor defaults in place.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseSavedClipResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseSavedClipResponse>() {
  /**
   * The position of each name here is the value selectName returns, so this order must stay in
   * step with branches 0 through 7 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SavedClipFound",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * The SavedClipFound and DidSeamlesslyLogin keys share this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "savedClipFound")

  /**
   * TokenRedirectUrl reuses this adapter too; it accepts JSON null, which is why both keys are
   * tracked with Set flags instead of a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorMessage")

  /**
   * Success goes through the adapter Moshi picks for the ForceStringToBoolean qualifier, not the
   * plain booleanAdapter.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tokenStatus")

  /**
   * The capacity of 43 matches the finished text: 21 characters for the prefix with its
   * parenthesis, 21 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BaseSavedClipResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BaseSavedClipResponse {
    // Non-null properties are held as nullable locals so that null can mean the key never
    // appeared.
    var savedClipFound: Boolean? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    // Nullable properties need a separate flag because an explicit JSON null must overwrite the
    // default while a missing key must not, and the value alone cannot tell the two apart.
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
      // A repeated key overwrites the earlier local, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the key and skipValue drops its whole value, nested objects included,
          // so the reader stays on the next key.
          reader.skipValue()
        }
        0 -> {
          // A JSON null cannot become a non-null Boolean, so parsing stops with an error that
          // names both the property and the JSON key.
          savedClipFound = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "savedClipFound", "SavedClipFound", reader)
        }
        1 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        }
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        3 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("isSuccess", "Success", reader)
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
          tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
              "TokenStatus", reader)
        }
        7 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
      }
    }
    // This runs after the loop so that the closing brace is consumed before the result is built.
    reader.endObject()
    // Properties missing from the JSON keep their default values
    val result = BaseSavedClipResponse()
    // For example, {"SavedClipFound":true} gives true, while {} keeps false from the field's
    // initializer.
    result.savedClipFound = savedClipFound ?: result.savedClipFound
    result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
    // With {"ErrorMessage":null} the flag is true and errorMessage becomes null; with no such key,
    // the constructor's value stays.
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

  override fun toJson(writer: JsonWriter, response: BaseSavedClipResponse?) {
    // Only non-null responses are written; the message tells callers to wrap the adapter with
    // nullSafe.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every call writes all eight keys in the Options order, and nullable values go to the writer
    // as they are.
    writer.beginObject()
    writer.name("SavedClipFound")
    booleanAdapter.toJson(writer, response.savedClipFound)
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, response.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, response.errorMessage)
    writer.name("Success")
    booleanAtForceStringToBooleanAdapter.toJson(writer, response.isSuccess)
    writer.name("SeamlessLoginData")
    nullableSeamlessLoginDataAdapter.toJson(writer, response.seamlessLoginData)
    writer.name("SelectedCustomerPermissions")
    nullableCustomerPermissionItemAdapter.toJson(writer, response.selectedCustomerPermissions)
    writer.name("TokenStatus")
    intAdapter.toJson(writer, response.tokenStatus)
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, response.urlToken)
    writer.endObject()
  }
}
