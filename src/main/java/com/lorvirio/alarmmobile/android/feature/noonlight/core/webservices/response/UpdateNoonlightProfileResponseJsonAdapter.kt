/*
 * Converts between the JSON body of a profile update reply and UpdateNoonlightProfileResponse with
 * Moshi. fromJson reads the keys into locals in any order, then builds the object. It uses the
 * primary constructor when noonlightProfiles was present, and Kotlin's defaults constructor
 * otherwise. It then assigns the remaining properties. Keys that are absent leave the object's own
 * initial values in place, and toJson writes all eight keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateNoonlightProfileResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateNoonlightProfileResponse>() {
  /**
   * selectName returns the position of the matched key in this list, and the branches 0 to 7 in
   * fromJson depend on it. Adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("noonlightProfiles",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val listOfNoonlightProfileResponseAdapter:
      JsonAdapter<List<NoonlightProfileResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NoonlightProfileResponse::class.java),
      emptySet(), "noonlightProfiles")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorMessage")

  /**
   * The ForceStringToBoolean qualifier makes Moshi supply the adapter registered for that
   * annotation instead of the plain Boolean one. If no such adapter is registered, Moshi fails
   * here when the adapter is built.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(),
      "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
      "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "tokenStatus")

  /**
   * Kotlin's synthetic defaults constructor is looked up by reflection the first time a reply
   * lacks noonlightProfiles, then reused. It is volatile so other threads see the cached
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateNoonlightProfileResponse>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(UpdateNoonlightProfileResponse)"

  /**
   * If a key repeats, its last value wins, and a non-null field sent as JSON null throws a
   * JsonDataException naming the property and the key.
   */
  override fun fromJson(reader: JsonReader): UpdateNoonlightProfileResponse {
    var noonlightProfiles: List<NoonlightProfileResponse>? = null

    var didSeamlesslyLogin: Boolean? = null

    var errorMessage: String? = null
    // The Set flags tell an absent key apart from an explicit JSON null. An explicit null
    // overwrites the property, while a missing key keeps the initial value.
    var errorMessageSet: Boolean = false

    var isSuccess: Boolean? = null

    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet: Boolean = false

    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet: Boolean = false

    var tokenStatus: Int? = null

    var urlToken: String? = null
    var urlTokenSet: Boolean = false

    reader.beginObject()
    // Bit 0 is cleared once noonlightProfiles is read. So -1 means the key never appeared, and
    // 1.inv(), which is -2, means the single constructor argument is known.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          noonlightProfiles = listOfNoonlightProfileResponseAdapter.fromJson(reader)
          if (noonlightProfiles == null) {
            throw Util.unexpectedNull("noonlightProfiles", "noonlightProfiles", reader)
          } 
          mask = mask and 1.inv()
        }
        1 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader)
          if (didSeamlesslyLogin == null) {
            throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
          } 
        }
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        3 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
          if (isSuccess == null) {
            throw Util.unexpectedNull("isSuccess", "Success", reader)
          } 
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
          tokenStatus = intAdapter.fromJson(reader)
          if (tokenStatus == null) {
            throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
          } 
        }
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
    // For example, a body with noonlightProfiles set to an empty array leaves mask at -2 and the
    // plain constructor runs. An empty object leaves it at -1 and takes the defaults path.
    if (mask == 1.inv()) {
      @Suppress("UNCHECKED_CAST")
      val result: UpdateNoonlightProfileResponse =
          UpdateNoonlightProfileResponse(noonlightProfiles as List<NoonlightProfileResponse>)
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
    // With bit 0 still set, the synthetic constructor ignores the null list passed below and uses
    // the declared default.
    val localConstructor: Constructor<UpdateNoonlightProfileResponse> =
        this.constructorRef ?:
        UpdateNoonlightProfileResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot. The assignments that follow
    // repeat those in the fast path above, so a change to one block must be mirrored in the other.
    val result: UpdateNoonlightProfileResponse = localConstructor.newInstance(
        noonlightProfiles,
        mask,
        null)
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

  override fun toJson(writer: JsonWriter, value: UpdateNoonlightProfileResponse?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written each time. Whether null values such as ErrorMessage appear depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("noonlightProfiles")
    listOfNoonlightProfileResponseAdapter.toJson(writer, value.noonlightProfiles)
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
    writer.name("TokenRedirectUrl")
    nullableStringAdapter.toJson(writer, value.urlToken)
    writer.endObject()
  }
}
