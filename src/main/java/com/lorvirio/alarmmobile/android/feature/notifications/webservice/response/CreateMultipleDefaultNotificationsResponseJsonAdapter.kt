/*
 * Reads and writes CreateMultipleDefaultNotificationsResponse as a JSON object with capitalised
 * keys. Each value is handled by an adapter that is fetched from Moshi once, when the adapter is
 * built. fromJson stores each known key in a local variable and skips unknown keys. It then builds
 * the object from the two constructor fields and assigns the other properties afterwards. The two
 * constructor fields throw when absent, other non-null fields keep the object's own defaults when
 * absent, and nullable fields use a flag so that an explicit JSON null still overwrites the
 * default.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateMultipleDefaultNotificationsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMultipleDefaultNotificationsResponse>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson; the key TokenRedirectUrl is mapped onto the urlToken property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "PushSubscriptionExists",
            "PushSubscriptionPaused",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )

    /**
     * One adapter instance serves PushSubscriptionExists, PushSubscriptionPaused and
     * DidSeamlesslyLogin.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "pushSubscriptionExists",
        )

    /**
     * Shared by ErrorMessage and TokenRedirectUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorMessage",
        )

    /**
     * Looked up with the ForceStringToBoolean qualifier, so Success is read and written by
     * whatever adapter Moshi resolves for that annotation, not by the plain boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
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

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "tokenStatus",
        )

    override fun toString(): String =
        buildString(64) {
            append("GeneratedJsonAdapter(")
            append("CreateMultipleDefaultNotificationsResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CreateMultipleDefaultNotificationsResponse {
        // A null local means the key was not seen; nullable fields cannot rely on that test, which
        // is why they also have the Set flags below.
        var pushSubscriptionExists: Boolean? = null
        var pushSubscriptionPaused: Boolean? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // Each flag records that a nullable key appeared at all, so an explicit JSON null can be
        // told apart from an absent key.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedCustomerPermissionsSet = false
        var urlTokenSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: both the name and its value are skipped so the reader stays
                    // positioned on the next name/value pair.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws unexpectedNull naming both the property and the JSON
                    // key, instead of leaving the local null.
                    pushSubscriptionExists =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pushSubscriptionExists",
                                "PushSubscriptionExists",
                                reader,
                            )
                }

                1 -> {
                    pushSubscriptionPaused =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pushSubscriptionPaused",
                                "PushSubscriptionPaused",
                                reader,
                            )
                }

                2 -> {
                    didSeamlesslyLogin =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "didSeamlesslyLogin",
                                "DidSeamlesslyLogin",
                                reader,
                            )
                }

                3 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                4 -> {
                    // Same null rule as the plain booleans, but read through the qualified
                    // adapter.
                    isSuccess =
                        booleanAtForceStringToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }

                5 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                6 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                7 -> {
                    tokenStatus =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }

                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        // Only the two subscription flags are constructor arguments; if either key never appeared,
        // missingProperty is thrown after the whole object has been consumed.
        return CreateMultipleDefaultNotificationsResponse(
            pushSubscriptionExists = pushSubscriptionExists ?: throw Util.missingProperty(
                "pushSubscriptionExists",
                "PushSubscriptionExists",
                reader,
            ),
            pushSubscriptionPaused = pushSubscriptionPaused ?: throw Util.missingProperty(
                "pushSubscriptionPaused",
                "PushSubscriptionPaused",
                reader,
            ),
        ).also { response ->
            response.didSeamlesslyLogin = didSeamlesslyLogin ?: response.didSeamlesslyLogin
            // Example: for
            // {"PushSubscriptionExists":true,"PushSubscriptionPaused":false,"ErrorMessage":null},
            // errorMessageSet is true, so errorMessage is assigned null, while isSuccess and
            // tokenStatus were never seen and keep the values the constructor gave them.
            if (errorMessageSet) {
                response.errorMessage = errorMessage
            }
            response.isSuccess = isSuccess ?: response.isSuccess
            if (seamlessLoginDataSet) {
                response.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsSet) {
                response.selectedCustomerPermissions = selectedCustomerPermissions
            }
            response.tokenStatus = tokenStatus ?: response.tokenStatus
            if (urlTokenSet) {
                response.urlToken = urlToken
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateMultipleDefaultNotificationsResponse?,
    ) {
        // Only non-null values are accepted; callers that may write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written in the same order as options, and null property values go
        // through the nullable adapters.
        writer.beginObject()
        writer.name("PushSubscriptionExists")
        booleanAdapter.toJson(writer, value_.pushSubscriptionExists)
        writer.name("PushSubscriptionPaused")
        booleanAdapter.toJson(writer, value_.pushSubscriptionPaused)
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
