/*
 * Converts GetAlarmAssessmentInfoResponse to and from JSON with Moshi, using one delegate adapter
 * per property type. fromJson reads the known keys into locals and builds the object from
 * AlarmAssessmentInfo alone. It then assigns the other seven properties through their setters.
 * Flags record which keys appeared, so a missing key leaves the object's own initial value in
 * place. toJson writes all eight keys in a fixed order.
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

class GetAlarmAssessmentInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAlarmAssessmentInfoResponse>() {
  @Volatile
  private var constructorRef: Constructor<GetAlarmAssessmentInfoResponse>? = null

  /**
   * The position of each name is the index selectName returns in fromJson, so reordering these
   * names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AlarmAssessmentInfo",
      "DidSeamlesslyLogin",
      "ErrorMessage",
      "Success",
      "SeamlessLoginData",
      "SelectedCustomerPermissions",
      "TokenStatus",
      "TokenRedirectUrl")

  private val nullableAlarmAssessmentInfoAdapter: JsonAdapter<AlarmAssessmentInfo?> =
      moshi.adapter<AlarmAssessmentInfo?>(AlarmAssessmentInfo::class.java, emptySet(),
      "alarmAssessmentInfo")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

  /**
   * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "errorMessage")

  /**
   * Looked up with the ForceStringToBoolean qualifier, so Success is read and written by the
   * adapter registered for that qualifier rather than by booleanAdapter.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java, emptySet(),
      "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

  /**
   * The capacity of 52 is only a buffer size hint for this fixed text.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetAlarmAssessmentInfoResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetAlarmAssessmentInfoResponse {
    // Each local stays null when its key is absent. The non-null properties then fall back to the
    // instance's current value through the elvis assignments below.
    var alarmAssessmentInfo: AlarmAssessmentInfo? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlToken: String? = null
    // Constructor default mask: a cleared bit means the parameter was read
    var mask0 = -1
    // Tracks which nullable setter properties were present in the JSON
    var presentFlags = 0
    var isUrlTokenPresent = false
    var isErrorMessagePresent = false
    reader.beginObject()

    while (reader.hasNext()) {
      // Keys are matched by exact name. When a key appears twice, the later value overwrites the
      // earlier one.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          alarmAssessmentInfo = this.nullableAlarmAssessmentInfoAdapter.fromJson(reader)
          // -1 and -2 gives -2, which clears bit 0 to mark the only constructor parameter as read.
          mask0 = mask0 and -2
        }
        1 -> {
          // An explicit JSON null for a non-null property throws a JsonDataException naming both
          // the property and the JSON key.
          didSeamlesslyLogin = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("didSeamlesslyLogin",
              "DidSeamlesslyLogin", reader)
        }
        2 -> {
          errorMessage = this.nullableStringAdapter.fromJson(reader)
          isErrorMessagePresent = true
        }
        3 -> {
          isSuccess = this.booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSuccess", "Success", reader)
        }
        4 -> {
          seamlessLoginData = this.nullableSeamlessLoginDataAdapter.fromJson(reader)
          // Bit 16 is set even when the value is null. An explicit null therefore overwrites the
          // property, while a missing key keeps its initial value.
          presentFlags = presentFlags or 16
        }
        5 -> {
          selectedCustomerPermissions = this.nullableCustomerPermissionItemAdapter.fromJson(reader)
          presentFlags = presentFlags or 32
        }
        6 -> {
          tokenStatus = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
              "TokenStatus", reader)
        }
        7 -> {
          urlToken = this.nullableStringAdapter.fromJson(reader)
          isUrlTokenPresent = true
        }
      }
    }

    reader.endObject()
    // mask0 is -2 only when AlarmAssessmentInfo was present. In that case the public constructor
    // receives the read value, which may be null. Otherwise mask0 stays -1 and the defaults
    // constructor below is used.
    if (mask0 == -2) {
      val response = GetAlarmAssessmentInfoResponse(alarmAssessmentInfo)
      response.didSeamlesslyLogin = didSeamlesslyLogin ?: response.didSeamlesslyLogin
      if (isErrorMessagePresent) {
        response.errorMessage = errorMessage
      }

      response.isSuccess = isSuccess ?: response.isSuccess
      if ((presentFlags and 16) != 0) {
        response.seamlessLoginData = seamlessLoginData
      }

      if ((presentFlags and 32) != 0) {
        response.selectedCustomerPermissions = selectedCustomerPermissions
      }

      response.tokenStatus = tokenStatus ?: response.tokenStatus
      if (isUrlTokenPresent) {
        response.urlToken = urlToken
      }

      return response
    }

    // Kotlin emits this extra constructor for classes with default arguments: it takes the
    // parameters plus an int mask and a DefaultConstructorMarker, and each set bit means that
    // parameter takes its default.
    val localConstructor: Constructor<GetAlarmAssessmentInfoResponse> =
        this.constructorRef ?: GetAlarmAssessmentInfoResponse::class.java.getDeclaredConstructor(AlarmAssessmentInfo::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it }

    val args = arrayOfNulls<Any>(3)
    args[0] = alarmAssessmentInfo
    // With mask -1, bit 0 is set, so args[0] (null here) is ignored and the declared default for
    // alarmAssessmentInfo is used. args[2] fills the marker slot with null.
    args[1] = mask0
    args[2] = null

    val localResponse = localConstructor.newInstance(*args)

    // These are the same setter assignments as in the direct-constructor path above, so any change
    // must be made in both branches.
    localResponse.didSeamlesslyLogin = didSeamlesslyLogin ?: localResponse.didSeamlesslyLogin
    if (isErrorMessagePresent) {
      localResponse.errorMessage = errorMessage
    }

    localResponse.isSuccess = isSuccess ?: localResponse.isSuccess
    if ((presentFlags and 16) != 0) {
      localResponse.seamlessLoginData = seamlessLoginData
    }

    if ((presentFlags and 32) != 0) {
      localResponse.selectedCustomerPermissions = selectedCustomerPermissions
    }

    localResponse.tokenStatus = tokenStatus ?: localResponse.tokenStatus
    if (isUrlTokenPresent) {
      localResponse.urlToken = urlToken
    }

    return localResponse
  }

  /**
   * Every property is written under the same key fromJson reads, with urlToken written under
   * TokenRedirectUrl. Null properties are handed to their nullable adapters rather than skipped
   * here.
   */
  override fun toJson(writer: JsonWriter, value_: GetAlarmAssessmentInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("AlarmAssessmentInfo")
      this.nullableAlarmAssessmentInfoAdapter.toJson(writer, value_.alarmAssessmentInfo)
      writer.name("DidSeamlesslyLogin")
      this.booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
      writer.name("ErrorMessage")
      this.nullableStringAdapter.toJson(writer, value_.errorMessage)
      writer.name("Success")
      this.booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
      writer.name("SeamlessLoginData")
      this.nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
      writer.name("SelectedCustomerPermissions")
      this.nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
      writer.name("TokenStatus")
      this.intAdapter.toJson(writer, value_.tokenStatus)
      writer.name("TokenRedirectUrl")
      this.nullableStringAdapter.toJson(writer, value_.urlToken)
      writer.endObject()
    }
  }
}
