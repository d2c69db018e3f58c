/*
 * Converts between JSON and GetEntryExitDelayResponse for Moshi, covering the six delay keys and
 * seven keys stored on BaseResponse properties. fromJson gathers values by key and builds the
 * object, using the defaults-taking constructor when any delay was unread. It then writes the
 * remaining fields onto the result. toJson writes all thirteen keys in a fixed order, and the
 * options list, the branch indexes in fromJson and the mask bits must stay aligned.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetEntryExitDelayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetEntryExitDelayResponse>() {
  /**
   * Indexes 0 to 5 are the constructor's delay parameters and 6 to 12 are base-class properties.
   * selectName returns the position in this list, so reordering it remaps every branch in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EntryDelay1", "EntryDelay2",
      "ExitDelay", "EntryDelay1Stay", "EntryDelay2Stay", "ExitDelayStay", "DidSeamlesslyLogin",
      "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
      "TokenRedirectUrl")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "entryDelay1")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Success is read and written with the adapter Moshi resolves for the ForceStringToBoolean
   * qualifier, not the plain boolean adapter above.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType,
      setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "tokenStatus")

  @Volatile
  private var constructorRef: Constructor<GetEntryExitDelayResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"GetEntryExitDelayResponse"})"

  override fun fromJson(reader: JsonReader): GetEntryExitDelayResponse {
    var entryDelay1: Long? = 0
    var entryDelay2: Long? = 0
    var exitDelay: Long? = 0
    var entryDelay1Stay: Long? = 0
    var entryDelay2Stay: Long? = 0
    var exitDelayStay: Long? = 0
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var tokenRedirectUrl: String? = null
    // Each set bit means the matching delay parameter was not read. Reading key index n clears bit
    // n for n from 0 to 5, while bits 6 and up stay set.
    var mask0 = -1
    // These flags let an explicit JSON null overwrite a nullable base property, while a missing
    // key keeps the value the object had after construction.
    var errorMessageSet4 = false
    var seamlessLoginDataSet5 = false
    var selectedCustomerPermissionsSet6 = false
    var tokenRedirectUrlSet12 = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-nullable property throws an error naming both the
          // property and its key; it does not fall back to the default.
          entryDelay1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryDelay1",
              "EntryDelay1", reader)
          // Clears bit 0, so -1 becomes 0xfffffffe and marks EntryDelay1 as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          entryDelay2 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryDelay2",
              "EntryDelay2", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          exitDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exitDelay",
              "ExitDelay", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          entryDelay1Stay = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("entryDelay1Stay", "EntryDelay1Stay", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          entryDelay2Stay = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("entryDelay2Stay", "EntryDelay2Stay", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          exitDelayStay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exitDelayStay",
              "ExitDelayStay", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // Non-nullable base properties need no flag: null can only mean the key was absent,
          // because a JSON null throws.
          didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        }
        7 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet4 = true
        }
        8 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSuccess", "Success", reader)
        }
        9 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet5 = true
        }
        10 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet6 = true
        }
        11 -> {
          tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
              "TokenStatus", reader)
        }
        12 -> {
          tokenRedirectUrl = nullableStringAdapter.fromJson(reader)
          tokenRedirectUrlSet12 = true
        }
      }
    }
    reader.endObject()
    val result: GetEntryExitDelayResponse
    // 0xffffffc0 is -1 with bits 0 to 5 cleared. It is reached only when all six delay keys
    // appeared, in any order, repeats included.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be called directly.
      result = GetEntryExitDelayResponse(
          entryDelay1 = entryDelay1 ?: 0L,
          entryDelay2 = entryDelay2 ?: 0L,
          exitDelay = exitDelay ?: 0L,
          entryDelay1Stay = entryDelay1Stay ?: 0L,
          entryDelay2Stay = entryDelay2Stay ?: 0L,
          exitDelayStay = exitDelayStay ?: 0L)
    } else {
      // Kotlin's defaults constructor takes the six values, then an int mask and a
      // DefaultConstructorMarker, for which null is passed.
      val localConstructor: Constructor<GetEntryExitDelayResponse> = this.constructorRef ?:
          GetEntryExitDelayResponse::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: if only EntryDelay1 and ExitDelay were read, mask0 is 0xfffffffa. Bits 1, 3, 4
      // and 5 then make the constructor use its 0 defaults for the other four delays and ignore
      // the zeros passed for them.
      result = localConstructor.newInstance(
          entryDelay1,
          entryDelay2,
          exitDelay,
          entryDelay1Stay,
          entryDelay2Stay,
          exitDelayStay,
          mask0,
          null)
    }
    // Base-class properties are not constructor parameters, so they are assigned after
    // construction.
    result.apply {
      this.didSeamlesslyLogin = didSeamlesslyLogin ?:
          this.didSeamlesslyLogin
      if (errorMessageSet4) {
        this.errorMessage = errorMessage
      }
      this.isSuccess = isSuccess ?: this.isSuccess
      if (seamlessLoginDataSet5) {
        this.seamlessLoginData = seamlessLoginData
      }
      if (selectedCustomerPermissionsSet6) {
        this.selectedCustomerPermissions = selectedCustomerPermissions
      }
      this.tokenStatus = tokenStatus ?: this.tokenStatus
      if (tokenRedirectUrlSet12) {
        // The TokenRedirectUrl key maps onto the urlToken property, and toJson writes it back
        // under the same key.
        this.urlToken = tokenRedirectUrl
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetEntryExitDelayResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under the same JSON names fromJson reads, so this adapter can parse its own
    // output back.
    writer.beginObject()
    writer.name("EntryDelay1")
    longAdapter.toJson(writer, value_.entryDelay1)
    writer.name("EntryDelay2")
    longAdapter.toJson(writer, value_.entryDelay2)
    writer.name("ExitDelay")
    longAdapter.toJson(writer, value_.exitDelay)
    writer.name("EntryDelay1Stay")
    longAdapter.toJson(writer, value_.entryDelay1Stay)
    writer.name("EntryDelay2Stay")
    longAdapter.toJson(writer, value_.entryDelay2Stay)
    writer.name("ExitDelayStay")
    longAdapter.toJson(writer, value_.exitDelayStay)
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
