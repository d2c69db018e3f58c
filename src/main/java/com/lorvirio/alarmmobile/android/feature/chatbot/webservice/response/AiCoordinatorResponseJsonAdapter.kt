/*
 * Converts the chatbot coordinator's JSON object to and from AiCoordinatorResponse using Moshi.
 * While reading, fromJson matches each key against a fixed name table and decodes the value with
 * the sub-adapter built for that field. The first eight fields are constructor parameters and are
 * tracked in a bitmask. The remaining seven are mutable properties, applied after construction
 * only when their key was seen. toJson writes all fifteen keys back out in table order.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response

import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.ConfirmationRequiredResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.ErrorResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.KbResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.ReportResponse
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse.CommandResponse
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

internal class AiCoordinatorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiCoordinatorResponse>() {
    @Volatile
    private var constructorRef: Constructor<AiCoordinatorResponse>? = null

    /**
     * The position of each name is the index selectName returns, and the `when` in fromJson relies
     * on it: "rq" is 0 and "TokenRedirectUrl" is 14. Inserting or reordering a name means
     * renumbering every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rq", "msg", "status",
        "kbResponse", "commandResponse", "confirmationRequiredResponse", "reportResponse",
        "errorResponse", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
        "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * Shared by "rq" and "TokenStatus". The trailing string only labels the property the adapter
     * was requested for.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "requestNumber")

    /**
     * Shared by "msg" and "status". Both are non-null, so a JSON null for either is rejected in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "originalMessage")

    private val listOfKbResponseAdapter: JsonAdapter<List<KbResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KbResponse::class.java),
        emptySet(), "kbResponses")

    /**
     * The element type is CommandResponse<out Any>, so the list is decoded without fixing its type
     * argument.
     */
    private val listOfCommandResponseOfNullableAnyAdapter: JsonAdapter<List<CommandResponse<*>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(CommandResponse::class.java, Types.subtypeOf(Any::class.java))),
        emptySet(), "commandResponses")

    private val
        listOfConfirmationRequiredResponseAdapter: JsonAdapter<List<ConfirmationRequiredResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ConfirmationRequiredResponse::class.java), emptySet(), "confirmationRequiredResponses")

    private val reportResponseAdapter: JsonAdapter<ReportResponse> = moshi.adapter(
        ReportResponse::class.java, emptySet(), "reportResponse")

    private val listOfErrorResponseAdapter: JsonAdapter<List<ErrorResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ErrorResponse::class.java),
        emptySet(), "errorResponses")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by "ErrorMessage" and "TokenRedirectUrl". Both accept JSON null as a real value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMessage")

    /**
     * Carries the ForceStringToBoolean qualifier, so Moshi picks the adapter registered for that
     * qualifier rather than the plain Boolean adapter used for "DidSeamlesslyLogin".
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    /**
     * The capacity 43 is the exact result length: 21 chars for "GeneratedJsonAdapter(", 21 for the
     * class name and 1 for ')'.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AiCoordinatorResponse").append(')')
    }

    /**
     * Reads one object and tracks which keys appeared. It then builds the instance either directly
     * or through the defaults constructor, and finally overlays the property fields. When a key
     * repeats, the later value wins.
     */
    public override fun fromJson(reader: JsonReader): AiCoordinatorResponse {
        var requestNumber: Int = 0

        var originalMessage: String? = null

        var status: String? = null

        var kbResponses: List<KbResponse>? = null

        var commandResponses: List<CommandResponse<*>>? = null

        var confirmationRequiredResponses: List<ConfirmationRequiredResponse>? = null

        var reportResponse: ReportResponse? = null

        var errorResponses: List<ErrorResponse>? = null

        // For the non-null Boolean and Int properties, null here only means the key was absent,
        // because an explicit JSON null throws while reading.
        var didSeamlesslyLogin: Boolean? = null

        var errorMessage: String? = null
        // Needed because a null errorMessage cannot tell "absent" from "sent as null". With the
        // flag, an explicit null overwrites the default, while an absent key leaves it untouched.
        var errorMessageSet = false

        var isSuccess: Boolean? = null

        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet = false

        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet = false

        // Held as Int? so that absence can be told apart from a real 0.
        var tokenStatus: Int? = null

        var urlToken: String? = null
        var urlTokenSet = false

        // Starts as all ones. Each of the eight constructor fields clears its own bit from 0x1 up
        // to 0x80 when read, so any bit left set marks a parameter that must fall back to its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options, and otherwise the name's index in that
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null field fails with an error naming both the
                    // property and the JSON key.
                    requestNumber = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requestNumber", "rq", reader)
                    // Cleared only after a non-null value has been assigned, so a cleared bit
                    // guarantees the matching local is non-null.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    originalMessage = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("originalMessage", "msg", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    kbResponses = listOfKbResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("kbResponses", "kbResponse", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    commandResponses = listOfCommandResponseOfNullableAnyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("commandResponses", "commandResponse", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    confirmationRequiredResponses =
                        listOfConfirmationRequiredResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("confirmationRequiredResponses",
                        "confirmationRequiredResponse", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    reportResponse = reportResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("reportResponse", "reportResponse", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    errorResponses = listOfErrorResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("errorResponses", "errorResponse", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    // No mask bit is touched because this field is not a constructor parameter. It
                    // is set on the instance afterwards.
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                        reader)
                }

                9 -> {
                    // May legitimately be null, so no exception is thrown here and the Set flag
                    // records that the key was present.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }

                10 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                }

                11 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }

                12 -> {
                    selectedCustomerPermissions =
                        nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }

                13 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }

                14 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        // Equality holds only when all eight low bits are cleared. If, for example, only "rq" and
        // "msg" were read, mask0 is 0xfffffffc, which routes to the reflective path with status
        // through errorResponses defaulted. The `as` casts in this branch rely on the cleared
        // bits.
        if (mask0 == 0xffffff00.toInt()) {
            // All constructor parameters present
            return AiCoordinatorResponse(
                requestNumber = requestNumber,
                originalMessage = originalMessage as String,
                status = status as String,
                kbResponses = kbResponses as List<KbResponse>,
                commandResponses = commandResponses as List<CommandResponse<*>>,
                confirmationRequiredResponses =
                    confirmationRequiredResponses as List<ConfirmationRequiredResponse>,
                reportResponse = reportResponse as ReportResponse,
                errorResponses = errorResponses as List<ErrorResponse>
            ).also {
                // An absent key keeps the value the constructor gave the property.
                it.didSeamlesslyLogin = didSeamlesslyLogin ?: it.didSeamlesslyLogin
                // Assigned even when errorMessage is null, provided the key was present in the
                // JSON.
                if (errorMessageSet) {
                    it.errorMessage = errorMessage
                }
                it.isSuccess = isSuccess ?: it.isSuccess
                if (seamlessLoginDataSet) {
                    it.seamlessLoginData = seamlessLoginData
                }
                if (selectedCustomerPermissionsSet) {
                    it.selectedCustomerPermissions = selectedCustomerPermissions
                }
                it.tokenStatus = tokenStatus ?: it.tokenStatus
                if (urlTokenSet) {
                    it.urlToken = urlToken
                }
            }
        } else {
            // Reflection constructor with masks for arguments with defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AiCoordinatorResponse> =
                this.constructorRef ?:
                AiCoordinatorResponse::class.java.getDeclaredConstructor(Int::class.java,
                String::class.java, String::class.java, List::class.java, List::class.java,
                List::class.java, ReportResponse::class.java, List::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Calls the Kotlin defaults constructor, which takes the eight values, the bitmask and
            // a null marker. Parameters whose bit is still set receive their declared defaults,
            // and the nulls passed for them are ignored. The constructor is looked up only when
            // constructorRef is empty.
            val instance = localConstructor.newInstance(
                requestNumber,
                originalMessage,
                status,
                kbResponses,
                commandResponses,
                confirmationRequiredResponses,
                reportResponse,
                errorResponses,
                mask0,
                null
            )
            // Same overlay as in the direct branch. The properties are applied only after
            // construction, so they override whatever the constructor initialised.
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
    }

    /**
     * A null value is refused rather than written as JSON null. Callers that need null output wrap
     * this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: AiCoordinatorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table. The nullable fields are passed
        // to the writer even when null, because every key is always emitted here.
        writer.name("rq")
        intAdapter.toJson(writer, value_.requestNumber)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.originalMessage)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("kbResponse")
        listOfKbResponseAdapter.toJson(writer, value_.kbResponses)
        writer.name("commandResponse")
        listOfCommandResponseOfNullableAnyAdapter.toJson(writer, value_.commandResponses)
        writer.name("confirmationRequiredResponse")
        listOfConfirmationRequiredResponseAdapter.toJson(writer,
            value_.confirmationRequiredResponses)
        writer.name("reportResponse")
        reportResponseAdapter.toJson(writer, value_.reportResponse)
        writer.name("errorResponse")
        listOfErrorResponseAdapter.toJson(writer, value_.errorResponses)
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
        // Uses the same Int adapter as "rq", so the property is written as a plain JSON number.
        intAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }
}
