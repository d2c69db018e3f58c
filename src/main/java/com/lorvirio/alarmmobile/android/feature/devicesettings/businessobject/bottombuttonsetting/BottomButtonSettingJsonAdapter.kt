/*
 * Converts BottomButtonSetting to and from JSON with Moshi, covering its two own fields and
 * fifteen base-setting fields. fromJson matches each key against a fixed name list, reads the
 * value with one of four shared type adapters and holds it in a local. Only when the object ends
 * is a fresh setting built and the seen values copied in, so missing keys keep the constructor
 * defaults. toJson writes every property back under the same keys. The name list, the reading
 * branches and the written keys must stay in step.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi locates this class by name through the JsonClass annotation on BottomButtonSetting, so
 * nothing here refers to it directly.
 */
@Suppress("unused")
class BottomButtonSettingJsonAdapter(moshi: Moshi) : JsonAdapter<BottomButtonSetting>() {
    /**
     * selectName returns a matched key's position in this list, so each entry's index must equal
     * its branch number in fromJson; some JSON names differ from property names, e.g.
     * settingReadWritePermission fills permissionValueInt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bottomButtonAction",
        "targetMobileGroupId",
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
        "uniqueId")

    /**
     * One Int adapter serves all five integer fields; the property name passed here names only the
     * first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "bottomButtonActionInt")
    /**
     * Serves the eight non-null String fields; a JSON null read through it is caught after each
     * read and rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "bottomButtonTargetMobileGroupId")
    /**
     * Serves the three Boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "isStandAlone")
    /**
     * Used only for settingName, the one field that accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "settingName")

    override fun toString(): String {
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("BottomButtonSetting")
            append(')')
        }.toString()
    }

    /**
     * Keys may arrive in any order, unknown keys are skipped, and a repeated key overwrites its
     * earlier value; a null for any key except settingName throws.
     */
    override fun fromJson(reader: JsonReader): BottomButtonSetting? {
        reader.beginObject()
        // Each local stays null until its key is seen, so null here means absent, not JSON null.
        var bottomButtonActionInt: Int? = null
        var bottomButtonTargetMobileGroupId: String? = null
        var settingId: Int? = null
        var permissionValueInt: Int? = null
        var isStandAlone: Boolean? = null
        var shouldShowWarning: Boolean? = null
        var deviceId: Int? = null
        var settingTitle: String? = null
        var warningMessage: String? = null
        var settingDescription: String? = null
        var settingName: String? = null
        // settingName may really be null, so this flag records whether the key appeared; a
        // settingName of null sets it to 1 and clears the property, while omitting the key keeps
        // the default.
        var settingNameSet = 0

        var currentValue: String? = null
        var updatedDateUtc: String? = null
        var weight: Int? = null
        var helpText: String? = null
        var isRequired: Boolean? = null
        var uniqueSettingId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bottomButtonActionInt = intAdapter.fromJson(reader)
                    // A JSON null for a required key fails the whole read, naming both the
                    // property and its JSON key in the message.
                    if (bottomButtonActionInt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "bottomButtonActionInt", "bottomButtonAction", reader)
                    }
                }
                1 -> {
                    // A JSON null is rejected here even though the property itself defaults to an
                    // empty string.
                    bottomButtonTargetMobileGroupId = stringAdapter.fromJson(reader)
                    if (bottomButtonTargetMobileGroupId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "bottomButtonTargetMobileGroupId", "targetMobileGroupId", reader)
                    }
                }
                2 -> {
                    settingId = intAdapter.fromJson(reader)
                    if (settingId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("settingId", "settingId",
                            reader)
                    }
                }
                3 -> {
                    permissionValueInt = intAdapter.fromJson(reader)
                    if (permissionValueInt == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("permissionValueInt",
                            "settingReadWritePermission",
                            reader)
                    }
                }
                4 -> {
                    isStandAlone = booleanAdapter.fromJson(reader)
                    if (isStandAlone == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("isStandAlone",
                            "isStandAlone",
                            reader)
                    }
                }
                5 -> {
                    shouldShowWarning = booleanAdapter.fromJson(reader)
                    if (shouldShowWarning == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("shouldShowWarning",
                            "shouldShowWarning",
                            reader)
                    }
                }
                6 -> {
                    deviceId = intAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("deviceId", "deviceId",
                            reader)
                    }
                }
                7 -> {
                    settingTitle = stringAdapter.fromJson(reader)
                    if (settingTitle == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("settingTitle",
                            "settingTitle", reader)
                    }
                }
                // The warningMessageText key fills warningMessage.
                8 -> {
                    warningMessage = stringAdapter.fromJson(reader)
                    if (warningMessage == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("warningMessage",
                            "warningMessageText", reader)
                    }
                }
                9 -> {
                    settingDescription = stringAdapter.fromJson(reader)
                    if (settingDescription == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("settingDescription",
                            "settingDescription", reader)
                    }
                }
                // No null check: null is stored and the flag marks the key as present.
                10 -> {
                    settingName = nullableStringAdapter.fromJson(reader)
                    settingNameSet = 1
                }
                11 -> {
                    currentValue = stringAdapter.fromJson(reader)
                    if (currentValue == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("currentValue",
                            "currentValue", reader)
                    }
                }
                // updatedDateUTC is kept as raw text; no date parsing happens here.
                12 -> {
                    updatedDateUtc = stringAdapter.fromJson(reader)
                    if (updatedDateUtc == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("updatedDateUtc",
                            "updatedDateUTC", reader)
                    }
                }
                13 -> {
                    weight = intAdapter.fromJson(reader)
                    if (weight == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("weight", "weight", reader)
                    }
                }
                14 -> {
                    helpText = stringAdapter.fromJson(reader)
                    if (helpText == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("helpText", "helpText",
                            reader)
                    }
                }
                15 -> {
                    isRequired = booleanAdapter.fromJson(reader)
                    if (isRequired == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("isRequired", "isRequired",
                            reader)
                    }
                }
                // The uniqueId key fills uniqueSettingId.
                16 -> {
                    uniqueSettingId = stringAdapter.fromJson(reader)
                    if (uniqueSettingId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("uniqueSettingId", "uniqueId",
                            reader)
                    }
                }
            }
        }
        // Reached only after hasNext is false, i.e. every key has been consumed.
        reader.endObject()
        // Properties are set after construction, so a missing key keeps the constructor's value,
        // e.g. no bottomButtonAction key leaves 0, which getBottomButtonAction maps to NOT_SET.
        return BottomButtonSetting().apply {
            this.bottomButtonActionInt = bottomButtonActionInt ?: this.bottomButtonActionInt
            this.bottomButtonTargetMobileGroupId =
                bottomButtonTargetMobileGroupId ?: this.bottomButtonTargetMobileGroupId
            this.settingId = settingId ?: this.settingId
            this.permissionValueInt = permissionValueInt ?: this.permissionValueInt
            this.isStandAlone = isStandAlone ?: this.isStandAlone
            this.shouldShowWarning = shouldShowWarning ?: this.shouldShowWarning
            this.deviceId = deviceId ?: this.deviceId
            this.settingTitle = settingTitle ?: this.settingTitle
            this.warningMessage = warningMessage ?: this.warningMessage
            this.settingDescription = settingDescription ?: this.settingDescription
            // Assigned even when null, because the flag shows the key was present.
            if (settingNameSet != 0) this.settingName = settingName
            this.currentValue = currentValue ?: this.currentValue
            this.updatedDateUtc = updatedDateUtc ?: this.updatedDateUtc
            this.weight = weight ?: this.weight
            this.helpText = helpText ?: this.helpText
            this.isRequired = isRequired ?: this.isRequired
            this.uniqueSettingId = uniqueSettingId ?: this.uniqueSettingId
        }
    }

    /**
     * Writes all seventeen keys in a fixed order; a null setting is refused rather than written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BottomButtonSetting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys here must match the names in options so fromJson can read this output back.
        writer.name("bottomButtonAction")
        intAdapter.toJson(writer, value.bottomButtonActionInt)
        writer.name("targetMobileGroupId")
        stringAdapter.toJson(writer, value.bottomButtonTargetMobileGroupId)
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
        // Unless the writer serializes nulls, a null settingName drops this key from the output.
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
