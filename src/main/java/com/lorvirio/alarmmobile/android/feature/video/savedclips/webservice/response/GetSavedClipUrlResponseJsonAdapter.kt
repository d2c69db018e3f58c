/*
 * Converts between JSON objects and GetSavedClipUrlResponse with Moshi. fromJson matches each key
 * against a fixed name table, hands the value to a per-type adapter and records which keys
 * appeared. It then builds the object with the one-argument constructor, or, when ClipUrl is
 * missing, with a reflective constructor that applies the class default. After that it sets the
 * remaining properties. toJson writes all nine keys back in table order.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetSavedClipUrlResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSavedClipUrlResponse>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this exact order; TokenRedirectUrl maps to the urlToken property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ClipUrl",
        "SavedClipFound",
        "DidSeamlesslyLogin",
        "ErrorMessage",
        "Success",
        "SeamlessLoginData",
        "SelectedCustomerPermissions",
        "TokenStatus",
        "TokenRedirectUrl",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "clipUrl"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "savedClipFound"
    )

    /**
     * Shared by ErrorMessage and TokenRedirectUrl; unlike stringAdapter, its result may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "errorMessage"
    )

    /**
     * The ForceStringToBoolean qualifier makes Moshi pick the adapter registered for that
     * annotation instead of the plain Boolean one; only Success uses it.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        setOf(ForceStringToBoolean()),
        "isSuccess"
    )

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(
        SeamlessLoginData::class.java,
        emptySet(),
        "seamlessLoginData"
    )

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(
        CustomerPermissionItem::class.java,
        emptySet(),
        "selectedCustomerPermissions"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "tokenStatus"
    )

    /**
     * Holds the reflective constructor, looked up the first time ClipUrl is absent; Volatile makes
     * the stored reference visible to other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetSavedClipUrlResponse>? = null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter").append('(')
            append("GetSavedClipUrlResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GetSavedClipUrlResponse? {
        var result0: String? = null
        var result1: Boolean? = null
        var result2: Boolean? = null
        var result3: String? = null
        var result4: Boolean? = null
        var result5: SeamlessLoginData? = null
        var result6: CustomerPermissionItem? = null
        var result7: Int? = null
        var result8: String? = null

        // These flags tell an explicit JSON null apart from an absent key for the nullable
        // properties, so only a key that was present replaces the default, even when its value is
        // null.
        var isProvided3 = false
        var isProvided5 = false
        var isProvided6 = false
        var isProvided8 = false

        // Bit mask of constructor parameters to fill with defaults: at -1 every bit is set, and
        // reading ClipUrl clears bit 0, giving 0xfffffffe.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws through Util.unexpectedNull with
                    // both the Kotlin and JSON names; a repeated key overwrites, so the last value
                    // wins.
                    result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clipUrl",
                        "ClipUrl",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    result1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "savedClipFound",
                        "SavedClipFound",
                        reader
                    )
                }

                2 -> {
                    result2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "didSeamlesslyLogin",
                        "DidSeamlesslyLogin",
                        reader
                    )
                }

                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    isProvided3 = true
                }

                4 -> {
                    result4 = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }

                5 -> {
                    result5 = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    isProvided5 = true
                }

                6 -> {
                    result6 = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    isProvided6 = true
                }

                7 -> {
                    result7 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokenStatus",
                        "TokenStatus",
                        reader
                    )
                }

                8 -> {
                    result8 = nullableStringAdapter.fromJson(reader)
                    isProvided8 = true
                }

                -1 -> {
                    // Unknown key (-1): skip both its name and its value so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffe means ClipUrl was read, so the plain constructor is used; result0
        // is then non-null because bit 0 is cleared only after a non-null assignment.
        return if (mask0 == 0xfffffffe.toInt()) {
            val result9 = GetSavedClipUrlResponse(
                clipUrl = result0 as String
            )
            result9.run {
                // An absent key leaves result1 null, so the elvis keeps the value the constructor
                // already set.
                this.savedClipFound = result1 ?: savedClipFound
                this.didSeamlesslyLogin = result2 ?: didSeamlesslyLogin
                if (isProvided3) {
                    this.errorMessage = result3
                }
                this.isSuccess = result4 ?: isSuccess
                if (isProvided5) {
                    this.seamlessLoginData = result5
                }
                if (isProvided6) {
                    this.selectedCustomerPermissions = result6
                }
                this.tokenStatus = result7 ?: tokenStatus
                if (isProvided8) {
                    this.urlToken = result8
                }
            }
            result9
        } else {
            // ClipUrl absent: mask0 stays -1, so this constructor (String, Int mask, marker)
            // receives null for clipUrl and uses its default because bit 0 is set.
            @Suppress("UNCHECKED_CAST")
            val constructor0 = (constructorRef ?: GetSavedClipUrlResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            val instance0 = constructor0.newInstance(result0, mask0, null)
            // Same property assignments as the primary-constructor branch; both branches must
            // change together when a property is added.
            instance0.run {
                this.savedClipFound = result1 ?: savedClipFound
                this.didSeamlesslyLogin = result2 ?: didSeamlesslyLogin
                if (isProvided3) {
                    this.errorMessage = result3
                }
                this.isSuccess = result4 ?: isSuccess
                if (isProvided5) {
                    this.seamlessLoginData = result5
                }
                if (isProvided6) {
                    this.selectedCustomerPermissions = result6
                }
                this.tokenStatus = result7 ?: tokenStatus
                if (isProvided8) {
                    this.urlToken = result8
                }
            }
            instance0
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetSavedClipUrlResponse?) {
        // A null value is rejected; callers that need nulls must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, each through the adapter used to read it, so the
        // output matches what fromJson expects.
        writer.beginObject()
        writer.name("ClipUrl")
        stringAdapter.toJson(writer, value_.clipUrl)
        writer.name("SavedClipFound")
        booleanAdapter.toJson(writer, value_.savedClipFound)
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
