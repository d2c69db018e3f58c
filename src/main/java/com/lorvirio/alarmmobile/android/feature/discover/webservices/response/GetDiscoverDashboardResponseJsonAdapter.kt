/*
 * Converts the discover dashboard response to and from JSON with Moshi. fromJson matches each name
 * against options, reads its value into a local with the adapter for its type, and skips unknown
 * names. It then builds the response with the plain constructor when articleGroupList was present,
 * or through the defaults constructor otherwise, and finally copies over only the common response
 * fields that appeared. toJson writes all eight names in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.discover.webservices.response

import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem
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

@Suppress("unused", "ClassName", "RedundantVisibilityModifier")
public class GetDiscoverDashboardResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetDiscoverDashboardResponse>() {
  /**
   * Each name's position here is the case number selectName returns in fromJson, so this order
   * must match the when branches. Names are matched as spelled, so the key is "Success" and not
   * "isSuccess".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleGroupList",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val listOfDiscoverArticleGroupItemAdapter: JsonAdapter<List<DiscoverArticleGroupItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DiscoverArticleGroupItem::class.java),
      emptySet(), "articleGroupList")

  /**
   * Shared by every plain Boolean field; a JSON null read through it becomes null, which fromJson
   * then turns into an unexpectedNull error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

  /**
   * Serves both ErrorMessage and TokenRedirectUrl, and accepts an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "errorMessage")

  /**
   * The ForceStringToBoolean qualifier makes Moshi choose the adapter registered for that
   * annotation instead of the plain Boolean one.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

  @Volatile
  private var constructorRef: Constructor<GetDiscoverDashboardResponse>? = null

  public override fun toString(): String =
      buildString(50) {
        append("GeneratedJsonAdapter(").append("GetDiscoverDashboardResponse").append(')')
      }

  public override
      fun fromJson(reader: JsonReader): GetDiscoverDashboardResponse {
    // A null local means the key was absent; the *Set flags tell an absent nullable field from one
    // sent as null.
    var articleGroupList: List<DiscoverArticleGroupItem>? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var errorMessageSet: Boolean = false
    var success: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet: Boolean = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet: Boolean = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var urlTokenSet: Boolean = false
    // Bit 0 cleared when articleGroupList was read; otherwise its default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null list is rejected, naming both the property and the JSON key in the
          // error.
          articleGroupList = listOfDiscoverArticleGroupItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("articleGroupList", "articleGroupList", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
        2 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        3 -> success = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isSuccess", "Success", reader)
        4 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        5 -> {
          selectedCustomerPermissions =
              nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        // The Int field follows the same rule as the Booleans: it may be absent, but a JSON null
        // is rejected.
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
    val result: GetDiscoverDashboardResponse
    // Only bit 0 is ever cleared, so this holds exactly when articleGroupList was read: -1
    // (0xffffffff) with bit 0 cleared is 0xfffffffe. Any other mask means articleGroupList must
    // take its default value.
    if (mask0 == 0xfffffffe.toInt()) {
      result = GetDiscoverDashboardResponse(
          articleGroupList = articleGroupList as List<DiscoverArticleGroupItem>
      )
    } else {
      val localConstructor: Constructor<GetDiscoverDashboardResponse> =
          this.constructorRef ?: GetDiscoverDashboardResponse::class.java.getDeclaredConstructor(
              List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set bit 0 in mask0 tells the defaults constructor to ignore the null articleGroupList
      // passed here and use its default. The trailing null fills the marker parameter.
      result = localConstructor.newInstance(articleGroupList, mask0, null)
    }
    // Absent fields keep the constructor's values; for example, JSON without "DidSeamlesslyLogin"
    // leaves result.didSeamlesslyLogin unchanged.
    result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
    // The flag lets an explicit null clear errorMessage, while a missing key leaves it as
    // constructed.
    if (errorMessageSet) {
      result.errorMessage = errorMessage
    }
    result.isSuccess = success ?: result.isSuccess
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

  public override fun toJson(writer: JsonWriter, value: GetDiscoverDashboardResponse?): Unit {
    // A null value is refused here; callers that need to write null must use the null-safe wrapper
    // the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written with the same spelling as options, so output from this method reads back
    // into the same fields.
    writer.beginObject()
    writer.name("articleGroupList")
    listOfDiscoverArticleGroupItemAdapter.toJson(writer, value.articleGroupList)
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
