/*
 * Converts a seamless login JSON object to and from SeamlessLoginData with Moshi. fromJson matches
 * each key against eleven fixed names, reads each value with one of five delegate adapters built
 * once in the constructor, and tracks which keys it saw in a bit mask. When all eleven were seen,
 * it calls the primary constructor directly. Otherwise it passes the mask to the Kotlin
 * default-argument constructor, found by reflection and cached, so absent fields take the class's
 * declared defaults. toJson writes the same eleven keys in the same order.
 */
package com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response

import com.lorvirio.alarmmobile.model.feature.enterprise.EnterpriseProperties
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Maps the PascalCase wire keys to the differently named Kotlin properties, such as
 * TwoFactorAuthenticationRequired to isChallengeCodeRequired.
 */
@Suppress("unused")
class SeamlessLoginDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeamlessLoginData>() {

    /**
     * The position of each name here is the index selectName returns, and that index picks both
     * the when branch and the mask bit. Reordering or inserting names without updating fromJson
     * would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AccountSetupUrl",
        "CanRequestNewTwoFactorCode",
        "ClientVersionStatus",
        "CustomerPermissions",
        "DefaultCustomerId",
        "EnterpriseProperties",
        "TwoFactorAuthenticationRequired",
        "LoginResult",
        "NewVersionDownloadUrl",
        "SessionToken",
        "TwoFactorInstructionsText"
    )

    /**
     * Shared by all four nullable string fields: AccountSetupUrl, NewVersionDownloadUrl,
     * SessionToken and TwoFactorInstructionsText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, kotlin.collections.emptySet(), "accountSetupUrl"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "canRequestNewTfaCode")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "clientVersionStatus")

    private val nullableListOfCustomerPermissionItemAdapter: JsonAdapter<List<CustomerPermissionItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, CustomerPermissionItem::class.java
            ), kotlin.collections.emptySet(), "customerPermissions"
        )

    private val nullableEnterprisePropertiesAdapter: JsonAdapter<EnterpriseProperties?> =
        moshi.adapter(
            EnterpriseProperties::class.java,
            kotlin.collections.emptySet(),
            "enterpriseProperties"
        )

    /**
     * Caches the reflective default-argument constructor after its first lookup. Two threads
     * parsing at once may both look it up, but they store equivalent objects.
     */
    @Volatile
    private var constructorRef: Constructor<SeamlessLoginData>? = null

    /**
     * The capacity of 39 is the exact length of "GeneratedJsonAdapter(SeamlessLoginData)": 21 + 17
     * + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SeamlessLoginData").append(')')
    }

    /**
     * Reads one JSON object. A repeated key overwrites the earlier value, and its bit is simply
     * cleared again.
     */
    override fun fromJson(reader: JsonReader): SeamlessLoginData {
        var accountSetupUrl: String? = null
        var canRequestNewTfaCode: Boolean? = false
        var clientVersionStatus: Int? = 0
        var customerPermissions: List<CustomerPermissionItem>? = null
        var defaultCustomerId: Int? = 0
        var enterpriseProperties: EnterpriseProperties? = null
        var isChallengeCodeRequired: Boolean? = false
        var loginResult: Int? = 0
        var newVersionDownloadUrl: String? = null
        var sessionToken: String? = null
        var tfaInstructionsText: String? = null
        // All 32 bits start set, and bits 0 to 10 each stand for one key in options order. Reading
        // a key clears its bit, so a bit still set means that key was absent.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, without consuming that key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed: the unmatched name is still pending, and then its
                    // value of any shape must be discarded too.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountSetupUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // The primitive fields reject an explicit JSON null with a JsonDataException
                    // that names both the property and the JSON key. The nullable fields accept
                    // null as a value.
                    canRequestNewTfaCode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canRequestNewTfaCode", "CanRequestNewTwoFactorCode", reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    clientVersionStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientVersionStatus", "ClientVersionStatus", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    customerPermissions = nullableListOfCustomerPermissionItemAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    defaultCustomerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "defaultCustomerId", "DefaultCustomerId", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    enterpriseProperties = nullableEnterprisePropertiesAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isChallengeCodeRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isChallengeCodeRequired", "TwoFactorAuthenticationRequired", reader
                    )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    loginResult = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loginResult", "LoginResult", reader
                    )
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    newVersionDownloadUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    sessionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    tfaInstructionsText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is the start value with only bits 0 to 10 cleared, meaning every key was
        // read. For example, if only SessionToken is missing, bit 9 (0x200) stays set and mask is
        // 0xfffffa00, so the reflective branch runs.
        return if (mask == 0xfffff800.toInt()) {
            // All parameters specified
            @Suppress("UNCHECKED_CAST")
            SeamlessLoginData(
                accountSetupUrl,
                canRequestNewTfaCode!!,
                clientVersionStatus!!,
                customerPermissions,
                defaultCustomerId!!,
                enterpriseProperties,
                isChallengeCodeRequired!!,
                loginResult!!,
                newVersionDownloadUrl,
                sessionToken,
                tfaInstructionsText
            )
        } else {
            // Reflective variant
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SeamlessLoginData> = this.constructorRef
                ?: SeamlessLoginData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    List::class.java,
                    Int::class.java,
                    EnterpriseProperties::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Kotlin's default-argument constructor uses each set bit in mask to replace that
            // parameter with its declared default. The trailing null fills the
            // DEFAULT_CONSTRUCTOR_MARKER slot.
            localConstructor.newInstance(
                accountSetupUrl,
                canRequestNewTfaCode,
                clientVersionStatus,
                customerPermissions,
                defaultCustomerId,
                enterpriseProperties,
                isChallengeCodeRequired,
                loginResult,
                newVersionDownloadUrl,
                sessionToken,
                tfaInstructionsText,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property under the same key fromJson reads, so a written object can be read
     * back. A null object is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, data: SeamlessLoginData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("AccountSetupUrl")
        nullableStringAdapter.toJson(writer, data.accountSetupUrl)
        writer.name("CanRequestNewTwoFactorCode")
        booleanAdapter.toJson(writer, data.canRequestNewTfaCode)
        writer.name("ClientVersionStatus")
        intAdapter.toJson(writer, data.clientVersionStatus)
        writer.name("CustomerPermissions")
        nullableListOfCustomerPermissionItemAdapter.toJson(writer, data.customerPermissions)
        writer.name("DefaultCustomerId")
        intAdapter.toJson(writer, data.defaultCustomerId)
        writer.name("EnterpriseProperties")
        nullableEnterprisePropertiesAdapter.toJson(writer, data.enterpriseProperties)
        writer.name("TwoFactorAuthenticationRequired")
        booleanAdapter.toJson(writer, data.isChallengeCodeRequired)
        writer.name("LoginResult")
        intAdapter.toJson(writer, data.loginResult)
        writer.name("NewVersionDownloadUrl")
        nullableStringAdapter.toJson(writer, data.newVersionDownloadUrl)
        writer.name("SessionToken")
        nullableStringAdapter.toJson(writer, data.sessionToken)
        writer.name("TwoFactorInstructionsText")
        nullableStringAdapter.toJson(writer, data.tfaInstructionsText)
        writer.endObject()
    }
}
