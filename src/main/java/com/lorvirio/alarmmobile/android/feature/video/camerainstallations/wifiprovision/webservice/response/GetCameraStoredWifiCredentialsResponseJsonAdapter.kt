/*
 * Converts a GetCameraStoredWifiCredentialsResponse to and from the server's JSON object with
 * Moshi. fromJson reads each known key through the sub-adapter for its type, skips unknown keys,
 * and keeps locals plus flags recording which keys appeared. It then builds the object, using the
 * plain constructor if StoredWifiCredentials was present and the defaults constructor if not, and
 * copies the remaining values onto its mutable properties. toJson writes all eight keys in a fixed
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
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

/**
 * Each sub-adapter is fetched from the given Moshi once, here, and reused for every read and
 * write.
 */
class GetCameraStoredWifiCredentialsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCameraStoredWifiCredentialsResponse>() {

    /**
     * Filled on the first read without StoredWifiCredentials and reused after that; if two threads
     * race, the constructor is just looked up twice.
     */
    @Volatile
    private var constructorRef: Constructor<GetCameraStoredWifiCredentialsResponse>? = null

    /**
     * selectName returns the index of the matched key in this list, so the when branches in
     * fromJson depend on this exact order; TokenRedirectUrl is index 7 and fills urlToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "StoredWifiCredentials",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl",
    )

    private val listOfStoredWifiCredentialsAdapter: JsonAdapter<List<StoredWifiCredentials>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StoredWifiCredentials::class.java),
            emptySet(),
            "storedWifiCredentials"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Success is read and written through the adapter that Moshi registers for the
     * ForceStringToBoolean qualifier, not the plain Boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, kotlin.collections.setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    override fun toString(): String =
        buildString(60) { append("GeneratedJsonAdapter(").append("GetCameraStoredWifiCredentialsResponse").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GetCameraStoredWifiCredentialsResponse {
        // Bit 0 set means storedWifiCredentials was absent and must take its default; the other
        // bits stay set because only that parameter is passed to the constructor.
        var constructorMask = -1
        reader.beginObject()
        // These flags tell an absent key apart from an explicit JSON null, so a null in the
        // payload still overwrites the property while a missing key keeps its default.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var urlTokenSet = false
        var storedWifiCredentials: List<StoredWifiCredentials>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    storedWifiCredentials = listOfStoredWifiCredentialsAdapter.fromJson(reader)
                    // properties collection type has a non-null contract, so the result is immediately checked
                    storedWifiCredentials ?: throw Util.unexpectedNull(
                        "storedWifiCredentials",
                        "StoredWifiCredentials",
                        reader
                    )

                    // Example: -1 and 0xFFFFFFFE gives -2, the value that selects the direct
                    // constructor below.
                    constructorMask = constructorMask and 0x00000001.inv()
                }
                1 -> {
                    // A JSON null here fails the parse at once, naming both the property and the
                    // JSON key.
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    // non null type, result should be immediately checked
                    didSeamlesslyLogin ?: throw Util.unexpectedNull(
                        "didSeamlesslyLogin",
                        "DidSeamlesslyLogin",
                        reader
                    )
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                3 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    // non null type, result should be immediately checked
                    isSuccess ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                6 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                    // non null type, result should be immediately checked
                    tokenStatus ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unknown key and skipValue its whole value, nested
                    // objects included, so the reader is left at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask is -2 only when the list key was read, and the null check in branch 0 then
        // guarantees the non-null assertion holds.
        val localStoredWifiCredentials = if (constructorMask == -2) {
            GetCameraStoredWifiCredentialsResponse(
                storedWifiCredentials!!
            )
        } else {
            // The defaults constructor takes the list, the int mask and a marker; with bit 0 set
            // it ignores the passed null list and uses the declared default.
            val localConstructor: Constructor<GetCameraStoredWifiCredentialsResponse> =
                this.constructorRef ?: ((GetCameraStoredWifiCredentialsResponse::class.java).getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            localConstructor.newInstance(storedWifiCredentials, constructorMask, null)
        }.also {
            // Non-null properties keep their constructed value when their key was absent, because
            // the local is then null.
            it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
            // Nullable properties are assigned only when their flag is set, which lets an explicit
            // null through.
            if (errorMessageSet) it.errorMessage = errorMessage
            it.isSuccess = isSuccess ?: it.isSuccess
            if (seamlessLoginDataSet) it.seamlessLoginData = seamlessLoginData
            if (selectedCustomerPermissionsSet) it.selectedCustomerPermissions = selectedCustomerPermissions
            it.tokenStatus = tokenStatus ?: it.tokenStatus
            if (urlTokenSet) it.urlToken = urlToken
        }

        return localStoredWifiCredentials
    }

    override fun toJson(writer: JsonWriter, response: GetCameraStoredWifiCredentialsResponse?) {
        // Null responses are rejected rather than written; callers needing that must wrap this
        // adapter.
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in the same order as the options list, and nullable properties are
        // handed to their adapters even when null.
        writer.name("StoredWifiCredentials")
        listOfStoredWifiCredentialsAdapter.toJson(writer, response.storedWifiCredentials)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, response.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, response.errorMessage)
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, response.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, response.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, response.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, response.tokenStatus)
        writer.name("TokenRedirectUrl")
        // urlToken goes out under TokenRedirectUrl, matching the key it is read from.
        nullableStringAdapter.toJson(writer, response.urlToken)
        writer.endObject()
    }
}
