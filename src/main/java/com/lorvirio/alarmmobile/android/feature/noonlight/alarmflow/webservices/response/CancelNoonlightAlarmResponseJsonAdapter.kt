/*
 * Reads and writes CancelNoonlightAlarmResponse as JSON with Moshi. fromJson matches each key to
 * an index in options and hands its value to the adapter for that type. It records which keys
 * appeared, builds the instance, then copies the base-class fields onto it. toJson writes all
 * eight keys in a fixed order. The reflective constructor is looked up once and cached in a
 * volatile field shared by all calls.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CancelNoonlightAlarmResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CancelNoonlightAlarmResponse>() {
    /**
     * Cached defaults constructor. Volatile so one thread's lookup is seen by others; two racing
     * threads may both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CancelNoonlightAlarmResponse>? = null

    /**
     * Each key's position is the index that selectName returns, and it must match the when
     * branches in fromJson. For example, "TokenRedirectUrl" is 7 and is stored in urlToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "noonlightAlarm",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl"
    )

    private val noonlightAlarmResponseAdapter: JsonAdapter<NoonlightAlarmResponse> = moshi.adapter(NoonlightAlarmResponse::class.java, emptySet(), "noonlightAlarm")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")
    /**
     * ErrorMessage and TokenRedirectUrl both use this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorMessage")
    /**
     * The ForceStringToBoolean qualifier makes Success go through whatever adapter is registered
     * for that qualifier, not the plain booleanAdapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData> = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem> = moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CancelNoonlightAlarmResponse)"
    }

    override fun fromJson(reader: JsonReader): CancelNoonlightAlarmResponse {
        // Bit 0 set means "use the default for noonlightAlarm". Clearing it gives -1 and -2, which
        // is -2 and means the value was supplied.
        var constructorMask = -1

        // These flags tell an explicit JSON null apart from a missing key, so a null can clear a
        // property while a missing key keeps its default.
        var errorMessageSet = false
        var seamlessLoginDataSet = false
        var selectedPermissionsSet = false
        var urlTokenSet = false

        // Locals start null so a key that is absent can be detected after the loop.
        var noonlightAlarm: NoonlightAlarmResponse? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1.
            when (reader.selectName(options)) {
                0 -> {
                    noonlightAlarm = this.noonlightAlarmResponseAdapter.fromJson(reader)
                    if (noonlightAlarm == null) {
                        // A JSON null for a non-null property fails the whole parse, and the error
                        // names both the Kotlin property and the JSON key.
                        throw Util.unexpectedNull("noonlightAlarm", "noonlightAlarm", reader)
                    }
                    constructorMask = constructorMask and -2
                }

                1 -> {
                    didSeamlesslyLogin = this.booleanAdapter.fromJson(reader)
                    if (didSeamlesslyLogin == null) {
                        throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                    }
                }

                2 -> {
                    // The flag is set even when the value read is null.
                    errorMessageSet = true
                    errorMessage = this.nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    isSuccess = this.booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    if (isSuccess == null) {
                        throw Util.unexpectedNull("isSuccess", "Success", reader)
                    }
                }

                4 -> {
                    seamlessLoginDataSet = true
                    seamlessLoginData = this.nullableSeamlessLoginDataAdapter.fromJson(reader)
                }

                5 -> {
                    selectedPermissionsSet = true
                    selectedCustomerPermissions = this.nullableCustomerPermissionItemAdapter.fromJson(reader)
                }

                6 -> {
                    tokenStatus = this.intAdapter.fromJson(reader)
                    if (tokenStatus == null) {
                        throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                    }
                }

                7 -> {
                    urlTokenSet = true
                    urlToken = this.nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // noonlightAlarm was present, so the plain constructor can be used. The !! holds because
        // branch 0 throws on null.
        return if (constructorMask == -2) {
            CancelNoonlightAlarmResponse(noonlightAlarm!!).apply {
                // These are set after construction because they aren't constructor parameters.
                // `?:` keeps the instance's own value when the key was absent.
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                // Assigned only when the key appeared, which lets an explicit null overwrite the
                // default.
                if (errorMessageSet) {
                    this.errorMessage = errorMessage
                }
                this.isSuccess = isSuccess ?: this.isSuccess
                if (seamlessLoginDataSet) {
                    this.seamlessLoginData = seamlessLoginData
                }
                if (selectedPermissionsSet) {
                    this.selectedCustomerPermissions = selectedCustomerPermissions
                }
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                if (urlTokenSet) {
                    this.urlToken = urlToken
                }
            }
        } else {
            // When noonlightAlarm is missing, the synthetic constructor takes (value, mask,
            // marker) and substitutes the default for each set mask bit. It is fetched once and
            // stored in constructorRef.
            val localConstructor = this.constructorRef ?: CancelNoonlightAlarmResponse::class.java.getDeclaredConstructor(NoonlightAlarmResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@CancelNoonlightAlarmResponseJsonAdapter.constructorRef = this
            }

            // The mask is still -1 here, so the null noonlightAlarm is replaced by the default
            // NoonlightAlarmResponse(). The marker argument is null.
            localConstructor.newInstance(noonlightAlarm, constructorMask, null).apply {
                // The same copy rules apply as in the direct-constructor branch.
                this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
                if (errorMessageSet) {
                    this.errorMessage = errorMessage
                }
                this.isSuccess = isSuccess ?: this.isSuccess
                if (seamlessLoginDataSet) {
                    this.seamlessLoginData = seamlessLoginData
                }
                if (selectedPermissionsSet) {
                    this.selectedCustomerPermissions = selectedCustomerPermissions
                }
                this.tokenStatus = tokenStatus ?: this.tokenStatus
                if (urlTokenSet) {
                    this.urlToken = urlToken
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CancelNoonlightAlarmResponse?) {
        // A null top-level value is rejected. Callers needing nulls must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noonlightAlarm")
        this.noonlightAlarmResponseAdapter.toJson(writer, value.noonlightAlarm)
        writer.name("DidSeamlesslyLogin")
        this.booleanAdapter.toJson(writer, value.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        // Null properties follow the writer's serializeNulls setting; Moshi omits them by default.
        this.nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("Success")
        this.booleanAtForceStringToBooleanAdapter.toJson(writer, value.isSuccess)
        writer.name("SeamlessLoginData")
        this.nullableSeamlessLoginDataAdapter.toJson(writer, value.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        this.nullableCustomerPermissionItemAdapter.toJson(writer, value.selectedCustomerPermissions)
        writer.name("TokenStatus")
        this.intAdapter.toJson(writer, value.tokenStatus)
        // urlToken is written back under the same key it is read from.
        writer.name("TokenRedirectUrl")
        this.nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }
}
