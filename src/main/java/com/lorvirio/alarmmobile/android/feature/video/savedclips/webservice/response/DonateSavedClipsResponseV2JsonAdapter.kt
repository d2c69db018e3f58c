/*
 * Reads and writes DonateSavedClipsResponseV2 as JSON through Moshi, with the same eight keys and
 * the same delegate adapter types as the BaseSavedClipResponse adapter. The positions in the
 * Options table decide which branch fromJson takes, and each delegate is looked up once from the
 * Moshi instance when the adapter is built. Parsing buffers each value in a local, then builds the
 * response with its no-argument constructor and overwrites only the properties whose keys were
 * seen. toJson writes the properties back in the fixed key order.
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

class DonateSavedClipsResponseV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<DonateSavedClipsResponseV2>() {
  /**
   * selectName returns the position in this list, so reordering it changes which branch in
   * fromJson handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SavedClipFound",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "savedClipFound")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorMessage")

  /**
   * The ForceStringToBoolean qualifier makes Moshi pick a different Boolean adapter for Success
   * than the one used for the other two Boolean keys.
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
   * The capacity of 48 is the exact output length: 21 for the prefix with its parenthesis, 26 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DonateSavedClipsResponseV2").append(')')
  }

  override fun fromJson(reader: JsonReader): DonateSavedClipsResponseV2 {
    // Null in these locals means the key was absent; after the loop such properties keep what the
    // constructor set.
    var savedClipFound: Boolean? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var errorMessageSet: Boolean = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet: Boolean = false
    // Each nullable property pairs with a Set flag so that a JSON null still overwrites the
    // default.
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet: Boolean = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var urlTokenSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key appears more than once, each read replaces the local, so the final value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested structures, which keeps the loop aligned for the next
          // key.
          reader.skipValue()
        }
        0 -> {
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
          // TokenStatus maps to a primitive Int, so a JSON null fails parsing instead of falling
          // back to the default.
          tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
              "TokenStatus", reader)
        }
        7 -> {
          // TokenRedirectUrl is stored in the urlToken property.
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
      }
    }
    // The object is closed here, after every key is read and before any property is assigned.
    reader.endObject()
    // Properties missing from the JSON keep their default values
    val result = DonateSavedClipsResponseV2()
    result.savedClipFound = savedClipFound ?: result.savedClipFound
    result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
    if (errorMessageSet) {
      result.errorMessage = errorMessage
    }
    // If Success is absent, the constructor's isSuccess remains; if Success is null, parsing has
    // already failed.
    result.isSuccess = isSuccess ?: result.isSuccess
    if (seamlessLoginDataSet) {
      result.seamlessLoginData = seamlessLoginData
    }
    // With {"SelectedCustomerPermissions":null} the flag is set and the property is cleared to
    // null; when the key is missing, it is left untouched.
    if (selectedCustomerPermissionsSet) {
      result.selectedCustomerPermissions = selectedCustomerPermissions
    }
    result.tokenStatus = tokenStatus ?: result.tokenStatus
    if (urlTokenSet) {
      result.urlToken = urlToken
    }
    return result
  }

  override fun toJson(writer: JsonWriter, v: DonateSavedClipsResponseV2?) {
    // A null value cannot be written by this adapter; wrapping it with nullSafe handles null
    // before this point.
    if (v == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The key order written here matches the Options table, and all eight keys are emitted on
    // every call.
    writer.beginObject()
    writer.name("SavedClipFound")
    booleanAdapter.toJson(writer, v.savedClipFound)
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, v.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, v.errorMessage)
    writer.name("Success")
    booleanAtForceStringToBooleanAdapter.toJson(writer, v.isSuccess)
    writer.name("SeamlessLoginData")
    nullableSeamlessLoginDataAdapter.toJson(writer, v.seamlessLoginData)
    writer.name("SelectedCustomerPermissions")
    nullableCustomerPermissionItemAdapter.toJson(writer, v.selectedCustomerPermissions)
    writer.name("TokenStatus")
    intAdapter.toJson(writer, v.tokenStatus)
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, v.urlToken)
    writer.endObject()
  }
}
