/*
 * Converts NoonlightResponse to and from JSON with Moshi. fromJson walks the object key by key,
 * matches each name against one option table and collects each value into a local. It then builds
 * the instance from statusMessage and id, and afterwards copies the inherited base response fields
 * onto it. toJson writes the same nine keys back in a fixed order, and the cached defaults
 * constructor is the only state kept between calls.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NoonlightResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NoonlightResponse>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson; the TokenRedirectUrl key is stored into urlToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusMessage", "id", "DidSeamlesslyLogin",
            "ErrorMessage", "Success", "SeamlessLoginData", "SelectedCustomerPermissions", "TokenStatus",
            "TokenRedirectUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusMessage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "errorMessage")

    /**
     * Success is read and written through whichever adapter Moshi has registered for the
     * ForceStringToBoolean qualifier, not the plain boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tokenStatus")

    /**
     * Looked up by reflection on first need and then reused; volatile so a reference stored by one
     * thread is seen by others, and threads that race only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NoonlightResponse>? = null

    override fun fromJson(reader: JsonReader): NoonlightResponse {
        // Bit 0 and bit 1 are cleared once statusMessage and id are read; -4 means both were present
        var mask = -1
        var statusMessage: String? = null
        var id: String? = null
        var didSeamlesslyLogin: Boolean? = null
        // For nullable fields, the Set flags tell an explicit JSON null apart from a missing key,
        // which a null local alone cannot do.
        var errorMessageSet = false
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginDataSet = false
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissionsSet = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var tokenRedirectUrlSet = false
        var urlToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property fails with a JsonDataException that
                    // names both the property and the JSON key.
                    statusMessage = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("statusMessage", "statusMessage", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // The local stays null when the key is missing, and that null later keeps the
                    // instance's existing value.
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                3 -> {
                    // A JSON null here is kept and later overwrites the base value, because
                    // errorMessageSet is true.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                4 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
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
                    tokenStatus = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                8 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    tokenRedirectUrlSet = true
                }
            }
        }
        reader.endObject()

        // When both keys are read, mask is -1 & ~1 & ~2 = -4, so the plain constructor is used and
        // the casts cannot fail.
        val instance = if (mask == -4) {
            NoonlightResponse(statusMessage as String, id as String)
        } else {
            // Otherwise, any bit left set tells this constructor to use that parameter's default.
            // With only id read, mask is -3 and bit 0 is still set, so statusMessage becomes the
            // empty string and the null passed for it is ignored.
            val localConstructor = constructorRef ?: NoonlightResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(statusMessage, id, mask, null)
        }
        // The inherited fields are not constructor parameters, so they are assigned on the built
        // instance: non-null ones keep their current value when absent, and nullable ones change
        // only if their key appeared.
        return instance.apply {
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet) this.errorMessage = errorMessage
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet) this.seamlessLoginData = seamlessLoginData
            if (selectedCustomerPermissionsSet) this.selectedCustomerPermissions = selectedCustomerPermissions
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (tokenRedirectUrlSet) this.urlToken = urlToken
        }
    }

    override fun toJson(writer: JsonWriter, value_: NoonlightResponse?) {
        // A null value is rejected, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Keys use the same spellings that fromJson matches, with urlToken again written under
            // TokenRedirectUrl.
            beginObject()
            name("statusMessage")
            stringAdapter.toJson(this, value_.statusMessage)
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("DidSeamlesslyLogin")
            booleanAdapter.toJson(this, value_.didSeamlesslyLogin)
            name("ErrorMessage")
            nullableStringAdapter.toJson(this, value_.errorMessage)
            name("Success")
            booleanAtForceStringToBooleanAdapter.toJson(this, value_.isSuccess)
            name("SeamlessLoginData")
            nullableSeamlessLoginDataAdapter.toJson(this, value_.seamlessLoginData)
            name("SelectedCustomerPermissions")
            nullableCustomerPermissionItemAdapter.toJson(this, value_.selectedCustomerPermissions)
            name("TokenStatus")
            intAdapter.toJson(this, value_.tokenStatus)
            name("TokenRedirectUrl")
            nullableStringAdapter.toJson(this, value_.urlToken)
            endObject()
        }
    }

    override fun toString(): String {
        // Identifies this adapter when it is printed.
        return "GeneratedJsonAdapter(NoonlightResponse)"
    }
}
