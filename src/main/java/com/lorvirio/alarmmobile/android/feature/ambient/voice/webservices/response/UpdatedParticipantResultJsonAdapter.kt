/*
 * Converts UpdatedParticipantResult to and from JSON with Moshi, mapping JSON keys such as
 * "TokenRedirectUrl" onto properties such as urlToken. Each field adapter is fetched once from the
 * Moshi instance when this adapter is built, then reused for every read and write. fromJson first
 * collects each value into a local variable. It then builds the object through a constructor:
 * directly when "status" was present, otherwise through the cached synthetic constructor so that
 * the declared default applies. Finally it assigns the remaining mutable properties, and toJson
 * writes every property back under the same keys.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdatedParticipantResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatedParticipantResult>() {
  @Volatile
  private var constructorRef: Constructor<UpdatedParticipantResult>? = null

  /**
   * Key order fixes the indices that selectName returns in fromJson, so reordering keys here means
   * renumbering the when branches. Matching is case-sensitive, so keys such as "status" and
   * "Success" must arrive with exactly this casing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "statusMessage",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusMessage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Requested with the ForceStringToBoolean qualifier, so Moshi supplies the adapter registered
   * for that annotation rather than the plain boolean adapter. It is used only for the "Success"
   * key.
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
   * Capacity 46 is the exact length of the text: 21 characters of "GeneratedJsonAdapter(", 24 of
   * the type name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdatedParticipantResult").append(')') }

  /**
   * A missing statusMessage throws missingProperty, and an explicit null for any non-nullable key
   * throws unexpectedNull. When a key repeats, its last value wins.
   */
  public override fun fromJson(reader: JsonReader): UpdatedParticipantResult {
    var status: Boolean = false
    var statusMessage: String? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    // The *Set flags tell an absent key apart from an explicit JSON null. A null sent in the JSON
    // overwrites the property's default, while a missing key leaves it untouched.
    var errorMessageSet: Boolean = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet: Boolean = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet: Boolean = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var urlTokenSet: Boolean = false
    // Bit 0 is cleared once "status" is read; set bits select defaults in the synthetic constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> statusMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusMessage",
            "statusMessage", reader)
        2 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        3 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        4 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isSuccess", "Success", reader)
        5 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        6 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        7 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
            "TokenStatus", reader)
        8 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          urlTokenSet = true
        }
        else -> {
        }
      }
    }
    reader.endObject()
    val result: UpdatedParticipantResult
    // Example: with "status" present, mask0 becomes -2 (0xfffffffe) and the plain constructor
    // runs. Without it, mask0 stays -1, and the synthetic path below passes bit 0 set, so status
    // takes its declared default and the placeholder false is ignored.
    if (mask0 == 0xfffffffe.toInt()) {
      result = UpdatedParticipantResult(
          status = status,
          statusMessage = statusMessage ?: throw Util.missingProperty("statusMessage", "statusMessage",
              reader)
      )
    } else {
      // Looks up the constructor that takes the two parameters plus the int mask and Moshi's
      // marker, and caches it for later calls. The trailing null fills the marker slot.
      val constructor = this.constructorRef ?: UpdatedParticipantResult::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        result = constructor.newInstance(
            status,
            statusMessage ?: throw Util.missingProperty("statusMessage", "statusMessage", reader),
            mask0,
            null
        )
    }
    // A non-nullable property whose key was absent falls back to the value the object already
    // holds, since a null local here can only mean the key was missing.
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
   * Writes every property in a fixed order under the same keys that fromJson reads. A null result
   * is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, result: UpdatedParticipantResult?) {
    if (result == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    booleanAdapter.toJson(writer, result.status)
    writer.name("statusMessage")
    stringAdapter.toJson(writer, result.statusMessage)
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
