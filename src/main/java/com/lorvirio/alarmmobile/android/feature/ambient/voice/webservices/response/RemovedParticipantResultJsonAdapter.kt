/*
 * Converts between JSON and RemovedParticipantResult, covering its own status and statusMessage
 * plus seven more names whose values are assigned onto the object after it is built. fromJson uses
 * mask0 to note whether status arrived, which picks either the primary constructor or a cached
 * reflective one that applies the default. It uses mask1 to note which nullable extras appeared,
 * so an explicit null is kept while an absent name leaves the object's value alone. toJson writes
 * all nine names back in the same order every time.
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

/**
 * A JSON adapter for [RemovedParticipantResult] with Moshi.
 */
public class RemovedParticipantResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemovedParticipantResult>() {
  /**
   * Positions 0 and 1 feed the constructor and 2 to 8 are set on the result afterwards; index
   * order must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "statusMessage",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "statusMessage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Kept apart from booleanAdapter because it carries the ForceStringToBoolean qualifier, and it
   * is used only for "Success".
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, setOf(ForceStringToBoolean()),
      "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java, emptySet(),
      "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "tokenStatus")

  @Volatile
  private var constructorRef: Constructor<RemovedParticipantResult>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RemovedParticipantResult").append(')') }

  public override fun fromJson(reader: JsonReader): RemovedParticipantResult {
    // Starts as false, but that value reaches the constructor only while bit 0 of mask0 is still
    // set, in which case the constructor's own default is used instead.
    var status: Boolean? = false
    var statusMessage: String? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlToken: String? = null
    // Bit 0 of mask0 clears when status is read; mask1 bits 0 to 3 are set when ErrorMessage,
    // SeamlessLoginData, SelectedCustomerPermissions or TokenRedirectUrl appear, even with a null
    // value.
    var mask0 = -1
    var mask1 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 1.inv()
        }
        // Not tracked in a mask, so a missing statusMessage is only caught after the loop, by
        // missingProperty.
        1 -> statusMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusMessage",
            "statusMessage", reader)
        // A null value is rejected; an absent name leaves the local null, and the elvis below then
        // keeps the result's existing value.
        2 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        3 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or 0b1
        }
        4 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isSuccess", "Success", reader)
        5 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          mask1 = mask1 or 0b10
        }
        6 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          mask1 = mask1 or 0b100
        }
        7 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
            "TokenStatus", reader)
        8 -> {
          urlToken = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 or 0b1000
        }
      }
    }
    reader.endObject()
    val result: RemovedParticipantResult
    // -2 is -1 with only bit 0 cleared, meaning status was present; JSON holding only
    // statusMessage leaves mask0 at -1 and uses the reflective constructor.
    if (mask0 == -2) {
      result = RemovedParticipantResult(
          status  as kotlin.Boolean,
          statusMessage ?: throw Util.missingProperty("statusMessage", "statusMessage", reader))
    } else {
      @Suppress("UNCHECKED_CAST") var localConstructor = constructorRef
      if (localConstructor == null) {
        // The Int parameter receives mask0 so the constructor knows which defaulted parameters to
        // fill in; the trailing marker is passed as null.
        localConstructor = RemovedParticipantResult::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      result = localConstructor.newInstance(
          status,
          statusMessage ?: throw Util.missingProperty("statusMessage", "statusMessage", reader),
          mask0,
          null
      )
    }
    // Non-nullable extras fall back to the value the new object already holds when their name was
    // absent.
    result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
    // For example, "ErrorMessage": null sets mask1 to 1, so errorMessage is overwritten with null;
    // without that name the object's value stays.
    if (mask1 and (0b1 shl 0) != 0) {
      result.errorMessage = errorMessage
    }
    result.isSuccess = isSuccess ?: result.isSuccess
    if (mask1 and (0b1 shl 1) != 0) {
      result.seamlessLoginData = seamlessLoginData
    }
    if (mask1 and (0b1 shl 2) != 0) {
      result.selectedCustomerPermissions = selectedCustomerPermissions
    }
    result.tokenStatus = tokenStatus ?: result.tokenStatus
    if (mask1 and (0b1 shl 3) != 0) {
      result.urlToken = urlToken
    }
    return result
  }

  /**
   * participantId is not among the written names, so it is left out of the output.
   */
  public override fun toJson(writer: JsonWriter, value_: RemovedParticipantResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    booleanAdapter.toJson(writer, value_.status)
    writer.name("statusMessage")
    stringAdapter.toJson(writer, value_.statusMessage)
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
