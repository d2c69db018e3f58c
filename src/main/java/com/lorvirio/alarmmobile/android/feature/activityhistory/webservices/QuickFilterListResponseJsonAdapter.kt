/*
 * Converts QuickFilterListResponse objects to and from JSON with Moshi. The quick filter list is
 * the only constructor parameter, and the seven other keys map to properties assigned after
 * construction. fromJson reads each key into a local, tracks only QuickFilters in a mask, and
 * keeps a flag per nullable property so a key sent as null can be told apart from an absent one.
 * The plain-constructor path and the reflective-constructor path then apply the same property
 * assignments.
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
import java.lang.reflect.Constructor

class QuickFilterListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickFilterListResponse>() {
  /**
   * selectName indices follow this order. The key "TokenRedirectUrl" is stored in the urlToken
   * property in both directions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("QuickFilters",
      "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
      "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

  private val listOfQuickFilterItemAdapter: JsonAdapter<List<QuickFilterItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuickFilterItem::class.java),
      emptySet(), "quickFilters")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Success is read and written through the adapter Moshi has registered for the
   * ForceStringToBoolean qualifier, not the plain Boolean adapter used for DidSeamlesslyLogin.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()),
      "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "tokenStatus")

  /**
   * Caches the reflective constructor after its first lookup. A concurrent first lookup only
   * repeats the work with an equivalent Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<QuickFilterListResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuickFilterListResponse)"

  override fun fromJson(reader: JsonReader): QuickFilterListResponse {
    // For the non-null properties, a local still null after the loop means the key never appeared,
    // because a JSON null for them throws.
    var quickFilters: List<QuickFilterItem>? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var tokenStatus: Int? = null
    var urlToken: String? = null

    // These flags record that a nullable key was present, even with a null value, so the object's
    // starting value is replaced only then. For example, {"QuickFilters":[],"ErrorMessage":null}
    // sets errorMessage to null, while leaving ErrorMessage out keeps the value the object was
    // built with.
    var isNulled_errorMessage = false
    var isNulled_seamlessLoginData = false
    var isNulled_selectedCustomerPermissions = false
    var isNulled_urlToken = false

    // Only bit 0, for QuickFilters, is ever cleared, because the other keys are not constructor
    // parameters and need no default handling.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          val _value = listOfQuickFilterItemAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("quickFilters", "QuickFilters", reader)
          } else {
            quickFilters = _value
          }
          mask = mask and (1.inv())
        }

        1 -> {
          // No mask bit is cleared here. A missing DidSeamlesslyLogin is handled after
          // construction by keeping the property's current value.
          val _value = booleanAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
          } else {
            didSeamlesslyLogin = _value
          }
        }

        2 -> {
          val _value = nullableStringAdapter.fromJson(reader)
          errorMessage = _value
          isNulled_errorMessage = true
        }

        3 -> {
          val _value = booleanAtForceStringToBooleanAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("isSuccess", "Success", reader)
          } else {
            isSuccess = _value
          }
        }

        4 -> {
          val _value = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginData = _value
          isNulled_seamlessLoginData = true
        }

        5 -> {
          val _value = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissions = _value
          isNulled_selectedCustomerPermissions = true
        }

        6 -> {
          val _value = intAdapter.fromJson(reader)
          if (_value == null) {
            throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
          } else {
            tokenStatus = _value
          }
        }

        7 -> {
          val _value = nullableStringAdapter.fromJson(reader)
          urlToken = _value
          isNulled_urlToken = true
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so QuickFilters was read and is non-null. A body without
    // QuickFilters leaves the mask at -1 and goes to the else branch, where the constructor
    // supplies the list's default.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val result = QuickFilterListResponse(
          quickFilters = quickFilters!!
      )
      // The Elvis operator keeps the constructed value when the key was absent. The else branch
      // repeats these same assignments, so any change to property handling must be made in both
      // branches.
      result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
      if (isNulled_errorMessage) {
        result.errorMessage = errorMessage
      }
      result.isSuccess = isSuccess ?: result.isSuccess
      if (isNulled_seamlessLoginData) {
        result.seamlessLoginData = seamlessLoginData
      }
      if (isNulled_selectedCustomerPermissions) {
        result.selectedCustomerPermissions = selectedCustomerPermissions
      }
      result.tokenStatus = tokenStatus ?: result.tokenStatus
      if (isNulled_urlToken) {
        result.urlToken = urlToken
      }
      return result
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<QuickFilterListResponse> = this.constructorRef ?:
          QuickFilterListResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments are the list (null and ignored when bit 0 is set), the mask, and null for
      // the marker parameter, which only makes this constructor's signature distinct.
      val result = localConstructor.newInstance(quickFilters, mask, null)
      result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
      if (isNulled_errorMessage) {
        result.errorMessage = errorMessage
      }
      result.isSuccess = isSuccess ?: result.isSuccess
      if (isNulled_seamlessLoginData) {
        result.seamlessLoginData = seamlessLoginData
      }
      if (isNulled_selectedCustomerPermissions) {
        result.selectedCustomerPermissions = selectedCustomerPermissions
      }
      result.tokenStatus = tokenStatus ?: result.tokenStatus
      if (isNulled_urlToken) {
        result.urlToken = urlToken
      }
      return result
    }
  }

  /**
   * Writes all eight keys in options order, with the nullable properties going through adapters
   * that accept null. A null response object is rejected, and the nullSafe() wrapper is the way to
   * write one.
   */
  override fun toJson(writer: JsonWriter, value_: QuickFilterListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("QuickFilters")
    listOfQuickFilterItemAdapter.toJson(writer, value_.quickFilters)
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
