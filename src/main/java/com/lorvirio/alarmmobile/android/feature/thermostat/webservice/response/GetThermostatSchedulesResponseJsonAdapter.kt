/*
 * Converts between the JSON body of a thermostat schedule response and a
 * GetThermostatSchedulesResponse object using Moshi. The constructor resolves one delegate adapter
 * per value type from the supplied Moshi instance, and fromJson and toJson share them, so one
 * delegate serves every key of that type. fromJson collects each known key into a local and
 * rejects an explicit null for the Int and Boolean fields. It then copies the locals onto a newly
 * constructed response, which keeps its own defaults for absent keys. toJson writes every key back
 * under the same JSON names.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatScheduleTransitionItem
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetThermostatSchedulesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetThermostatSchedulesResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson depend on this order; inserting or reordering a name shifts every later branch onto
   * the wrong property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("TemperatureMode", "IsTwoDay", "ThermostatScheduleTransitionsList",
      "ThermostatScheduleTemplateTwoDayFourSetpoint",
      "ThermostatScheduleTemplateSevenDayFourSetpoint",
      "ThermostatScheduleTemplateSevenDayTwoSetpoint",
      "ThermostatScheduleTemplateTwoDayTwoSetpoint", "ValidThermostat", "DeviceId",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  /**
   * Shared by TemperatureMode, DeviceId and TokenStatus; the last argument only names the property
   * that Moshi reports in its messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "temperatureMode")

  /**
   * Shared by IsTwoDay, ValidThermostat and DidSeamlesslyLogin, but not by Success, which has its
   * own qualified adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isTwoDay")

  /**
   * One list adapter reads and writes the transitions list and all four schedule template keys.
   */
  private val nullableListOfThermostatScheduleTransitionItemAdapter:
      JsonAdapter<List<ThermostatScheduleTransitionItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ThermostatScheduleTransitionItem::class.java), emptySet(), "thermostatScheduleTransitionsList")

  /**
   * Used for both ErrorMessage and TokenRedirectUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Moshi resolves this adapter by the ForceStringToBoolean qualifier, so Success may be parsed
   * differently from the other Boolean keys.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  /**
   * The 52 is only the StringBuilder's starting capacity.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetThermostatSchedulesResponse").append(')') }

  /**
   * Reads one JSON object. Later duplicates of a key overwrite earlier ones, because each branch
   * assigns its local again; for a nullable key, a later null also clears an earlier value.
   */
  override fun fromJson(reader: JsonReader): GetThermostatSchedulesResponse {
    reader.beginObject()
    var temperatureMode: Int? = null
    var isTwoDay: Boolean? = null
    var thermostatScheduleTransitionsList: List<ThermostatScheduleTransitionItem>? = null
    var thermostatScheduleTemplateTwoDayFourSetpoint: List<ThermostatScheduleTransitionItem>? =
        null
    var thermostatScheduleTemplateSevenDayFourSetpoint: List<ThermostatScheduleTransitionItem>? =
        null
    var thermostatScheduleTemplateSevenDayTwoSetpoint: List<ThermostatScheduleTransitionItem>? =
        null
    var thermostatScheduleTemplateTwoDayTwoSetpoint: List<ThermostatScheduleTransitionItem>? =
        null
    var isValidThermostat: Boolean? = null
    var deviceId: Int? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlToken: String? = null

    // Nullable fields are only applied when their key was present in the JSON
    var seenThermostatScheduleTransitionsList:Boolean = false
    var seenTemplate24:Boolean = false
    var seenTemplate74:Boolean = false
    var seenTemplate72:Boolean = false
    var seenTemplate22:Boolean = false
    var seenErrorMessage:Boolean = false
    var seenSeamlessLoginData:Boolean = false
    var seenSelectedCustomerPermissions:Boolean = false
    var seenUrlToken:Boolean = false

    // Keys may arrive in any order; each one is matched against the prebuilt options, so no string
    // comparison happens per key.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          temperatureMode = intAdapter.fromJson(reader)
          // For example, "TemperatureMode": null fails here, and the error names both the property
          // and the JSON key, whereas a missing key leaves the local null without error.
          if (temperatureMode == null) {
              throw Util.unexpectedNull("temperatureMode", "TemperatureMode", reader)
          }
        }
        1 -> {
          isTwoDay = booleanAdapter.fromJson(reader)
          if (isTwoDay == null) {
              throw Util.unexpectedNull("isTwoDay", "IsTwoDay", reader)
          }
        }
        2 -> {
          thermostatScheduleTransitionsList =
              nullableListOfThermostatScheduleTransitionItemAdapter.fromJson(reader)
          seenThermostatScheduleTransitionsList = true
        }
        3 -> {
          thermostatScheduleTemplateTwoDayFourSetpoint =
              nullableListOfThermostatScheduleTransitionItemAdapter.fromJson(reader)
          seenTemplate24 = true
        }
        4 -> {
          thermostatScheduleTemplateSevenDayFourSetpoint =
              nullableListOfThermostatScheduleTransitionItemAdapter.fromJson(reader)
          seenTemplate74 = true
        }
        5 -> {
          thermostatScheduleTemplateSevenDayTwoSetpoint =
              nullableListOfThermostatScheduleTransitionItemAdapter.fromJson(reader)
          seenTemplate72 = true
        }
        6 -> {
          thermostatScheduleTemplateTwoDayTwoSetpoint =
              nullableListOfThermostatScheduleTransitionItemAdapter.fromJson(reader)
          seenTemplate22 = true
        }
        7 -> {
          isValidThermostat = booleanAdapter.fromJson(reader)
          if (isValidThermostat == null) {
              throw Util.unexpectedNull("isValidThermostat", "ValidThermostat", reader)
          }
        }
        8 -> {
          deviceId = intAdapter.fromJson(reader)
          if (deviceId == null) {
              throw Util.unexpectedNull("deviceId", "DeviceId", reader)
          }
        }
        9 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader)
          if (didSeamlesslyLogin == null) {
              throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
          }
        }
        10 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          seenErrorMessage = true
        }
        11 -> {
          // Success is the only Boolean read through the qualified adapter, but its null check is
          // the same as for the other Booleans.
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
          if (isSuccess == null) {
              throw Util.unexpectedNull("isSuccess", "Success", reader)
          }
        }
        12 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seenSeamlessLoginData = true
        }
        13 -> {
          selectedCustomerPermissions =
              nullableCustomerPermissionItemAdapter.fromJson(reader)
          seenSelectedCustomerPermissions = true
        }
        14 -> {
          tokenStatus = intAdapter.fromJson(reader)
          if (tokenStatus == null) {
              throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
          }
        }
        15 -> {
          // The JSON key TokenRedirectUrl is stored in the urlToken property.
          urlToken = nullableStringAdapter.fromJson(reader)
          seenUrlToken = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the unmatched name, so both the name and its
          // value must be skipped to reach the next key.
          reader.skipValue()
        }
      }
    }
    // Fails if the object has not been fully consumed, which the loop above guarantees by reading
    // or skipping every member.
    reader.endObject()
    // Values are applied onto a response built by its no-argument constructor, so anything not
    // assigned below keeps that constructor's value.
    return GetThermostatSchedulesResponse().apply {
      // With no TemperatureMode key, the local stays null and the constructor's default remains;
      // with "TemperatureMode": 3, the property becomes 3.
      this.temperatureMode = temperatureMode ?: this.temperatureMode
      this.isTwoDay = isTwoDay ?: this.isTwoDay
      // Unlike the non-null fields, a key present with null clears the property here, while an
      // absent key leaves the constructor's value.
      if (seenThermostatScheduleTransitionsList) {
          this.thermostatScheduleTransitionsList = thermostatScheduleTransitionsList
      }
      if (seenTemplate24) {
          this.template24ScheduleTransitionList = thermostatScheduleTemplateTwoDayFourSetpoint
      }
      if (seenTemplate74) {
          this.template74ScheduleTransitionList = thermostatScheduleTemplateSevenDayFourSetpoint
      }
      if (seenTemplate72) {
          this.template72ScheduleTransitionList = thermostatScheduleTemplateSevenDayTwoSetpoint
      }
      if (seenTemplate22) {
          this.template22ScheduleTransitionList = thermostatScheduleTemplateTwoDayTwoSetpoint
      }
      this.isValidThermostat = isValidThermostat ?: this.isValidThermostat
      this.deviceId = deviceId ?: this.deviceId
      this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
      if (seenErrorMessage) {
          this.errorMessage = errorMessage
      }
      this.isSuccess = isSuccess ?: this.isSuccess
      if (seenSeamlessLoginData) {
          this.seamlessLoginData = seamlessLoginData
      }
      if (seenSelectedCustomerPermissions) {
          this.selectedCustomerPermissions = selectedCustomerPermissions
      }
      this.tokenStatus = tokenStatus ?: this.tokenStatus
      if (seenUrlToken) {
          this.urlToken = urlToken
      }
    }
  }

  /**
   * Emits all sixteen keys each time, in the order of the options list, using the same delegate
   * adapters that fromJson uses.
   */
  override fun toJson(writer: JsonWriter, value_: GetThermostatSchedulesResponse?) {
    // A null response cannot be written as an object; nullSafe() on this adapter writes a JSON
    // null for it instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The keys written here must match the names in options for a round trip through fromJson to
    // restore the same properties.
    writer.name("TemperatureMode")
    intAdapter.toJson(writer, value_.temperatureMode)
    writer.name("IsTwoDay")
    booleanAdapter.toJson(writer, value_.isTwoDay)
    writer.name("ThermostatScheduleTransitionsList")
    nullableListOfThermostatScheduleTransitionItemAdapter.toJson(writer,
        value_.thermostatScheduleTransitionsList)
    writer.name("ThermostatScheduleTemplateTwoDayFourSetpoint")
    nullableListOfThermostatScheduleTransitionItemAdapter.toJson(writer,
        value_.template24ScheduleTransitionList)
    writer.name("ThermostatScheduleTemplateSevenDayFourSetpoint")
    nullableListOfThermostatScheduleTransitionItemAdapter.toJson(writer,
        value_.template74ScheduleTransitionList)
    writer.name("ThermostatScheduleTemplateSevenDayTwoSetpoint")
    nullableListOfThermostatScheduleTransitionItemAdapter.toJson(writer,
        value_.template72ScheduleTransitionList)
    writer.name("ThermostatScheduleTemplateTwoDayTwoSetpoint")
    nullableListOfThermostatScheduleTransitionItemAdapter.toJson(writer,
        value_.template22ScheduleTransitionList)
    writer.name("ValidThermostat")
    booleanAdapter.toJson(writer, value_.isValidThermostat)
    writer.name("DeviceId")
    intAdapter.toJson(writer, value_.deviceId)
    writer.name("DidSeamlesslyLogin")
    booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("Success")
    // Writing Success goes through the qualified adapter so that fromJson can read back the same
    // representation.
    booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("SeamlessLoginData")
    nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
    writer.name("SelectedCustomerPermissions")
    nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
    writer.name("TokenStatus")
    intAdapter.toJson(writer, value_.tokenStatus)
    // urlToken goes out under TokenRedirectUrl, the key that branch 15 reads it from.
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value_.urlToken)
    writer.endObject()
  }
}
