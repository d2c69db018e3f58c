/*
 * Converts GetSsoRedirectUrlResponse to and from JSON with Moshi. fromJson reads the two
 * constructor values and seven other properties, and it records which keys appeared. It then
 * builds the object through the plain constructor when both constructor keys were present.
 * Otherwise it uses Kotlin's default-arguments constructor, found by reflection. After that it
 * assigns the other properties. toJson writes all nine keys in a fixed order. The adapter for each
 * type is fetched once from the Moshi instance passed to the constructor and reused on every call.
 */
package com.lorvirio.alarmmobile.android.feature.auth.login.sso.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class GetSsoRedirectUrlResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetSsoRedirectUrlResponse>() {
    /**
     * selectName returns the position of a matched key in this list, so index 0 is RedirectUrl and
     * 8 is TokenRedirectUrl; the when branches in fromJson depend on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "RedirectUrl",
            "ShowPassword",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "redirectUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "showPassword")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Success is read and written through the adapter Moshi has registered for the
     * ForceStringToBoolean qualifier, not through the plain boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java,
            emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(
            CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "tokenStatus")

    /**
     * Cached reflective constructor, volatile so a reference stored by one thread is seen by the
     * others; two threads that miss the cache at the same time at worst both repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetSsoRedirectUrlResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GetSsoRedirectUrlResponse" + ')'
    }

    override fun fromJson(reader: JsonReader): GetSsoRedirectUrlResponse {
        var redirectUrl: String? = null
        // Starts as false rather than null; if ShowPassword is absent, bit 1 of the mask stays set
        // and the reflective constructor ignores this value.
        var showPassword: Boolean? = false
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Bit mask of the constructor parameters still missing: every bit starts set, reading
        // RedirectUrl clears bit 0 and reading ShowPassword clears bit 1.
        var mask0 = -1
        // These flags tell an explicit JSON null, which must overwrite the default, apart from an
        // absent key, which must leave the default alone.
        var errorMessage_set = false
        var seamlessLoginData_set = false
        var selectedCustomerPermissions_set = false
        var urlToken_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the keys after it can
                    // still be read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    redirectUrl = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null field fails with a message that names both the
                    // Kotlin property and the JSON key.
                    if (redirectUrl == null) {
                        throw Util.unexpectedNull("redirectUrl", "RedirectUrl", reader)
                    }
                    // Clears bit 0, so the starting -1 becomes -2 (0xfffffffe).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    showPassword = booleanAdapter.fromJson(reader)
                    if (showPassword == null) {
                        throw Util.unexpectedNull("showPassword", "ShowPassword", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Not a constructor parameter, so it leaves the mask unchanged and only the
                    // null check applies.
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                    }
                }
                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessage_set = true
                }
                4 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginData_set = true
                }
                6 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissions_set = true
                }
                7 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlToken_set = true
                }
            }
        }
        reader.endObject()
        // Both constructor keys were read: -1 masked with -2 and with -3 gives -4, which is
        // 0xfffffffc, so no default is needed and the ordinary constructor can be called.
        if (mask0 == 0xfffffffc.toInt()) {
            // The casts hold because reaching this point means both values were read and checked
            // for null.
            val result = GetSsoRedirectUrlResponse(
                    redirectUrl = redirectUrl as String,
                    showPassword = showPassword!!)

            // Non-null properties keep the object's own default when their key was absent, because
            // null cannot be assigned to them.
            result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
            // Nullable properties are assigned only when their key appeared, so a JSON null
            // replaces the default but a missing key does not.
            if (errorMessage_set) {
                result.errorMessage = errorMessage
            }
            result.isSuccess = isSuccess ?: result.isSuccess
            if (seamlessLoginData_set) {
                result.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissions_set) {
                result.selectedCustomerPermissions = selectedCustomerPermissions
            }
            result.tokenStatus = tokenStatus ?: result.tokenStatus
            if (urlToken_set) {
                result.urlToken = urlToken
            }
            return result
        }

        // At least one constructor key was missing. For example, RedirectUrl alone leaves mask0 at
        // -2, and Kotlin's synthetic default-arguments constructor then fills in each parameter
        // whose bit is still set.
        var constructor = constructorRef
        if (constructor == null) {
            // Looks up the synthetic constructor: the declared parameters, then the int mask, then
            // the marker type. The result is cached in constructorRef, so the reflection runs at
            // most once per adapter in the usual case.
            constructor = GetSsoRedirectUrlResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
        }
        // The trailing null fills the marker parameter. Values passed for absent keys are ignored
        // because their mask bits are set, so a missing RedirectUrl gives the empty-string default
        // rather than null.
        val result = constructor.newInstance(
                redirectUrl,
                showPassword,
                mask0,
                null)

        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (errorMessage_set) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (seamlessLoginData_set) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (selectedCustomerPermissions_set) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (urlToken_set) {
            result.urlToken = urlToken
        }
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetSsoRedirectUrlResponse?) {
        // A null value throws before anything is written, so the writer is left untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all nine keys in the same order as options, each through the same adapter that
        // reads it, so Success goes back out through the ForceStringToBoolean adapter.
        writer.beginObject()
        writer.name("RedirectUrl")
        stringAdapter.toJson(writer, value.redirectUrl)
        writer.name("ShowPassword")
        booleanAdapter.toJson(writer, value.showPassword)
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
        // urlToken is written under TokenRedirectUrl, the same key it is read from in fromJson.
        nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }
}
