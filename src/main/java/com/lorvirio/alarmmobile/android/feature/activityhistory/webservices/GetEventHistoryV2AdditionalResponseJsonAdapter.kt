/*
 * Converts GetEventHistoryV2AdditionalResponse to and from a JSON object with capitalized keys
 * such as HistoryDays and Success. It uses one Moshi adapter per property type, each looked up
 * once when the adapter is constructed. fromJson matches each key against a fixed options table
 * and holds the values in locals. It then copies them onto a newly constructed instance, so absent
 * keys keep that instance's defaults. toJson writes the same eight keys in table order; nullable
 * properties record whether their key appeared, and non-null ones reject JSON null.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetEventHistoryV2AdditionalResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetEventHistoryV2AdditionalResponse>() {
  /**
   * The position of each name here is the number selectName returns and the when branch in
   * fromJson that handles it, so reordering or inserting a name means renumbering those branches;
   * for example Success is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("HistoryDays",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * Built as a parameterized List<EventHistoryDayItem> type so each element goes through the item
   * adapter; fromJson treats a null result from it as an error, not as an empty list.
   */
  private val listOfEventHistoryDayItemAdapter: JsonAdapter<List<EventHistoryDayItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventHistoryDayItem::class.java),
      emptySet(), "historyDays")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "didSeamlesslyLogin")

  /**
   * Shared by ErrorMessage and TokenRedirectUrl, both of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Looked up with the ForceStringToBoolean qualifier, so Success is read and written by the
   * adapter registered for that annotation instead of the plain Boolean one used for
   * DidSeamlesslyLogin.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, 
      setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  /**
   * The capacity 57 is the exact length of the result: a 21-character prefix, the 35-character
   * class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("GetEventHistoryV2AdditionalResponse").append(')') }

  /**
   * Fails if the next token is not an object; each local starts null so that a missing key can be
   * told apart from a supplied one.
   */
  override fun fromJson(reader: JsonReader): GetEventHistoryV2AdditionalResponse {
    reader.beginObject()
    var historyDays: List<EventHistoryDayItem>? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    // Needed beside errorMessage because null there could mean either that the key was absent or
    // that it carried a JSON null; the other Set flags work the same way.
    var errorMessageSet: Boolean = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet: Boolean = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet: Boolean = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var urlTokenSet: Boolean = false
    // A key that appears twice is read twice, and the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> historyDays = listOfEventHistoryDayItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("historyDays", "HistoryDays", reader)
        // A null result for a non-null property stops parsing with an exception that names both
        // the Kotlin property and the JSON key.
        1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isSuccess", "Success", reader)
        4 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        5 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        6 -> tokenStatus = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
        7 -> {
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
    // Properties absent from the JSON keep the defaults of the new instance.
    val result = GetEventHistoryV2AdditionalResponse().apply {
      // A non-null property can only still be null here when its key was absent, so the elvis
      // falls back to the instance's default.
      this.historyDays = historyDays ?: this.historyDays
      this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
      // An explicit JSON null overwrites the default, while a missing key leaves it untouched.
      if (errorMessageSet) this.errorMessage = errorMessage
      this.isSuccess = isSuccess ?: this.isSuccess
      if (seamlessLoginDataSet) this.seamlessLoginData = seamlessLoginData
      if (selectedCustomerPermissionsSet) this.selectedCustomerPermissions = selectedCustomerPermissions
      this.tokenStatus = tokenStatus ?: this.tokenStatus
      if (urlTokenSet) this.urlToken = urlToken
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: GetEventHistoryV2AdditionalResponse?) {
    if (value == null) {
      // Only non-null values can be written directly; a null input is rejected instead of being
      // emitted as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written whatever its value; whether null-valued ones reach the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("HistoryDays")
    listOfEventHistoryDayItemAdapter.toJson(writer, value.historyDays)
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
    // The urlToken property is stored under the TokenRedirectUrl key, which is the same name
    // fromJson reads at index 7.
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value.urlToken)
    writer.endObject()
  }
}
