/*
 * Converts JSON objects to and from GetEventHistoryV2VideoResponse with Moshi, using one child
 * adapter per field type, each built once in the constructor. fromJson matches each key against
 * the options table by index and hands its value to the matching child adapter. It then copies the
 * values onto a newly constructed response, so the constructor's defaults stay for any key that is
 * absent. Nullable fields keep a "Set" flag so an explicit JSON null still overwrites the default,
 * while non-null fields throw on null. toJson writes all nine keys in the same order as the table.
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

/**
 * Moshi adapter for [GetEventHistoryV2VideoResponse]; "Success" is read with [ForceStringToBoolean]
 */
class GetEventHistoryV2VideoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetEventHistoryV2VideoResponse>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are keyed
   * by that position, so reordering names without reordering the branches sends values to the
   * wrong fields; for example, "TokenRedirectUrl" is index 8 and ends up in urlToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ActivityFlags",
      "HistoryDays",
      "DidSeamlesslyLogin",
      "ErrorMessage",
      "Success",
      "SeamlessLoginData",
      "SelectedCustomerPermissions",
      "TokenStatus",
      "TokenRedirectUrl")

  private val nullableActivityFlagsAdapter: JsonAdapter<ActivityFlags?> =
      moshi.adapter(ActivityFlags::class.java, emptySet(), "activityFlags")

  private val listOfEventHistoryDayItemAdapter: JsonAdapter<List<EventHistoryDayItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventHistoryDayItem::class.java),
      emptySet(), "historyDays")

  /**
   * The plain boolean adapter is used only for DidSeamlesslyLogin; "Success" goes through the
   * qualified adapter below.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "didSeamlesslyLogin")

  /**
   * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Passing the ForceStringToBoolean qualifier makes Moshi pick the adapter registered for that
   * annotation rather than the plain boolean one, so "Success" can be read differently from
   * DidSeamlesslyLogin.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetEventHistoryV2VideoResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetEventHistoryV2VideoResponse {
    // These flags tell a missing key apart from a key that is present with a JSON null, which the
    // nullable locals alone cannot do.
    var activityFlagsSet = false
    var errorMessageSet = false
    var seamlessLoginDataSet = false
    var selectedCustomerPermissionsSet = false
    var urlTokenSet = false
    var activityFlags: ActivityFlags? = null
    var historyDays: List<EventHistoryDayItem>? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlToken: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            activityFlags = nullableActivityFlagsAdapter.fromJson(reader)
            activityFlagsSet = true
        }
        1 -> {
            historyDays = listOfEventHistoryDayItemAdapter.fromJson(reader)
            // A null list is rejected rather than stored because the model field is filled from a
            // non-null value.
            if (historyDays == null) {
                throw Util.unexpectedNull("historyDays", "HistoryDays", reader)
            }
        }
        2 -> {
            didSeamlesslyLogin = booleanAdapter.fromJson(reader)
            if (didSeamlesslyLogin == null) {
                throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
            }
        }
        3 -> {
            errorMessage = nullableStringAdapter.fromJson(reader)
            errorMessageSet = true
        }
        4 -> {
            isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
            if (isSuccess == null) {
                throw Util.unexpectedNull("isSuccess", "Success", reader)
            }
        }
        5 -> {
            seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
            seamlessLoginDataSet = true
        }
        6 -> {
            selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
            selectedCustomerPermissionsSet = true
        }
        7 -> {
            tokenStatus = intAdapter.fromJson(reader)
            if (tokenStatus == null) {
                throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
            }
        }
        8 -> {
            urlToken = nullableStringAdapter.fromJson(reader)
            urlTokenSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> { }
      }
    }
    reader.endObject()
    // Given {"TokenStatus":3,"ErrorMessage":null}, tokenStatus becomes 3, errorMessage is
    // overwritten with null because its flag is set, and historyDays, isSuccess and
    // didSeamlesslyLogin keep their constructor defaults.
    return GetEventHistoryV2VideoResponse().also {
        if (activityFlagsSet) it.activityFlags = activityFlags
        it.historyDays = historyDays ?: it.historyDays
        it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
        if (errorMessageSet) it.errorMessage = errorMessage
        it.isSuccess = isSuccess ?: it.isSuccess
        if (seamlessLoginDataSet) it.seamlessLoginData = seamlessLoginData
        if (selectedCustomerPermissionsSet) it.selectedCustomerPermissions = selectedCustomerPermissions
        it.tokenStatus = tokenStatus ?: it.tokenStatus
        if (urlTokenSet) it.urlToken = urlToken
    }
    }

  override fun toJson(writer: JsonWriter, value: GetEventHistoryV2VideoResponse?) {
    // Only non-null values can be written; callers wanting null output wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    // urlToken is written under "TokenRedirectUrl", matching index 8 on the read side, so a write
    // followed by a read keeps the value.
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value.urlToken)
    writer.endObject()
  }
}
