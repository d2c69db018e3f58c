/*
 * Converts JSON objects with eight known keys to and from GetDeviceNameValidationRegExInfoResponse
 * using Moshi. The constructor resolves one delegate adapter per property type, and fromJson sends
 * each recognised key through its delegate into a local variable before building the object. Only
 * regExInfo goes through a constructor; every other property is assigned afterwards on the new
 * instance, so keys absent from the JSON leave the instance's own values in place. toJson writes
 * the properties back under the same keys.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceNameValidationRegExInfo
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetDeviceNameValidationRegExInfoResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<GetDeviceNameValidationRegExInfoResponse>() {
    /**
     * The position of each name here is what selectName returns in fromJson, so the branches 0 to
     * 7 depend on this order; inserting a key in the middle would shift every later branch.
     */
    private val options =
        com.squareup.moshi.JsonReader.Options.of(
            "DeviceNameValidationRegExInfo",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl"
        )
    /**
     * The last argument of each moshi.adapter call is the property name Moshi uses when reporting
     * failures for that property, not the JSON key.
     */
    private val deviceNameValidationRegExInfoAdapter =
        moshi.adapter<DeviceNameValidationRegExInfo>(
            DeviceNameValidationRegExInfo::class.java,
            emptySet(),
            "regExInfo"
        )
    /**
     * Resolved for the primitive boolean type, so a JSON null for DidSeamlesslyLogin ends in an
     * exception rather than a stored null.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")
    /**
     * Shared by ErrorMessage and TokenRedirectUrl, since both are nullable strings.
     */
    private val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "errorMessage")
    /**
     * Requested with the ForceStringToBoolean qualifier, so Success is handled by whatever adapter
     * the Moshi instance has registered for that qualifier, not by booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()), "isSuccess"
        )
    private val nullableSeamlessLoginDataAdapter =
        moshi.adapter<SeamlessLoginData>(
            SeamlessLoginData::class.java,
            emptySet(),
            "seamlessLoginData"
        )
    private val nullableCustomerPermissionItemAdapter =
        moshi.adapter<CustomerPermissionItem>(
            CustomerPermissionItem::class.java,
            emptySet(), "selectedCustomerPermissions"
        )
    private val intAdapter =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    @Volatile
    private var constructorRef: Constructor<GetDeviceNameValidationRegExInfoResponse>? = null

    /**
     * Keys may arrive in any order, a repeated key overwrites its earlier value, and unknown keys
     * are skipped.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): GetDeviceNameValidationRegExInfoResponse {
        var regExInfo: DeviceNameValidationRegExInfo? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Bit 0 set means regExInfo was not seen; starting at -1 sets every bit, and reading
        // DeviceNameValidationRegExInfo turns it into -2 (0xFFFFFFFE).
        var mask0 = -1
        // mask1 to mask4 are 0/1 flags for ErrorMessage, SeamlessLoginData,
        // SelectedCustomerPermissions and TokenRedirectUrl, so an explicit JSON null can be told
        // apart from a missing key.
        var mask1 = 0
        var mask2 = 0
        var mask3 = 0
        var mask4 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    regExInfo =
                        deviceNameValidationRegExInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "regExInfo", "DeviceNameValidationRegExInfo", reader
                            )
                    // Clear the default-argument bit for regExInfo
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 ->
                    didSeamlesslyLogin =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "didSeamlesslyLogin",
                                "DidSeamlesslyLogin",
                                reader
                            )

                // errorMessage may be null after this line; the flag still records the key as
                // present, so that null is assigned later.
                2 -> { errorMessage = nullableStringAdapter.fromJson(reader); mask1 = 1 }
                3 ->
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)

                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader); mask2 =
                    1
                }

                5 -> {
                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader); mask3 = 1
                }

                6 ->
                    tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)

                7 -> { urlToken = nullableStringAdapter.fromJson(reader); mask4 = 1 }
                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so the
                    // name and then its value must both be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means regExInfo was read, so the public constructor is called directly; regExInfo
        // cannot be null here because a null value threw above.
        if (mask0 == -2) {
            return GetDeviceNameValidationRegExInfoResponse(
                regExInfo = regExInfo!!
            ).apply {
                // For non-nullable properties a null local means the key was absent, so the value
                // already on the new instance is kept; JSON without TokenStatus, for example,
                // leaves tokenStatus as constructed.
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                // Nullable properties use their flag instead: {"ErrorMessage": null} sets mask1 to
                // 1 and overwrites errorMessage with null, while omitting the key leaves it
                // untouched.
                if (mask1 != 0) {
                    this.errorMessage = errorMessage
                }
                this.isSuccess = isSuccess ?: this.isSuccess
                if (mask2 != 0) {
                    this.seamlessLoginData = seamlessLoginData
                }
                if (mask3 != 0) {
                    this.selectedCustomerPermissions = selectedCustomerPermissions
                }
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                if (mask4 != 0) {
                    this.urlToken = urlToken
                }
            }
        } else {
            // Reached when DeviceNameValidationRegExInfo was missing and mask0 is still -1; the
            // synthetic constructor takes the argument, the bitmask and a marker, and with bit 0
            // set it uses regExInfo's default value in place of the passed null.
            val localConstructor: Constructor<GetDeviceNameValidationRegExInfoResponse> =
                this.constructorRef ?: GetDeviceNameValidationRegExInfoResponse::class.java.getDeclaredConstructor(
                    DeviceNameValidationRegExInfo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                regExInfo, mask0, null
            ).apply {
                // These are the same assignments as in the direct branch; a change to one block
                // needs the matching change in the other.
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                if (mask1 != 0) {
                    this.errorMessage = errorMessage
                }
                this.isSuccess = isSuccess ?: this.isSuccess
                if (mask2 != 0) {
                    this.seamlessLoginData = seamlessLoginData
                }
                if (mask3 != 0) {
                    this.selectedCustomerPermissions = selectedCustomerPermissions
                }
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                if (mask4 != 0) {
                    this.urlToken = urlToken
                }
            }
        }
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: GetDeviceNameValidationRegExInfoResponse?
    ) {
        // A null root cannot be written by this adapter; wrapping it with nullSafe() makes it
        // write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written in a fixed order, under the same JSON names that options
        // matches when reading.
        writer.beginObject()
        writer.name("DeviceNameValidationRegExInfo")
        deviceNameValidationRegExInfoAdapter.toJson(writer, value_.regExInfo)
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
        // The urlToken property is written under TokenRedirectUrl, matching index 7 in options.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }

    override fun toString(): String {
        // 62 only sets the builder's starting capacity; the result is
        // GeneratedJsonAdapter(GetDeviceNameValidationRegExInfoResponse).
        return buildString(62) {
            append("GeneratedJsonAdapter(")
            append("GetDeviceNameValidationRegExInfoResponse")
            append(')')
        }
    }
}
