/*
 * Converts AiFeedbackResponse to and from JSON with Moshi's streaming reader and writer. Reading
 * matches each key against a fixed name table and decodes its value with a delegate adapter for
 * that type. A bitmask records which of the three constructor parameters appeared, and that mask
 * picks between the plain constructor and a reflective one that fills in defaults. After
 * construction, the remaining mutable properties are assigned. Writing emits all ten keys in a
 * fixed order, and the reflective constructor is cached in a field shared across calls.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AiFeedbackResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AiFeedbackResponse>() {
    /**
     * selectName returns a key's position in this table, and the when branches in fromJson are
     * keyed by those positions, so reordering or inserting names here breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rq",
            "rate",
            "status",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )

    /**
     * Shared by both rq and TokenStatus; the last argument is the property name Moshi receives
     * with the lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "rq",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "rate",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "status",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "errorMessage",
        )

    /**
     * The ForceStringToBoolean qualifier makes Moshi resolve a different adapter from
     * booleanAdapter, and only the Success key is read and written through it.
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
     * Filled lazily the first time a response lacks a constructor parameter; a concurrent first
     * use at worst repeats the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AiFeedbackResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("AiFeedbackResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AiFeedbackResponse {
        // The 0 and false starting values only reach the defaults constructor when the key is
        // absent, where the mask tells it to replace them.
        var rq: Int? = 0
        var rate: Boolean? = false
        // -1 has every bit set; bits 0, 1 and 2 are cleared as rq, rate and status are read, so a
        // set bit means that parameter is missing.
        var mask = -1
        reader.beginObject()
        var status: String? = null
        // For non-nullable properties outside the constructor, null here means the key never
        // appeared, and the object's own value is kept later.
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The Set flags tell an explicit JSON null apart from a missing key, so a present null
        // still overwrites the property.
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
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rq = intAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "rq",
                        "rq",
                        reader,
                    )
                    // Example: -1 and 1.inv() leaves every bit set except bit 0, marking rq as
                    // supplied.
                    mask = mask and 1.inv()
                }

                1 -> {
                    rate = booleanAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "rate",
                        "rate",
                        reader,
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    status = stringAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader,
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "didSeamlesslyLogin",
                        "DidSeamlesslyLogin",
                        reader,
                    )
                }

                4 -> {
                    // A JSON null is accepted here instead of throwing, because this property is
                    // nullable.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                5 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "isSuccess",
                        "Success",
                        reader,
                    )
                }

                6 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                7 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                8 -> {
                    tokenStatus = intAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "tokenStatus",
                        "TokenStatus",
                        reader,
                    )
                }

                9 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<AiFeedbackResponse>? = constructorRef
        val result: AiFeedbackResponse
        // All three constructor parameters were present, so no defaults are needed
        if (mask == 7.inv()) {
            // These casts hold because a bit is cleared only after a non-null value was assigned.
            val intValue = rq as Int
            val booleanValue = rate as Boolean
            result = AiFeedbackResponse(
                rq = intValue,
                rate = booleanValue,
                status = status as String,
            )
        } else {
            // This signature is Kotlin's synthetic default-arguments constructor, which takes the
            // three parameters plus an int mask and a marker; the mask bits follow the parameter
            // order.
            val constructor: Constructor<AiFeedbackResponse> = localConstructor
                ?: AiFeedbackResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // Absent parameters still carry their placeholder or null values, and the constructor
            // swaps in defaults for the positions whose mask bits are set.
            result = constructor.newInstance(
                rq,
                rate,
                status,
                mask,
                null,
            )
        }
        result.apply {
            // The elvis keeps whatever value construction gave the property when the key was
            // missing.
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet) {
                this.errorMessage = errorMessage
            }
            // A JSON string such as "true" can reach this point as a Boolean only through the
            // qualified adapter.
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
        return result
    }

    /**
     * Requires a non-null value, and every property is written, including nullable ones that go
     * through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: AiFeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("rq")
        intAdapter.toJson(writer, value_.rq)
        writer.name("rate")
        booleanAdapter.toJson(writer, value_.rate)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success")
        // Written with the same qualified adapter used for reading, so Success keeps one format in
        // both directions.
        booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value_.tokenStatus)
        // The urlToken property goes under the TokenRedirectUrl key, matching index 9 of the
        // options table, so a written response reads back into the same property.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
