/*
 * Converts GetContinuousCamerasResponse to and from JSON with Moshi, mapping eight capitalised
 * JSON keys onto its properties. The constructor builds the key table and one delegate adapter per
 * property type once, so every call reuses them. toJson writes all eight keys in a fixed order.
 * fromJson accepts the keys in any order and collects them into locals. It then builds the object
 * from the required camera list and copies the other values onto it only when they were read.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model.ContinuousCameraDataModel
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetContinuousCamerasResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetContinuousCamerasResponse>() {
    /**
     * The index of each name is the branch number that selectName returns in fromJson, so adding
     * or reordering names means renumbering those branches. Matching is exact, so a key spelled
     * "cameras" returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Cameras",
    "DidSeamlesslyLogin",
    "ErrorMessage",
    "Success",
    "SeamlessLoginData",
    "SelectedCustomerPermissions",
    "TokenStatus",
    "TokenRedirectUrl")
    /**
     * The list type is built from List and ContinuousCameraDataModel so that each element is
     * decoded with the model's own adapter. The last argument is the property name Moshi puts in
     * its error messages.
     */
    private val listOfContinuousCameraDataModelAdapter : JsonAdapter<List<ContinuousCameraDataModel>> = moshi.adapter<List<ContinuousCameraDataModel>>(Types.newParameterizedType(List::class.java, ContinuousCameraDataModel::class.java)
    , emptySet(), "cameraList")
    private val booleanAdapter : JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")
    private val nullableStringAdapter : JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * Success is read through the adapter registered for the ForceStringToBoolean qualifier, while
     * DidSeamlesslyLogin uses the plain Boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter : JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter : JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter : JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")
    /**
     * The Int adapter is non-null, so a JSON null for TokenStatus fails in fromJson instead of
     * falling back to a default.
     */
    private val intAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun toJson(writer: JsonWriter, value_: GetContinuousCamerasResponse?) {
        // A null response object is rejected here; callers that must accept null need the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Cameras")
        listOfContinuousCameraDataModelAdapter.toJson(writer, value_.cameraList)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        // ErrorMessage and TokenRedirectUrl share this String adapter. A null value is passed on
        // to the writer, and whether the key is then emitted depends on the writer's
        // serializeNulls setting.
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
        // The urlToken property is written under the TokenRedirectUrl key, the same pairing as
        // branch 7 in fromJson.
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetContinuousCamerasResponse {
        // A null local means the key has not been seen, which is why even the required values
        // start as nullable.
        var cameraList : List<ContinuousCameraDataModel>? = null
        var didSeamlesslyLogin : Boolean? = null
        var errorMessage : String? = null
        var isSuccess : Boolean? = null
        var seamlessLoginData : SeamlessLoginData? = null
        var selectedCustomerPermissions : CustomerPermissionItem? = null
        var tokenStatus : Int? = null
        var urlToken : String? = null
        // Nullable properties are only applied when their key was present in the JSON
        var isErrorMessage : Boolean = false
        var isSeamlesslyLoginData : Boolean = false
        var isSelectCustomerPermissions : Boolean = false
        var isUrlToken : Boolean = false
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {

                    // The name has to be skipped before the value because selectName leaves an
                    // unmatched name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {

                    val nextNonWhitespace3 =
                        listOfContinuousCameraDataModelAdapter.fromJson(reader)
                    // Cameras is required and non-null, so an explicit JSON null throws at once
                    // with both the property name and the JSON key. If a key appears twice, the
                    // later value wins, as it does in every branch.
                    if (nextNonWhitespace3 == null) {
                        throw Util.unexpectedNull("cameraList","Cameras", reader)
                    } else {
                        cameraList = nextNonWhitespace3
                    }
                }
                1 -> {

                    val nextNonWhitespace4 = booleanAdapter.fromJson(reader)
                    if (nextNonWhitespace4 == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin","DidSeamlesslyLogin", reader)
                    } else {
                        didSeamlesslyLogin = nextNonWhitespace4
                    }
                }
                2 -> {

                    errorMessage = nullableStringAdapter.fromJson(reader)
                    // A JSON null is a real value for this property, so the flag records that the
                    // key was present even when the value read is null.
                    isErrorMessage = true
                }
                3 -> {

                    val nextNonWhitespace5 =
                        booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (nextNonWhitespace5 == null) {
                        throw Util.unexpectedNull("isSuccess","Success", reader)
                    } else {
                        isSuccess = nextNonWhitespace5
                    }
                }
                4 -> {

                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    isSeamlesslyLoginData = true
                }
                5 -> {

                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader)
                    isSelectCustomerPermissions = true
                }
                6 -> {

                    val nextNonWhitespace6 = intAdapter.fromJson(reader)
                    if (nextNonWhitespace6 == null) {
                        throw Util.unexpectedNull("tokenStatus","TokenStatus", reader)
                    } else {
                        tokenStatus = nextNonWhitespace6
                    }
                }
                7 -> {

                    urlToken = nullableStringAdapter.fromJson(reader)
                    isUrlToken = true
                }
                else -> {

                }
            }
        }
        reader.endObject()

        val cameras = cameraList
        // Missing Cameras fails only after the whole object has been consumed. For example,
        // {"Success":true} reaches this point with cameras still null and throws.
        if (cameras == null) {
            throw Util.missingProperty("cameraList","Cameras", reader)
        }
        // The camera list is the only constructor argument, so every other property starts at
        // whatever default the class gives it.
        val continuousCamerasResponse = GetContinuousCamerasResponse(cameras)
        // When DidSeamlesslyLogin was absent, the property is assigned its own current value,
        // which keeps the default.
        continuousCamerasResponse.didSeamlesslyLogin = if (didSeamlesslyLogin != null) {
            didSeamlesslyLogin
        } else {
            continuousCamerasResponse.didSeamlesslyLogin
        }
        // The flag separates an absent key from an explicit null. {"ErrorMessage":null} sets
        // errorMessage to null, while a body without the key leaves the default untouched.
        if (isErrorMessage) {
            continuousCamerasResponse.errorMessage = errorMessage
        }
        continuousCamerasResponse.isSuccess = if (isSuccess != null) {
            isSuccess
        } else {
            continuousCamerasResponse.isSuccess
        }
        if (isSeamlesslyLoginData) {
            continuousCamerasResponse.seamlessLoginData = seamlessLoginData
        }
        if (isSelectCustomerPermissions) {
            continuousCamerasResponse.selectedCustomerPermissions =
                selectedCustomerPermissions
        }
        // An absent TokenStatus keeps the class default. A present one must be a number, because a
        // null was already rejected in branch 6.
        continuousCamerasResponse.tokenStatus = if (tokenStatus != null) {
            tokenStatus
        } else {
            continuousCamerasResponse.tokenStatus
        }
        if (isUrlToken) {
            continuousCamerasResponse.urlToken = urlToken
        }
        return continuousCamerasResponse
    }

    override fun toString(): String {
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("GetContinuousCamerasResponse")
        sb.append(')')
        val string = sb.toString()
        return string
    }
}
