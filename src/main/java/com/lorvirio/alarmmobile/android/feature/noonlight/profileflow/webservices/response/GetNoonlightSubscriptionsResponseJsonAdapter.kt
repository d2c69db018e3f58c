/*
 * Converts the JSON body of the Noonlight subscriptions call to and from
 * GetNoonlightSubscriptionsResponse using Moshi. fromJson reads the object once. It matches each
 * key against a fixed options table, keeps the values in locals and rejects explicit nulls for
 * non-null fields. It then builds the instance with the plain constructor when noonlightProfiles
 * was present and with Kotlin's default-argument constructor otherwise, and afterwards assigns the
 * remaining mutable properties. toJson writes every property back under the same JSON names, using
 * delegate adapters that are resolved once from Moshi and shared by several fields.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightProfileResponse
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetNoonlightSubscriptionsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetNoonlightSubscriptionsResponse>() {

    /**
     * Key table for selectName: each name's index is its branch number in fromJson, so reordering
     * here requires renumbering there. Names are matched exactly, so the first four are camelCase
     * and the rest PascalCase, and TokenRedirectUrl feeds the urlToken property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowedSubscriptions",
            "activeUsers",
            "inactiveUsers",
            "noonlightProfiles",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl")

    /**
     * Shared by the four Int fields (allowedSubscriptions, activeUsers, inactiveUsers,
     * TokenStatus); the trailing name only labels error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "allowedSubscriptions")

    private val listOfNoonlightProfileResponseAdapter:
            JsonAdapter<List<NoonlightProfileResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NoonlightProfileResponse::class.java), emptySet(), "noonlightProfiles")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMessage")

    /**
     * Looked up with the ForceStringToBoolean qualifier, so Moshi returns whatever adapter is
     * registered for that annotation; only the Success key uses it, on both read and write.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType,
                    setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, emptySet(),
                    "selectedCustomerPermissions")

    @Volatile
    private var constructorRef: Constructor<GetNoonlightSubscriptionsResponse>? = null

    /**
     * Fixed label for debugging; 55 is only the builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("GetNoonlightSubscriptionsResponse")
                    .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GetNoonlightSubscriptionsResponse? {
        reader.beginObject()
        // Bitmask for the default-argument constructor: it starts at -1 with all bits set, meaning
        // every defaultable parameter takes its default, and bit 3 (value 8) is cleared once
        // noonlightProfiles, the fourth constructor parameter, is read.
        var mask0 = -1
        var allowedSubscriptions: Int? = null
        var activeUsers: Int? = null
        var inactiveUsers: Int? = null
        var noonlightProfiles: List<NoonlightProfileResponse>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The *Set flags record that a nullable key appeared, so an explicit JSON null can
        // overwrite the property's default while an absent key leaves it untouched.
        var errorMessageSet = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: the name and its whole value are discarded, so extra server
                    // fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    allowedSubscriptions = intAdapter.fromJson(reader)
                    // A present but null value throws a JsonDataException naming both the Kotlin
                    // property and the JSON key; an absent key is caught later by missingProperty
                    // instead.
                    if (allowedSubscriptions == null) {
                        throw Util.unexpectedNull("allowedSubscriptions",
                                "allowedSubscriptions", reader)
                    }
                }
                1 -> {
                    activeUsers = intAdapter.fromJson(reader)
                    if (activeUsers == null) {
                        throw Util.unexpectedNull("activeUsers", "activeUsers", reader)
                    }
                }
                2 -> {
                    inactiveUsers = intAdapter.fromJson(reader)
                    if (inactiveUsers == null) {
                        throw Util.unexpectedNull("inactiveUsers", "inactiveUsers", reader)
                    }
                }
                3 -> {
                    noonlightProfiles = listOfNoonlightProfileResponseAdapter.fromJson(reader)
                    if (noonlightProfiles == null) {
                        throw Util.unexpectedNull("noonlightProfiles", "noonlightProfiles",
                                reader)
                    }

                    // Example: -1 and 0xfffffff7 gives 0xfffffff7, clearing only bit 3 so the
                    // constructor takes the supplied list instead of its default; this runs only
                    // after the null check, so a cleared bit implies a non-null list.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                                reader)
                    }
                }
                5 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                6 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }
                7 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                8 -> {
                    selectedCustomerPermissions =
                            nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                9 -> {
                    // TokenStatus reuses the Int adapter and rejects an explicit null, but unlike
                    // the first three Ints it may be absent, which keeps the instance's own value.
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }
                10 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()

        // Every bit except bit 3 is still set, so equality means noonlightProfiles was read and
        // the plain constructor suffices; the cast only drops nullability.
        val instance = if (mask0 == 0xfffffff7.toInt()) {
            GetNoonlightSubscriptionsResponse(
                    allowedSubscriptions = allowedSubscriptions
                            ?: throw Util.missingProperty("allowedSubscriptions",
                                    "allowedSubscriptions", reader),
                    activeUsers = activeUsers
                            ?: throw Util.missingProperty("activeUsers",
                                    "activeUsers", reader),
                    inactiveUsers = inactiveUsers
                            ?: throw Util.missingProperty("inactiveUsers",
                                    "inactiveUsers", reader),
                    noonlightProfiles = noonlightProfiles as List<NoonlightProfileResponse>)
        } else {
            // Here noonlightProfiles was absent: the constructor taking three Ints, a List, an Int
            // mask and the marker is Kotlin's default-argument form.
            val localConstructor: Constructor<GetNoonlightSubscriptionsResponse> =
                    this.constructorRef ?:
                    GetNoonlightSubscriptionsResponse::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The null passed for noonlightProfiles is ignored because bit 3 of mask0 is set,
            // selecting the declared default; the three required Ints still throw missingProperty
            // if their keys never appeared.
            localConstructor.newInstance(
                    allowedSubscriptions ?:
                    throw Util.missingProperty("allowedSubscriptions", "allowedSubscriptions",
                            reader),
                    activeUsers ?:
                    throw Util.missingProperty("activeUsers", "activeUsers", reader),
                    inactiveUsers ?:
                    throw Util.missingProperty("inactiveUsers", "inactiveUsers", reader),
                    noonlightProfiles,
                    mask0,
                    null)
        }
        // Properties outside the constructor are assigned after construction: non-null ones fall
        // back with ?: so an absent key keeps the value the instance initialized, and nullable
        // ones change only when their Set flag is true.
        instance.didSeamlesslyLogin = didSeamlesslyLogin ?: instance.didSeamlesslyLogin
        if (errorMessageSet) {
            instance.errorMessage = errorMessage
        }
        instance.isSuccess = isSuccess ?: instance.isSuccess
        if (seamlessLoginDataSet) {
            instance.seamlessLoginData = seamlessLoginData
        }
        if (selectedCustomerPermissionsSet) {
            instance.selectedCustomerPermissions = selectedCustomerPermissions
        }
        instance.tokenStatus = tokenStatus ?: instance.tokenStatus
        if (urlTokenSet) {
            instance.urlToken = urlToken
        }
        return instance
    }

    override fun toJson(writer: JsonWriter, response: GetNoonlightSubscriptionsResponse?) {
        // Only non-null values are accepted; callers needing null support must wrap the adapter
        // with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every property is written under the key fromJson reads; whether null values appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("allowedSubscriptions")
        intAdapter.toJson(writer, response.allowedSubscriptions)
        writer.name("activeUsers")
        intAdapter.toJson(writer, response.activeUsers)
        writer.name("inactiveUsers")
        intAdapter.toJson(writer, response.inactiveUsers)
        writer.name("noonlightProfiles")
        listOfNoonlightProfileResponseAdapter.toJson(writer, response.noonlightProfiles)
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
        // urlToken goes out as TokenRedirectUrl, mirroring the read side.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, response.urlToken)
        writer.endObject()
    }
}
