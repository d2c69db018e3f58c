/*
 * Converts GetWebsocketAuthTokenResponse to and from JSON with Moshi, mapping the capitalized
 * server keys to Kotlin properties. fromJson accepts keys in any order and collects them in
 * locals. It then builds the object and copies the remaining fields onto it. Only authToken,
 * authTokenVersion and endpoint go through a constructor, and mask0 records which of them were
 * read, so missing ones take their constructor defaults. toJson writes all ten keys back under the
 * same names.
 */
package com.lorvirio.alarmmobile.android.websocket.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GetWebsocketAuthTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetWebsocketAuthTokenResponse>() {

    /**
     * The index of each name here is the branch number selectName returns in fromJson. Reordering
     * or inserting a name must be matched in the when branches. TokenRedirectUrl, at index 9,
     * feeds urlToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AuthToken",
        "AuthTokenVersion",
        "EndPoint",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl")

    /**
     * One nullable String adapter serves all five string keys. The last argument is a property
     * name that Moshi uses in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "authToken")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "didSeamlesslyLogin")
    /**
     * Success is read through whatever adapter Moshi has for the ForceStringToBoolean qualifier,
     * not the plain Boolean adapter used for DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        setOf(ForceStringToBoolean()),"isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "tokenStatus")

    /**
     * The reflective constructor is cached after its first use. It is volatile so other threads
     * see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetWebsocketAuthTokenResponse>? = null

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("GetWebsocketAuthTokenResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GetWebsocketAuthTokenResponse {
        var authToken: String? = null
        var authTokenVersion: String? = null
        var endpoint: String? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var `errorMessage$set` = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var `seamlessLoginData$set` = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var `selectedCustomerPermissions$set` = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var `urlToken$set` = false
        // All bits start set. Reading each constructor key clears its bit: bit 0 for authToken,
        // bit 1 for authTokenVersion and bit 2 for endpoint. A bit still set tells the defaults
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authToken = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears only bit 0. An explicit JSON null still counts as
                    // provided.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    authTokenVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    endpoint = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    // A JSON null for this non-null Boolean is rejected with an exception that
                    // names both the property and the JSON key.
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin",
                            "DidSeamlesslyLogin",
                            reader)
                    }
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    // The set flag separates an explicit null from an absent key, which decides
                    // whether the result's value is overwritten below.
                    `errorMessage$set` = true
                }
                5 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                6 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    `seamlessLoginData$set` = true
                }
                7 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    `selectedCustomerPermissions$set` = true
                }
                8 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                9 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    `urlToken$set` = true
                }
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra server fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared: all three constructor keys were present,
        // so the plain constructor runs without reflection.
        val result = if (mask0 == 0xfffffff8.toInt()) {
            GetWebsocketAuthTokenResponse(
                authToken = authToken,
                authTokenVersion = authTokenVersion,
                endpoint = endpoint,
            )
        } else {
            // Otherwise the synthetic defaults constructor takes the three values, the mask and a
            // marker. For example, with only AuthToken present mask0 is 0xfffffffe, so
            // authTokenVersion and endpoint get their declared defaults.
            val localConstructor: Constructor<GetWebsocketAuthTokenResponse>? = this.constructorRef ?:
                    GetWebsocketAuthTokenResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            localConstructor!!.newInstance(
                authToken,
                authTokenVersion,
                endpoint,
                mask0,
                null,
            )
        }
        // The remaining properties are assigned after construction, so
        // GetWebsocketAuthTokenResponse must expose them as mutable.
        result.apply {
            // An absent non-null value keeps whatever the constructed object already holds.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (`errorMessage$set`) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (`seamlessLoginData$set`) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (`selectedCustomerPermissions$set`) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (`urlToken$set`) {
                this.urlToken = urlToken
            }
        }
        return result
    }

    /**
     * Null is refused because this adapter is not null-safe; wrapping it with nullSafe() is how to
     * write a nullable value.
     */
    override fun toJson(writer: JsonWriter, value_: GetWebsocketAuthTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys use the same names as options, so the output parses back through fromJson.
        writer.name("AuthToken")
        nullableStringAdapter.toJson(writer, value_.authToken)
        writer.name("AuthTokenVersion")
        nullableStringAdapter.toJson(writer, value_.authTokenVersion)
        writer.name("EndPoint")
        nullableStringAdapter.toJson(writer, value_.endpoint)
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
