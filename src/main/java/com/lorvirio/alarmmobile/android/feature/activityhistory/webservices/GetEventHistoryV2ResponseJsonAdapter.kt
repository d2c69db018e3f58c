/*
 * Converts GetEventHistoryV2Response to and from JSON in the same way as the additional-response
 * adapter, with one extra nullable ActivityFlags key placed first. Property adapters are resolved
 * from Moshi once per adapter instance. fromJson collects values into locals and applies them to a
 * new default-constructed response, and toJson writes all nine keys in the options order. Nullable
 * properties, including ActivityFlags, are overwritten only when their key was present, and
 * non-null ones treat JSON null as an error.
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

internal class GetEventHistoryV2ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetEventHistoryV2Response>() {
  /**
   * ActivityFlags at index 0 shifts every other name up by one compared with the additional
   * response, so Success is 4 and TokenRedirectUrl is 8 here; the when branches in fromJson rely
   * on these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ActivityFlags", "HistoryDays",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * Nullable, so a JSON null for ActivityFlags is accepted and stored as null.
   */
  private val nullableActivityFlagsAdapter: JsonAdapter<ActivityFlags?> =
      moshi.adapter(ActivityFlags::class.java, emptySet(), "activityFlags")

  private val listOfEventHistoryDayItemAdapter: JsonAdapter<List<EventHistoryDayItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventHistoryDayItem::class.java),
      emptySet(), "historyDays")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * The ForceStringToBoolean qualifier routes Success through the adapter registered for that
   * annotation, not through the plain Boolean adapter.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()),
      "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  /**
   * Reads TokenStatus as an Int; a null result aborts parsing instead of leaving the default in
   * place.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  /**
   * 47 is the exact length of the built string: a 21-character prefix, the 25-character class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetEventHistoryV2Response").append(')') }

  /**
   * Requires the reader to be at the start of an object and leaves it just past that object's end.
   */
  override fun fromJson(reader: JsonReader): GetEventHistoryV2Response {
    reader.beginObject()
    var activityFlags: ActivityFlags? = null
    // Tracks presence separately, so an explicit JSON null can clear activityFlags while a missing
    // key keeps the default.
    var activityFlagsSet: Boolean = false
    var historyDays: List<EventHistoryDayItem>? = null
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
    // Keys may arrive in any order; a repeated key is read again and its last value wins.
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and that branch consumes both name and
      // value so the reader stays aligned on the next key.
      when (reader.selectName(options)) {
        0 -> {
          activityFlags = nullableActivityFlagsAdapter.fromJson(reader)
          activityFlagsSet = true
        }
        // Non-null properties such as HistoryDays fail with an exception naming the property and
        // the JSON key when the adapter yields null.
        1 -> historyDays = listOfEventHistoryDayItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("historyDays", "HistoryDays", reader)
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
        7 -> tokenStatus = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
        8 -> {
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
    val result = GetEventHistoryV2Response().apply {
      // Applied only when the key appeared, so an explicit null overwrites the default but an
      // absent key does not.
      if (activityFlagsSet) this.activityFlags = activityFlags
      // A null local here can only mean the key was absent, because a null that was present has
      // already thrown above; the elvis keeps the default.
      this.historyDays = historyDays ?: this.historyDays
      this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
      if (errorMessageSet) this.errorMessage = errorMessage
      this.isSuccess = isSuccess ?: this.isSuccess
      if (seamlessLoginDataSet) this.seamlessLoginData = seamlessLoginData
      if (selectedCustomerPermissionsSet) this.selectedCustomerPermissions = selectedCustomerPermissions
      this.tokenStatus = tokenStatus ?: this.tokenStatus
      if (urlTokenSet) this.urlToken = urlToken
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: GetEventHistoryV2Response?) {
    if (value == null) {
      // Rejects a null response outright; callers that want null output wrap the adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are always written in options order; null values for the nullable ones are
    // kept or dropped according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("ActivityFlags")
    nullableActivityFlagsAdapter.toJson(writer, value.activityFlags)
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
    // urlToken is written under TokenRedirectUrl, the same key fromJson reads at index 8.
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value.urlToken)
    writer.endObject()
  }
}
