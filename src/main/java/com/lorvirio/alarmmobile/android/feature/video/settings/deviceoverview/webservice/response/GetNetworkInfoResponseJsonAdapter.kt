/*
 * Converts between JSON objects with capitalized keys and GetNetworkInfoResponse, using a per-type
 * delegate adapter obtained from the Moshi instance for each value. fromJson matches each name
 * against the options table, decodes known values, and skips unknown names. It then builds the
 * object with either its four-argument constructor or a cached reflective constructor, and assigns
 * the remaining values to mutable properties. toJson writes the same keys in a fixed order. The
 * cached constructor is the only state kept between calls.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetNetworkInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetNetworkInfoResponse>() {
    /**
     * The position of each name here is the number selectName returns, and fromJson's when
     * branches are numbered to match, so reordering or inserting names means renumbering those
     * branches.
     */
    private val options =
        JsonReader.Options.of(
            "NetworkName",
            "IsWireless",
            "FrequencyBand",
            "SupportsSignalStrength",
            "cameraRequestStatus",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )

    /**
     * One String adapter serves NetworkName, FrequencyBand, ErrorMessage and TokenRedirectUrl,
     * since the delegate depends only on type and qualifiers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "networkName",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isWireless",
        )

    /**
     * This adapter uses the primitive type and serves both SupportsSignalStrength and
     * DidSeamlesslyLogin; a JSON null read through it is turned into an error by the callers.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "supportsSignalStrength",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "cameraRequestStatus",
        )

    /**
     * This adapter is looked up with the ForceStringToBoolean qualifier, so Moshi uses whichever
     * adapter is registered for that qualifier instead of the plain Boolean one; only the Success
     * key goes through it.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()),
            "isSuccess",
        )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(
            SeamlessLoginData::class.java,
            emptySet(),
            "seamlessLoginData",
        )

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(
            CustomerPermissionItem::class.java,
            emptySet(),
            "selectedCustomerPermissions",
        )

    /**
     * This holds the lazily looked-up defaults constructor. Volatile makes a stored value visible
     * to other threads; if two threads race, each does the lookup once and stores an equivalent
     * result.
     */
    @Volatile
    private var constructorRef: Constructor<GetNetworkInfoResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetNetworkInfoResponse)"

    override fun fromJson(reader: JsonReader): GetNetworkInfoResponse {
        // This starts as false rather than null so that a non-null value can fill the primitive
        // boolean slot of the reflective constructor even when the key is absent.
        var supportsSignalStrength: Boolean? = false
        reader.beginObject()
        var networkName: String? = null
        var isWireless: Boolean? = null
        var frequencyBand: String? = null
        var cameraRequestStatus: Int? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // Each Set flag separates an explicit JSON null from an absent key: a null still
        // overwrites the property later, while a missing key leaves the value the object was built
        // with.
        var errorMessageSet = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet = false
        // Bits cleared here mark constructor parameters that were present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 if the name is
            // not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be consumed so the reader stays positioned at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // NetworkName
                0 -> networkName = nullableStringAdapter.fromJson(reader)
                // IsWireless
                1 -> isWireless = nullableBooleanAdapter.fromJson(reader)
                // FrequencyBand
                2 -> frequencyBand = nullableStringAdapter.fromJson(reader)
                // SupportsSignalStrength
                3 -> {
                    // An explicit null for this non-nullable property throws a JsonDataException
                    // naming both the property and the JSON key.
                    val value = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsSignalStrength", "SupportsSignalStrength", reader)
                    supportsSignalStrength = value
                    // Clearing bit 3 marks the fourth constructor parameter as supplied.
                    mask0 = mask0 and 0x00000008.inv()
                }
                // cameraRequestStatus
                4 -> cameraRequestStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cameraRequestStatus", "cameraRequestStatus", reader)
                // DidSeamlesslyLogin
                5 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                // ErrorMessage
                6 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                // Success
                7 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                // SeamlessLoginData
                8 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                // SelectedCustomerPermissions
                9 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                // TokenStatus
                10 -> tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                // TokenRedirectUrl
                11 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        val result: GetNetworkInfoResponse =
            if (mask0 == 0x00000008.inv()) {
                GetNetworkInfoResponse(
                    networkName,
                    isWireless,
                    frequencyBand,
                    requireNotNull(supportsSignalStrength) { "supportsSignalStrength" },
                )
            } else {
                // The parameter list is the four declared types plus an Int bitmask and Kotlin's
                // default-constructor marker, which selects the synthetic constructor that fills
                // in defaults.
                val localConstructor: Constructor<GetNetworkInfoResponse> =
                    constructorRef ?: GetNetworkInfoResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
                // mask0 tells the constructor which parameters to replace with their defaults, and
                // the trailing null fills the marker slot.
                localConstructor.newInstance(
                    networkName,
                    isWireless,
                    frequencyBand,
                    supportsSignalStrength,
                    mask0,
                    null
                )
            }
        // Properties outside the constructor are assigned after construction. Non-nullable ones
        // use the elvis operator, so an absent key keeps the value the constructor set; nullable
        // ones rely on their Set flags.
        return result.apply {
            // For example, if cameraRequestStatus was absent, the local stays null and the
            // property keeps its initial value; if it was 3, the property becomes 3.
            this.cameraRequestStatus = cameraRequestStatus ?: this.cameraRequestStatus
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
            if (urlTokenSet) {
                this.urlToken = urlToken
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetNetworkInfoResponse?,
    ) {
        // Null objects are rejected here; wrapping the adapter with nullSafe() writes a JSON null
        // for them instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // These key strings must match the options table exactly, or a written object will not
        // read back into the same fields.
        writer.name("NetworkName")
        nullableStringAdapter.toJson(writer, value_.networkName)

        writer.name("IsWireless")
        nullableBooleanAdapter.toJson(writer, value_.isWireless)

        writer.name("FrequencyBand")
        nullableStringAdapter.toJson(writer, value_.frequencyBand)

        writer.name("SupportsSignalStrength")
        booleanAdapter.toJson(writer, value_.supportsSignalStrength)

        writer.name("cameraRequestStatus")
        intAdapter.toJson(writer, value_.cameraRequestStatus)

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
