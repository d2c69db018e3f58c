/*
 * Converts GetONVIFInstallationInfoResponse objects to and from JSON objects with Moshi, mapping
 * each capitalised wire key to a Kotlin property. When reading, keys are matched against a
 * precomputed options table, and each value is handed to a per-type adapter that the Moshi
 * instance supplied at construction. Values are held in local variables until the object closes,
 * and only then is the response built. The three constructor properties must appear and be
 * non-null, while the rest are assigned afterwards as mutable properties, so an absent key leaves
 * the object's own default. Writing emits all ten keys in one fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetONVIFInstallationInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetONVIFInstallationInfoResponse>() {
    /**
     * The position of each key here is the index selectName returns and fromJson's when branches
     * match on, so reordering this list without renumbering those branches would put values into
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "HasAtLeastOneSvrSupportingONVIF",
        "BestPracticesUrl",
        "HasReachedMaximumCameraLimit",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl",
    )
    /**
     * One adapter serves HasAtLeastOneSvrSupportingONVIF, HasReachedMaximumCameraLimit and
     * DidSeamlesslyLogin, since all three are plain Booleans with no qualifier.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasAtLeastOneSvrSupportingONVIF",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bestPracticesUrl",
    )
    /**
     * Shared by ErrorMessage and TokenRedirectUrl; unlike stringAdapter, it accepts a JSON null
     * and returns it as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "errorMessage",
    )
    /**
     * Because its qualifier set differs, Moshi resolves a separate adapter registered for
     * ForceStringToBoolean, and only the Success key uses it, both when reading and when writing.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        setOf(ForceStringToBoolean()),
        "isSuccess",
    )
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(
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
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "tokenStatus",
    )

    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("GetONVIFInstallationInfoResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): GetONVIFInstallationInfoResponse {
        reader.beginObject()
        // A null local means the key has not been seen. Nullable properties carry an extra Set
        // flag because null is itself a legal value, and the flag tells an explicit null apart
        // from an absent key.
        var hasAtLeastOneSvrSupportingONVIF: Boolean? = null
        var bestPracticesUrl: String? = null
        var hasReachedMaximumCameraLimit: Boolean? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var errorMessageSet: Boolean = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet: Boolean = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet: Boolean = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped together with its value, so extra server
                    // fields are ignored rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasAtLeastOneSvrSupportingONVIF = booleanAdapter.fromJson(reader)
                    // For a non-nullable property, an explicit JSON null fails at once, and the
                    // message names both the Kotlin property and the JSON key.
                    if (hasAtLeastOneSvrSupportingONVIF == null) {
                        throw Util.unexpectedNull(
                            "hasAtLeastOneSvrSupportingONVIF",
                            "HasAtLeastOneSvrSupportingONVIF",
                            reader,
                        )
                    }
                }
                1 -> {
                    bestPracticesUrl = stringAdapter.fromJson(reader)
                    if (bestPracticesUrl == null) {
                        throw Util.unexpectedNull(
                            "bestPracticesUrl",
                            "BestPracticesUrl",
                            reader,
                        )
                    }
                }
                2 -> {
                    hasReachedMaximumCameraLimit = booleanAdapter.fromJson(reader)
                    if (hasReachedMaximumCameraLimit == null) {
                        throw Util.unexpectedNull(
                            "hasReachedMaximumCameraLimit",
                            "HasReachedMaximumCameraLimit",
                            reader,
                        )
                    }
                }
                3 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull(
                            "didSeamlesslyLogin",
                            "DidSeamlesslyLogin",
                            reader,
                        )
                    }
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    // Setting the flag here is what lets {"ErrorMessage":null} later overwrite the
                    // property with null, whereas omitting the key leaves the default in place.
                    errorMessageSet = true
                }
                5 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull(
                            "isSuccess",
                            "Success",
                            reader,
                        )
                    }
                }
                6 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                7 -> {
                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                8 -> {
                    // TokenStatus must be a JSON number that the Int adapter accepts; an explicit
                    // null throws just below.
                    tokenStatus = intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull(
                            "tokenStatus",
                            "TokenStatus",
                            reader,
                        )
                    }
                }
                9 -> {
                    // TokenRedirectUrl is stored in urlToken, so the wire name and the property
                    // name differ for this field alone.
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        // Once the object is closed, any required constructor argument still null was never sent.
        // That raises missingProperty, which differs from unexpectedNull; for example
        // {"BestPracticesUrl":"x","HasReachedMaximumCameraLimit":false} fails here, naming
        // HasAtLeastOneSvrSupportingONVIF.
        if (hasAtLeastOneSvrSupportingONVIF == null) {
            throw Util.missingProperty(
                "hasAtLeastOneSvrSupportingONVIF",
                "HasAtLeastOneSvrSupportingONVIF",
                reader,
            )
        }
        if (bestPracticesUrl == null) {
            throw Util.missingProperty(
                "bestPracticesUrl",
                "BestPracticesUrl",
                reader,
            )
        }
        if (hasReachedMaximumCameraLimit == null) {
            throw Util.missingProperty(
                "hasReachedMaximumCameraLimit",
                "HasReachedMaximumCameraLimit",
                reader,
            )
        }
        // Only these three values go through the constructor; every other property is applied
        // afterwards, so the class must expose them as mutable.
        val result = GetONVIFInstallationInfoResponse(
            hasAtLeastOneSvrSupportingONVIF = hasAtLeastOneSvrSupportingONVIF,
            bestPracticesUrl = bestPracticesUrl,
            hasReachedMaximumCameraLimit = hasReachedMaximumCameraLimit,
        )
        // The Elvis operator keeps whatever value the constructor initialised when the key was
        // absent. For example, a payload without DidSeamlesslyLogin leaves
        // result.didSeamlesslyLogin unchanged. The same pattern applies to isSuccess and
        // tokenStatus.
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        if (errorMessageSet) {
            result.errorMessage = errorMessage
        }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (seamlessLoginDataSet) {
            result.seamlessLoginData = seamlessLoginData
        }
        if (selectedCustomerPermissionsSet) {
            result.selectedCustomerPermissions = selectedCustomerPermissions
        }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (urlTokenSet) {
            result.urlToken = urlToken
        }
        return result
    }

    /**
     * This adapter does not accept a null response. Callers that may pass null must wrap it with
     * nullSafe(), which handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: GetONVIFInstallationInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, including null nullable ones; whether a null
        // pair actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("HasAtLeastOneSvrSupportingONVIF")
        booleanAdapter.toJson(writer, value_.hasAtLeastOneSvrSupportingONVIF)
        writer.name("BestPracticesUrl")
        stringAdapter.toJson(writer, value_.bestPracticesUrl)
        writer.name("HasReachedMaximumCameraLimit")
        booleanAdapter.toJson(writer, value_.hasReachedMaximumCameraLimit)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success")
        // Writing goes through the ForceStringToBoolean adapter as well, so the wire form of
        // Success is whatever that adapter produces, not necessarily the form it was read from.
        booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(
            writer,
            value_.selectedCustomerPermissions,
        )
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value_.tokenStatus)
        // urlToken is written back under TokenRedirectUrl, the same key read at index 9, so a read
        // followed by a write keeps the value under its original name.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
