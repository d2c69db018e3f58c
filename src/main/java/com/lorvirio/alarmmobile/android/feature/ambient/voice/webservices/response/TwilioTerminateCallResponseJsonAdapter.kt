/*
 * Converts TwilioTerminateCallResponse to and from JSON with Moshi. fromJson reads each key into a
 * local by its index in options. It then builds the object, either through the plain two-argument
 * constructor or, when "status" is absent, through Kotlin's synthetic default-args constructor,
 * which it looks up by reflection and caches in constructorRef for later calls. The remaining
 * fields are then assigned to the object's mutable properties. toJson writes all nine keys in a
 * fixed order with the same delegate adapters.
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
 * Moshi adapter for [TwilioTerminateCallResponse].
 */
class TwilioTerminateCallResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TwilioTerminateCallResponse>() {

    /**
     * The position of each name is the value selectName returns, and the when branches in fromJson
     * match on those positions, so reordering this list means renumbering the branches. Matching
     * is exact, so a key such as "Status" would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "statusMessage",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "statusMessage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Same Boolean type as booleanAdapter, but the ForceStringToBoolean qualifier makes Moshi
     * resolve whichever adapter is registered for that annotation; it is used only for the
     * "Success" key.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java,
            emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java,
            emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "tokenStatus")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; two threads racing may
     * both look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TwilioTerminateCallResponse>? = null

    override fun toString(): String =
            StringBuilder(49)
                    .append("GeneratedJsonAdapter(").append("TwilioTerminateCallResponse").append(')')
                    .toString()

    override fun fromJson(
            reader: JsonReader
    ): TwilioTerminateCallResponse = reader.run {
        // Bit 0 is cleared when "status" is read; the default-args constructor is used otherwise
        var constructorSignatureChangeBitMask = -1
        // The false here is not what the object ends up with when "status" is absent: the bitmask
        // then tells the synthetic constructor to apply the parameter's own default.
        var status: Boolean = false
        var statusMessage: String? = null
        // Nullable locals separate "key absent" (still null) from a value that was read; absent
        // keys fall through the elvis at the end and keep the constructed object's value.
        var didSeamlesslyLogin: Boolean? = null
        // These did-set flags exist because null is a legal value for these fields, so null alone
        // cannot signal that the key was missing.
        var didSetErrorMessage = false
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var didSetSeamlessLoginData = false
        var seamlessLoginData: SeamlessLoginData? = null
        var didSetSelectedCustomerPermissions = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var didSetTokenRedirectUrl = false
        var tokenRedirectUrl: String? = null
        beginObject()
        while (hasNext()) {
            // Returns the matching index in options, or -1 for any name not listed.
            when (selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next pair.
                    skipName()
                    skipValue()
                }
                0 -> {
                    // An explicit JSON null raises a JsonDataException instead of falling back to
                    // a default.
                    status = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("status",
                            "status", this)

                    // Clears bit 0 to mark that status was supplied: -1 and inv(0b1) gives
                    // ...1110, which is -2.
                    constructorSignatureChangeBitMask = constructorSignatureChangeBitMask and 0b1.inv()
                }
                1 -> statusMessage = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("statusMessage",
                        "statusMessage", this)

                2 -> didSeamlesslyLogin = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("didSeamlesslyLogin",
                        "DidSeamlesslyLogin", this)

                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(this)
                    didSetErrorMessage = true
                }
                4 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("isSuccess",
                        "Success", this)

                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(this)
                    didSetSeamlessLoginData = true
                }
                6 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(this)
                    didSetSelectedCustomerPermissions = true
                }
                7 -> tokenStatus = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("tokenStatus",
                        "TokenStatus", this)
                8 -> {
                    tokenRedirectUrl = nullableStringAdapter.fromJson(this)
                    didSetTokenRedirectUrl = true
                }
            }
        }
        endObject()
        // -0b10 (-2) means bit 0 was cleared, so every defaulted constructor parameter was
        // supplied and the plain constructor can be called directly.
        val twilioTerminateCallResponse = if (constructorSignatureChangeBitMask == -0b10) {
            TwilioTerminateCallResponse(
                    status = status,
                    statusMessage = statusMessage ?: throw Util.missingProperty("statusMessage", "statusMessage", reader)
            )
        } else {
            // The trailing DEFAULT_CONSTRUCTOR_MARKER parameter type selects Kotlin's synthetic
            // constructor, which takes the bitmask int and a marker after the real parameters.
            val localConstructorRef = this@TwilioTerminateCallResponseJsonAdapter.constructorRef
                    ?: TwilioTerminateCallResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@TwilioTerminateCallResponseJsonAdapter.constructorRef = it }
            // With mask -1, bit 0 is set, so the constructor ignores the false passed for status
            // and uses the declared default; null fills the marker slot.
            localConstructorRef.newInstance(
                    status,
                    statusMessage ?: throw Util.missingProperty("statusMessage", "statusMessage", reader),
                    constructorSignatureChangeBitMask,
                    null
            )
        }
        // Fields outside the constructor are set after construction; a missing key leaves the
        // property's initial value in place.
        twilioTerminateCallResponse.didSeamlesslyLogin = didSeamlesslyLogin
                ?: twilioTerminateCallResponse.didSeamlesslyLogin
        if (didSetErrorMessage) { twilioTerminateCallResponse.errorMessage = errorMessage }
        twilioTerminateCallResponse.isSuccess = isSuccess
                ?: twilioTerminateCallResponse.isSuccess
        if (didSetSeamlessLoginData) { twilioTerminateCallResponse.seamlessLoginData = seamlessLoginData }
        if (didSetSelectedCustomerPermissions) { twilioTerminateCallResponse.selectedCustomerPermissions = selectedCustomerPermissions }
        twilioTerminateCallResponse.tokenStatus = tokenStatus
                ?: twilioTerminateCallResponse.tokenStatus
        // The JSON key "TokenRedirectUrl" maps to the property urlToken, not to a property with a
        // matching name.
        if (didSetTokenRedirectUrl) { twilioTerminateCallResponse.urlToken = tokenRedirectUrl }
        twilioTerminateCallResponse
    }

    override fun toJson(
            writer: JsonWriter,
            value: TwilioTerminateCallResponse?
    ) {
        if (value == null) {
            // Nullable values must be handled by wrapping this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("status")
            booleanAdapter.toJson(this, value.status)
            name("statusMessage")
            stringAdapter.toJson(this, value.statusMessage)
            name("DidSeamlesslyLogin")
            booleanAdapter.toJson(this, value.didSeamlesslyLogin)
            name("ErrorMessage")
            // Nullable fields are written with nullValue when null; a JsonWriter drops such keys
            // unless serializeNulls is enabled on it.
            nullableStringAdapter.toJson(this, value.errorMessage)
            name("Success")
            booleanAtForceStringToBooleanAdapter.toJson(this, value.isSuccess)
            name("SeamlessLoginData")
            nullableSeamlessLoginDataAdapter.toJson(this, value.seamlessLoginData)
            name("SelectedCustomerPermissions")
            nullableCustomerPermissionItemAdapter.toJson(this, value.selectedCustomerPermissions)
            name("TokenStatus")
            intAdapter.toJson(this, value.tokenStatus)
            name("TokenRedirectUrl")
            nullableStringAdapter.toJson(this, value.urlToken)
            endObject()
        }
    }
}
