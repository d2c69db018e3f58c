/*
 * Converts between a JSON object and ProtectSavedClipsResponse using Moshi. One delegate adapter
 * per field type is resolved once, when the adapter is built. fromJson then walks the object's
 * keys against the options table, keeps each value in a local, and records which keys appeared.
 * SavedClipsFound is the only value that goes through the constructor, whose default is chosen by
 * a bit mask. Every other value is assigned on the instance after it is created. toJson writes the
 * same eight keys back in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProtectSavedClipsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProtectSavedClipsResponse>() {
    /**
     * The position of each key here is the index selectName returns in fromJson, from
     * SavedClipsFound at 0 to TokenRedirectUrl at 7, so adding or reordering a key means
     * renumbering every when branch and the toJson order that mirrors it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "SavedClipsFound",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )

    /**
     * This plain non-null Boolean adapter is shared by SavedClipsFound and DidSeamlesslyLogin.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "mSavedClipsFound",
        )

    /**
     * This adapter is shared by ErrorMessage and TokenRedirectUrl, and a JSON null here yields
     * Kotlin null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorMessage",
        )

    /**
     * This adapter is looked up with the ForceStringToBoolean qualifier, so Success is read and
     * written by whatever adapter is registered for that annotation instead of booleanAdapter.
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
     * Only TokenStatus uses this adapter, and a JSON null for it throws.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "tokenStatus",
        )

    @Volatile
    private var constructorRef: Constructor<ProtectSavedClipsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProtectSavedClipsResponse)"

    override fun fromJson(reader: JsonReader): ProtectSavedClipsResponse {
        // false is only a placeholder: if the key never arrives, bit 0 of mask0 stays set and the
        // constructor applies its own default in place of this argument.
        var mSavedClipsFound: Boolean? = false
        // For the non-null properties, null here means the key was absent, because their adapters
        // throw on a JSON null.
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null

        reader.beginObject()
        // All bits set means every defaulted constructor parameter still needs its default; only
        // bit 0, for SavedClipsFound, is ever cleared.
        var mask0 = -1
        // These flags separate an absent key from one present with JSON null, so an explicit null
        // still overwrites a property's default.
        var gotErrorMessage = false
        var gotSeamlessLoginData = false
        var gotSelectedCustomerPermissions = false
        var gotUrlToken = false
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws JsonDataException naming both the property and the JSON
                    // key; a real value clears bit 0, turning -1 into 0xFFFFFFFE.
                    mSavedClipsFound = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mSavedClipsFound", "SavedClipsFound", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    gotErrorMessage = true
                }
                3 -> {
                    // Success is required to be non-null in the same way, though it is read
                    // through the qualified adapter.
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    gotSeamlessLoginData = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    gotSelectedCustomerPermissions = true
                }
                6 -> {
                    tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    gotUrlToken = true
                }
                -1 -> {
                    // selectName gave -1 for a name outside options; the name and its whole value,
                    // nested content included, are skipped so the loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xFFFFFFFE only when SavedClipsFound was read, so its value is known and
        // the one-argument constructor is enough; otherwise mask0 is still -1.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            ProtectSavedClipsResponse(
                mSavedClipsFound!!,
            ).apply {
                // Non-null properties fall back to the value the new instance already holds when
                // their key was absent, and nullable ones are written only when their flag is set,
                // even if the value is null.
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                if (gotErrorMessage) this.errorMessage = errorMessage
                this.isSuccess = isSuccess ?: this.isSuccess
                if (gotSeamlessLoginData) this.seamlessLoginData = seamlessLoginData
                if (gotSelectedCustomerPermissions) this.selectedCustomerPermissions = selectedCustomerPermissions
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                if (gotUrlToken) this.urlToken = urlToken
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ProtectSavedClipsResponse> = this.constructorRef ?:
                ProtectSavedClipsResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // This passes the placeholder false with mask0 = -1, whose set bit 0 tells the
            // constructor to use its declared default instead; the trailing null fills the marker
            // parameter.
            val instance = localConstructor.newInstance(
                mSavedClipsFound,
                mask0,
                null
            )
            // These assignments repeat the direct branch, so both blocks must stay in step when a
            // property is added.
            instance.apply {
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                if (gotErrorMessage) this.errorMessage = errorMessage
                this.isSuccess = isSuccess ?: this.isSuccess
                if (gotSeamlessLoginData) this.seamlessLoginData = seamlessLoginData
                if (gotSelectedCustomerPermissions) this.selectedCustomerPermissions = selectedCustomerPermissions
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                if (gotUrlToken) this.urlToken = urlToken
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProtectSavedClipsResponse?) {
        // A null top-level value throws, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight keys are written in options order, and a null nullable property follows the
        // writer's null policy, which in Moshi drops the key unless nulls are serialized.
        writer.beginObject()
        writer.name("SavedClipsFound")
        booleanAdapter.toJson(writer, value_.savedClipsFound)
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
        // urlToken goes out under TokenRedirectUrl, the key fromJson reads into it at index 7.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
