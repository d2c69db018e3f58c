/*
 * Converts between QuickFilterResponse objects and their JSON form with Moshi, using child
 * adapters fetched once from the Moshi instance when the adapter is built. fromJson accepts keys
 * in any order and rejects null for the non-nullable ones. It tracks the eight constructor
 * arguments in a bit mask, so any that are missing fall back to the class defaults through
 * Kotlin's synthetic defaults constructor. The other properties are assigned after construction,
 * and only when their key was present. toJson writes all fifteen keys in one fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuickFilterResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuickFilterResponse>() {
  /**
   * selectName returns an index into this list, so this order must match the case numbers in
   * fromJson. Names are matched exactly, and a name that is not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "QuickFilterId",
      "Description",
      "DeviceTypes",
      "EventTypes",
      "DeviceIds",
      "DaysBack",
      "ContactIds",
      "UserTypes",
      "DidSeamlesslyLogin",
      "ErrorMessage",
      "Success",
      "SeamlessLoginData",
      "SelectedCustomerPermissions",
      "TokenStatus",
      "TokenRedirectUrl"
  )

  /**
   * The third argument only names the property in Moshi's lookup error messages. QuickFilterId,
   * DaysBack and TokenStatus all share this adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "quickFilterId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "didSeamlesslyLogin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  /**
   * Requested with the ForceStringToBoolean qualifier, so Moshi returns the adapter registered for
   * that annotation instead of the plain boolean one. Building this class fails if no such adapter
   * is registered.
   */
  private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()),
          "isSuccess")

  private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
      moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

  private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
      moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

  @Volatile
  private var constructorRef: Constructor<QuickFilterResponse>? = null

  /**
   * A capacity of 41 is the exact length of GeneratedJsonAdapter(QuickFilterResponse).
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("QuickFilterResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): QuickFilterResponse {
    // The Int arguments start at 0 rather than null because the reflective constructor takes
    // primitive ints and cannot unbox null. The 0 is ignored whenever the matching mask bit stays
    // set.
    var quickFilterId: Int? = 0
    var description: String? = null
    var deviceTypes: String? = null
    var eventTypes: String? = null
    var deviceIds: String? = null
    var daysBack: Int? = 0
    var contactIds: String? = null
    var userTypes: String? = null
    var didSeamlesslyLogin: Boolean? = null
    var errorMessage: String? = null
    var errorMessageSet = false
    var isSuccess: Boolean? = null
    var seamlessLoginData: SeamlessLoginData? = null
    var seamlessLoginDataSet = false
    var selectedCustomerPermissions: CustomerPermissionItem? = null
    var selectedCustomerPermissionsSet = false
    var tokenStatus: Int? = null
    var urlToken: String? = null
    var urlTokenSet = false
    // All 32 bits start set, and each constructor argument that is read clears its own bit: bits 0
    // to 7, in parameter order.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for any non-nullable key throws a JsonDataException that names
          // both the property and the JSON key.
          quickFilterId = intAdapter.fromJson(reader)
          if (quickFilterId == null) {
            throw Util.unexpectedNull("quickFilterId", "QuickFilterId", reader)
          }

          // Clearing bit 0 marks QuickFilterId as present. DaysBack, the sixth parameter, clears
          // bit 5 with 0xffffffdf.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "Description", reader)
          }

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          deviceTypes = stringAdapter.fromJson(reader)
          if (deviceTypes == null) {
            throw Util.unexpectedNull("deviceTypes", "DeviceTypes", reader)
          }

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          eventTypes = stringAdapter.fromJson(reader)
          if (eventTypes == null) {
            throw Util.unexpectedNull("eventTypes", "EventTypes", reader)
          }

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          deviceIds = stringAdapter.fromJson(reader)
          if (deviceIds == null) {
            throw Util.unexpectedNull("deviceIds", "DeviceIds", reader)
          }

          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          daysBack = intAdapter.fromJson(reader)
          if (daysBack == null) {
            throw Util.unexpectedNull("daysBack", "DaysBack", reader)
          }

          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          contactIds = stringAdapter.fromJson(reader)
          if (contactIds == null) {
            throw Util.unexpectedNull("contactIds", "ContactIds", reader)
          }

          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          userTypes = stringAdapter.fromJson(reader)
          if (userTypes == null) {
            throw Util.unexpectedNull("userTypes", "UserTypes", reader)
          }

          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // DidSeamlesslyLogin is not a constructor parameter, so it clears no mask bit and is
        // applied after construction.
        8 -> {
          didSeamlesslyLogin = booleanAdapter.fromJson(reader)
          if (didSeamlesslyLogin == null) {
            throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
          }

        }
        9 -> {
          // Null is accepted here. The Set flag records that the key appeared, so an explicit JSON
          // null still overwrites the property, while a missing key leaves the object's default.
          errorMessage = nullableStringAdapter.fromJson(reader)
          errorMessageSet = true
        }
        10 -> {
          isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
          if (isSuccess == null) {
            throw Util.unexpectedNull("isSuccess", "Success", reader)
          }

        }
        11 -> {
          seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
          seamlessLoginDataSet = true
        }
        12 -> {
          selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
          selectedCustomerPermissionsSet = true
        }
        13 -> {
          tokenStatus = intAdapter.fromJson(reader)
          if (tokenStatus == null) {
            throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
          }

        }
        14 -> {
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
    val result: QuickFilterResponse
    // -256 is 0xFFFFFF00, meaning bits 0 to 7 are all cleared. If only QuickFilterId and
    // Description were read, mask0 is -4, so the reflective path runs and the six bits still set
    // tell it to use the defaults for the rest.
    if (mask0 == -256) {
      // All parameters with defaults are set, invoke the constructor directly
      result = QuickFilterResponse(
          quickFilterId!!,
          description!!,
          deviceTypes!!,
          eventTypes!!,
          deviceIds!!,
          daysBack!!,
          contactIds!!,
          userTypes!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default primitive values)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<QuickFilterResponse> = this.constructorRef ?: QuickFilterResponse::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments are the eight values, then the mask, then null for the
      // DefaultConstructorMarker slot.
      result = localConstructor.newInstance(
          quickFilterId,
          description,
          deviceTypes,
          eventTypes,
          deviceIds,
          daysBack,
          contactIds,
          userTypes,
          mask0,
          null
      )
    }
    // A non-null check is enough for the Boolean and Int properties because their branches throw
    // on null, so non-null means the key was read.
    return result.apply {
      if (didSeamlesslyLogin != null) {
        this.didSeamlesslyLogin = didSeamlesslyLogin
      }
      if (errorMessageSet) {
        this.errorMessage = errorMessage
      }
      if (isSuccess != null) {
        this.isSuccess = isSuccess
      }
      if (seamlessLoginDataSet) {
        this.seamlessLoginData = seamlessLoginData
      }
      if (selectedCustomerPermissionsSet) {
        this.selectedCustomerPermissions = selectedCustomerPermissions
      }
      if (tokenStatus != null) {
        this.tokenStatus = tokenStatus
      }
      if (urlTokenSet) {
        this.urlToken = urlToken
      }
    }
  }

  /**
   * Every property is written, nullable ones included. TokenRedirectUrl is written from urlToken,
   * the reverse of how it is read.
   */
  override fun toJson(writer: JsonWriter, value_: QuickFilterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("QuickFilterId")
    intAdapter.toJson(writer, value_.quickFilterId)
    writer.name("Description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("DeviceTypes")
    stringAdapter.toJson(writer, value_.deviceTypes)
    writer.name("EventTypes")
    stringAdapter.toJson(writer, value_.eventTypes)
    writer.name("DeviceIds")
    stringAdapter.toJson(writer, value_.deviceIds)
    writer.name("DaysBack")
    intAdapter.toJson(writer, value_.daysBack)
    writer.name("ContactIds")
    stringAdapter.toJson(writer, value_.contactIds)
    writer.name("UserTypes")
    stringAdapter.toJson(writer, value_.userTypes)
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
