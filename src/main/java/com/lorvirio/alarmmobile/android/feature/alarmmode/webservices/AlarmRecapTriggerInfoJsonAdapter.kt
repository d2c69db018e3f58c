/*
 * Reads and writes AlarmRecapTriggerInfo as JSON through Moshi, covering its two constructor
 * fields and seven inherited BaseResponse properties. fromJson walks the object key by key. It
 * records which constructor fields were seen in a bitmask and which nullable properties were seen
 * in flags, then builds the object and applies the inherited properties afterwards. toJson emits
 * all nine keys in a fixed order. The reflected constructor is cached in a volatile field shared
 * by every call on this adapter.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AlarmRecapTriggerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapTriggerInfo>() {
  /**
   * Each name's position is the case number it reaches in fromJson's when, so reordering these
   * names changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("TimeIntervalUntilTrigger",
      "AlarmDateTimeUtc", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "secondsUntilShow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alarmTimeUtc")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "didSeamlesslyLogin")

  /**
   * Shared by ErrorMessage and TokenRedirectUrl, both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Success goes through an adapter requested with the ForceStringToBoolean qualifier rather than
   * the plain boolean adapter, so Moshi resolves it to whatever adapter is registered for that
   * qualifier.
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

  /**
   * Looked up on first need and reused; volatile so a constructor found on one thread is visible
   * to others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapTriggerInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AlarmRecapTriggerInfo"})"

  override fun fromJson(reader: JsonReader): com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapTriggerInfo {
    // Starts as all ones. Bit 0 is cleared when TimeIntervalUntilTrigger is read and bit 1 when
    // AlarmDateTimeUtc is read, and any bit still set tells the synthetic constructor to use that
    // parameter's default.
    var mask0 = -1
    // When the key is absent this 0.0 never becomes the field value, because bit 0 stays set and
    // the constructor substitutes -1.0.
    var secondsUntilShow: Double? = 0.0
    var alarmTimeUtc: String? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var errorMessage_isSet = false
    var seamlessLoginData_isSet = false
    var selectedCustomerPermissions_isSet = false
    var urlToken_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here instead of falling back to the default.
          secondsUntilShow = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "secondsUntilShow", "TimeIntervalUntilTrigger", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          alarmTimeUtc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "alarmTimeUtc", "AlarmDateTimeUtc", reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // Inherited non-null properties are only assigned after construction, so a missing key
        // just leaves this local null.
        2 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        3 -> {
          // The flag separates an explicit null, which is applied, from an absent key, which
          // leaves the inherited value untouched.
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessage_isSet = true
        }
        4 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isSuccess", "Success", reader)
        5 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginData_isSet = true
        }
        6 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissions_isSet = true
        }
        7 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
            "TokenStatus", reader)
        8 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          urlToken_isSet = true
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapTriggerInfo
    // -4 is binary ...11111100, meaning both bits were cleared; with both keys present, -1 and
    // 0xfffffffe and 0xfffffffd gives -4.
    if (mask0 == -4) {
      // Every constructor parameter was present, so no defaults are needed
      result = com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapTriggerInfo(
          secondsUntilShow as Double,
          alarmTimeUtc as String)
    } else {
      // Missing parameters take their defaults through the synthetic constructor, cached after first lookup
      val localConstructorRef = constructorRef
          ?: com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapTriggerInfo::class.java.getDeclaredConstructor(
          Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Example: only AlarmDateTimeUtc present leaves mask0 at -2, so bit 0 stays set and
      // secondsUntilShow becomes -1.0; the trailing null fills the marker parameter.
      result = localConstructorRef.newInstance(secondsUntilShow, alarmTimeUtc, mask0, null)
    }

        result.apply {
          // A missing key falls back to the value the object already holds after construction.
          this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
        }

        if(errorMessage_isSet)
          result.errorMessage = errorMessage

        result.apply {
          this.isSuccess = isSuccess ?: this.isSuccess
        }

        if(seamlessLoginData_isSet)
          result.seamlessLoginData = seamlessLoginData

        if(selectedCustomerPermissions_isSet)
          result.selectedCustomerPermissions = selectedCustomerPermissions

        result.apply {
          this.tokenStatus = tokenStatus ?: this.tokenStatus
        }

        if(urlToken_isSet)
          result.urlToken = urlToken

        return result
  }

  /**
   * Writes every key in the same order as the options list and passes nulls to the nullable
   * adapters.
   */
  override fun toJson(writer: JsonWriter,
      value_: com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.AlarmRecapTriggerInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TimeIntervalUntilTrigger")
    doubleAdapter.toJson(writer, value_.secondsUntilShow)

    writer.name("AlarmDateTimeUtc")
    stringAdapter.toJson(writer, value_.alarmTimeUtc)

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
    nullableStringAdapter.toJson(writer, value_.urlToken)

    writer.endObject()
  }
}
