/*
 * Converts between JSON and AmbientCareReceiverData, covering its three own fields and seven more
 * that it assigns through the BaseResponse parent. fromJson collects each key's value in a local
 * holder, then applies those values to a new instance, so missing keys keep that instance's
 * defaults. toJson names all ten keys in a fixed order. Non-null fields reject an explicit JSON
 * null. Nullable fields use a separate flag to tell an explicit null apart from an absent key.
 * Each adapter is looked up once from Moshi and reused on every call.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmbientCareReceiverDataJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<AmbientCareReceiverData>() {
    /**
     * Index order here drives the when branches in fromJson, so inserting or reordering a name
     * without renumbering them would route values into the wrong property; "TokenRedirectUrl" is
     * read into urlToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AmbientCareReceiverDeviceRegistrationStatus", "AmbientCareReceiverId",
        "AmbientCareReceiverPermissions", "DidSeamlesslyLogin", "ErrorMessage", "Success",
        "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * This one Int adapter serves the registration status, the id and TokenStatus alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "deviceRegistrationStatus")

    private val ambientCareReceiverPermissionsAdapter: JsonAdapter<AmbientCareReceiverPermissions>
        = moshi.adapter(AmbientCareReceiverPermissions::class.java, emptySet(),
        "ambientCareReceiverPermissions")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    /**
     * Only "Success" goes through the adapter Moshi supplies for the ForceStringToBoolean
     * qualifier; DidSeamlesslyLogin uses the plain Boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(
            com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean()), "isSuccess")

    /**
     * Results of the nullable adapters, this one included, are stored as read, with no
     * unexpectedNull check, so a JSON null becomes a null property.
     */
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?>
        = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter:
        JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
        "selectedCustomerPermissions")

    override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AmbientCareReceiverData").append(')') }

    override fun fromJson(reader: JsonReader): AmbientCareReceiverData {
      var deviceRegistrationStatus: Int? = null
      var ambientCareReceiverId: Int? = null
      var ambientCareReceiverPermissions: AmbientCareReceiverPermissions? = null
      var didSeamlesslyLogin: Boolean? = null
      var errorMessage: String? = null
      // The flags exist because null is a valid decoded value here: errorMessageSet true with
      // errorMessage null means the input held "ErrorMessage": null, which must clear the field
      // rather than keep its default.
      var errorMessageSet = false
      var isSuccess: Boolean? = null
      var seamlessLoginData: SeamlessLoginData? = null
      var seamlessLoginDataSet = false
      var selectedCustomerPermissions: CustomerPermissionItem? = null
      var selectedCustomerPermissionsSet = false
      var tokenStatus: Int? = null
      var tokenRedirectUrl: String? = null
      var tokenRedirectUrlSet = false
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // For non-null fields, a null result aborts the whole parse via Util.unexpectedNull,
          // naming both the property and the JSON key; duplicate keys simply overwrite, so the
          // last occurrence wins.
          0 -> deviceRegistrationStatus = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deviceRegistrationStatus",
              "AmbientCareReceiverDeviceRegistrationStatus", reader)
          1 -> ambientCareReceiverId = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ambientCareReceiverId", "AmbientCareReceiverId", reader)
          2 -> ambientCareReceiverPermissions = ambientCareReceiverPermissionsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ambientCareReceiverPermissions",
              "AmbientCareReceiverPermissions", reader)
          3 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
          4 -> {
            errorMessage = nullableStringAdapter.fromJson(reader)
            errorMessageSet = true
          }
          5 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSuccess", "Success", reader)
          6 -> {
            seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
            seamlessLoginDataSet = true
          }
          7 -> {
            selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
            selectedCustomerPermissionsSet = true
          }
          8 -> tokenStatus = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
          9 -> {
            tokenRedirectUrl = nullableStringAdapter.fromJson(reader)
            tokenRedirectUrlSet = true
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Example: {"AmbientCareReceiverId":7,"ErrorMessage":null} yields ambientCareReceiverId 7,
      // errorMessage null because its flag was set, and a fresh instance's defaults elsewhere,
      // such as deviceRegistrationStatus 0.
      return AmbientCareReceiverData().apply {
        this.deviceRegistrationStatus = deviceRegistrationStatus ?: this.deviceRegistrationStatus
        this.ambientCareReceiverId = ambientCareReceiverId ?: this.ambientCareReceiverId
        this.ambientCareReceiverPermissions = ambientCareReceiverPermissions ?:
            this.ambientCareReceiverPermissions
        this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
        if (errorMessageSet) {
          this.errorMessage = errorMessage
        }
        this.isSuccess = isSuccess ?: this.isSuccess
        if (seamlessLoginDataSet) {
          this.seamlessLoginData = seamlessLoginData
        }
        if (selectedCustomerPermissionsSet) {
          this.selectedCustomerPermissions = selectedCustomerPermissions
        }
        this.tokenStatus = tokenStatus ?: this.tokenStatus
        // The JSON key TokenRedirectUrl lands in the inherited urlToken property, and toJson
        // writes urlToken back under that same key.
        if (tokenRedirectUrlSet) {
          this.urlToken = tokenRedirectUrl
        }
      }
    }

    /**
     * A null object is refused with NullPointerException; callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AmbientCareReceiverData?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every key is named on each call, in the order of the options table; whether a name paired
      // with a null value appears in the output depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("AmbientCareReceiverDeviceRegistrationStatus")
      intAdapter.toJson(writer, value_.deviceRegistrationStatus)
      writer.name("AmbientCareReceiverId")
      intAdapter.toJson(writer, value_.ambientCareReceiverId)
      writer.name("AmbientCareReceiverPermissions")
      ambientCareReceiverPermissionsAdapter.toJson(writer, value_.ambientCareReceiverPermissions)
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
