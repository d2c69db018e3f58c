/*
 * Converts BaseSetting to and from JSON for Moshi, with one adapter per value type shared by all
 * properties of that type. fromJson reads keys in any order into nullable locals, throws on an
 * explicit null for any non-null property, and skips unknown keys. It then copies only the keys it
 * saw onto a fresh BaseSetting, so missing keys keep that class's defaults. toJson writes every
 * property under the same key names that options matches, so its output can be read back by
 * fromJson.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BaseSettingJsonAdapter(moshi: Moshi) : JsonAdapter<BaseSetting>() {
    /**
     * Key names in the order selectName reports them: a name's position in this list is the number
     * its branch of the when in fromJson matches, so reordering entries here means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "settingId",
        "settingReadWritePermission",
        "isStandAlone",
        "shouldShowWarning",
        "deviceId",
        "settingTitle",
        "warningMessageText",
        "settingDescription",
        "settingName",
        "currentValue",
        "updatedDateUTC",
        "weight",
        "helpText",
        "isRequired",
        "uniqueId"
    )

    /**
     * One Int adapter serves settingId, settingReadWritePermission, deviceId and weight; the
     * trailing name only labels this lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "settingId"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isStandAlone"
    )

    /**
     * Used for every String property that must not be null; settingName alone goes through
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "settingTitle"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "settingName"
    )

    override fun toString(): String {
        // Capacity 33 is exactly the length of the text built, GeneratedJsonAdapter(BaseSetting).
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("BaseSetting").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BaseSetting {
        // Each local starts as null. The branches below throw if a present key carries JSON null,
        // so a null left here can only mean the key was absent.
        var settingId: Int? = null
        var isStandAlone: Boolean? = null
        var isRequired: Boolean? = null
        var deviceId: Int? = null
        var settingName: String? = null
        var uniqueId: String? = null
        // settingName may legitimately be null, so its local cannot tell absence from an explicit
        // null; this flag records that the key was seen.
        var settingNameSet = 0

        var settingDescription: String?=null
        var settingTitle: String?=null
        var shouldShowWarning: Boolean?=null
        var warningMessageText: String?=null
        var permissValueInt: Int?=null
        var currentValue: String?=null
        var updatedDateUTC: String?=null
        var weight: Int?=null
        var helpText: String?=null
        reader.beginObject()
        while (true) {
            if (!reader.hasNext()) {
                break
            }
            // selectName returns the index into options, or -1 for a name not in it; in that case
            // the name is still unread, hence skipName before skipValue. A repeated key is read
            // again and its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    settingId = intAdapter.fromJson(reader)
                    if (settingId == null) {
                        // Util.unexpectedNull builds a JsonDataException naming the Kotlin
                        // property, the JSON key and the reader's path; the two names differ for
                        // some keys, as in the next branch.
                        throw Util.unexpectedNull("settingId", "settingId", reader)
                    }
                }
                1 -> {
                    permissValueInt = intAdapter.fromJson(reader)
                    if (permissValueInt == null) {
                        throw Util.unexpectedNull(
                            "permissionValueInt",
                            "settingReadWritePermission",
                            reader
                        )
                    }
                }
                2 -> {
                    isStandAlone = booleanAdapter.fromJson(reader)
                    if (isStandAlone == null) {
                        throw Util.unexpectedNull("isStandAlone", "isStandAlone", reader)
                    }
                }
                3 -> {
                    shouldShowWarning = booleanAdapter.fromJson(reader)
                    if (shouldShowWarning == null) {
                        throw Util.unexpectedNull("shouldShowWarning", "shouldShowWarning", reader)
                    }
                }
                4 -> {
                    deviceId = intAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
                    }
                }
                5 -> {
                    settingTitle = stringAdapter.fromJson(reader)
                    if (settingTitle == null) {
                        throw Util.unexpectedNull("settingTitle", "settingTitle", reader)
                    }
                }
                6 -> {
                    warningMessageText = stringAdapter.fromJson(reader)
                    if (warningMessageText == null) {
                        throw Util.unexpectedNull(
                            "warningMessage",
                            "warningMessageText",
                            reader
                        )
                    }
                }
                7 -> {
                    settingDescription = stringAdapter.fromJson(reader)
                    if (settingDescription == null) {
                        throw Util.unexpectedNull(
                            "settingDescription",
                            "settingDescription",
                            reader
                        )
                    }
                }
                8 -> {
                    // No null check here: a JSON null is stored as null, and the flag makes it
                    // overwrite the default.
                    settingName = nullableStringAdapter.fromJson(reader)
                    settingNameSet = 1
                }
                9 -> {
                    currentValue = stringAdapter.fromJson(reader)
                    if (currentValue == null) {
                        throw Util.unexpectedNull("currentValue", "currentValue", reader)
                    }
                }
                10 -> {
                    updatedDateUTC = stringAdapter.fromJson(reader)
                    if (updatedDateUTC == null) {
                        throw Util.unexpectedNull(
                            "updatedDateUtc",
                            "updatedDateUTC",
                            reader
                        )
                    }
                }
                11 -> {
                    weight = intAdapter.fromJson(reader)
                    if (weight == null) {
                        throw Util.unexpectedNull("weight", "weight", reader)
                    }
                }
                12 -> {
                    helpText = stringAdapter.fromJson(reader)
                    if (helpText == null) {
                        throw Util.unexpectedNull("helpText", "helpText", reader)
                    }
                }
                13 -> {
                    isRequired = booleanAdapter.fromJson(reader)
                    if (isRequired == null) {
                        throw Util.unexpectedNull("isRequired", "isRequired", reader)
                    }
                }
                14 -> {
                    uniqueId = stringAdapter.fromJson(reader)
                    if (uniqueId == null) {
                        throw Util.unexpectedNull("uniqueSettingId", "uniqueId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The result comes from the no-arg constructor and is then assigned, so each ?: keeps the
        // class default when a key was absent. For example, an object without weight yields weight
        // 0, and one without settingId keeps MobileSettingIdEnum.UNKNOWN.value.
        val result = BaseSetting()
        result.settingId = settingId ?: result.settingId
        result.permissionValueInt = permissValueInt ?: result.permissionValueInt
        result.isStandAlone = isStandAlone ?: result.isStandAlone
        result.shouldShowWarning = shouldShowWarning ?: result.shouldShowWarning
        result.deviceId = deviceId ?: result.deviceId
        result.settingTitle = settingTitle ?: result.settingTitle
        result.warningMessage = warningMessageText ?: result.warningMessage
        result.settingDescription = settingDescription ?: result.settingDescription
        // Assigned only when the key was present, even with a null value; since the default is
        // also null the outcome is the same, but the flag keeps present-null and absent distinct.
        if (settingNameSet == 1) {
            result.settingName = settingName
        }
        result.currentValue = currentValue ?: result.currentValue
        result.updatedDateUtc = updatedDateUTC ?: result.updatedDateUtc
        result.weight = weight ?: result.weight
        result.helpText = helpText ?: result.helpText
        result.isRequired = isRequired ?: result.isRequired
        result.uniqueSettingId = uniqueId ?: result.uniqueSettingId
        return result
    }

    override fun toJson(writer: JsonWriter, value: BaseSetting?) {
        // This adapter does not accept null itself; a caller that may pass null must use
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen properties are written every time, in the same order as options, so apart
        // from a null settingName the output read back never falls back to a default.
        writer.beginObject()
        writer.name("settingId")
        intAdapter.toJson(writer, value.settingId)
        writer.name("settingReadWritePermission")
        intAdapter.toJson(writer, value.permissionValueInt)
        writer.name("isStandAlone")
        booleanAdapter.toJson(writer, value.isStandAlone)
        writer.name("shouldShowWarning")
        booleanAdapter.toJson(writer, value.shouldShowWarning)
        writer.name("deviceId")
        intAdapter.toJson(writer, value.deviceId)
        writer.name("settingTitle")
        stringAdapter.toJson(writer, value.settingTitle)
        writer.name("warningMessageText")
        stringAdapter.toJson(writer, value.warningMessage)
        writer.name("settingDescription")
        stringAdapter.toJson(writer, value.settingDescription)
        writer.name("settingName")
        // Whether a null settingName appears as JSON null or is left out depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.settingName)
        writer.name("currentValue")
        stringAdapter.toJson(writer, value.currentValue)
        writer.name("updatedDateUTC")
        stringAdapter.toJson(writer, value.updatedDateUtc)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.name("helpText")
        stringAdapter.toJson(writer, value.helpText)
        writer.name("isRequired")
        booleanAdapter.toJson(writer, value.isRequired)
        writer.name("uniqueId")
        stringAdapter.toJson(writer, value.uniqueSettingId)
        writer.endObject()
    }
}
