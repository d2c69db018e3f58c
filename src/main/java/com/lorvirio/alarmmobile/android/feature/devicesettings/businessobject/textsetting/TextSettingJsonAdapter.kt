/*
 * Converts TextSetting objects to and from JSON objects through Moshi. fromJson reads keys in any
 * order and matches each one against the options table by its index. It holds each value in a
 * nullable local, and only after the object closes does it build a TextSetting and copy over the
 * values it saw, so absent keys keep the class defaults. toJson writes every property under its
 * JSON key in a fixed order. The four adapters are obtained once from the Moshi instance at
 * construction and reused for every field of their type.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextSettingJsonAdapter(moshi: Moshi) : JsonAdapter<TextSetting>() {

    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * depend on those positions, so inserting or reordering a name here moves every later branch
     * onto the wrong field. Several keys differ from the property they fill, such as
     * settingReadWritePermission for permissionValueInt and warningMessageText for warningMessage.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "keyboardTypeEnum",
            "maxLength",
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
     * One adapter per value type serves every field of that type, not only the one named here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "keyboardTypeEnumInt")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isStandAlone")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "settingTitle")
    /**
     * This is the same String lookup as stringAdapter, but the nullable declared type lets
     * settingName take a JSON null without the unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "settingName")

    /**
     * Gives the readable label GeneratedJsonAdapter(TextSetting), and 33 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = StringBuilder(33)
        .append("GeneratedJsonAdapter(").append("TextSetting").append(')').toString()

    override fun fromJson(reader: JsonReader): TextSetting {
        reader.beginObject()
        // Each local stays null until its key is read, which is how the build step below tells a
        // missing key from a supplied one.
        var keyboardTypeEnumInt: Int? = null
        var maxLength: Int? = null
        var settingId: Int? = null
        var permissionValueInt: Int? = null
        var isStandAlone: Boolean? = null
        var shouldShowWarning: Boolean? = null
        var deviceId: Int? = null
        var settingTitle: String? = null
        var warningMessageText: String? = null
        var settingDescription: String? = null
        var settingName: String? = null
        // settingName may legitimately be null, so null alone cannot mean absent, and this flag
        // records that the key appeared at all.
        var settingNameSet = false
        var currentValue: String? = null
        var updatedDateUTC: String? = null
        var weight: Int? = null
        var helpText: String? = null
        var isRequired: Boolean? = null
        var uniqueId: String? = null

        // A key that appears twice just reassigns its local, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped so that the reader stays aligned on
                    // the next key.
                    reader.skipValue()
                }
                // For every required field, a null result aborts parsing with an error that names
                // the Kotlin property first and the JSON key second, and it does so before any
                // TextSetting is built.
                0 -> keyboardTypeEnumInt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "keyboardTypeEnumInt",
                        "keyboardTypeEnum",
                        reader
                    )
                1 -> maxLength = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxLength", "maxLength", reader)
                2 -> settingId =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "settingId",
                        "settingId",
                        reader
                    )
                3 -> permissionValueInt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "permissionValueInt",
                        "settingReadWritePermission",
                        reader
                    )
                4 -> isStandAlone =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isStandAlone",
                        "isStandAlone",
                        reader
                    )
                5 -> shouldShowWarning =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shouldShowWarning",
                        "shouldShowWarning",
                        reader
                    )
                6 -> deviceId =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId",
                        "deviceId",
                        reader
                    )
                7 -> settingTitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "settingTitle",
                        "settingTitle",
                        reader
                    )
                // The error names warningMessage, the property this value is stored in, rather
                // than the key.
                8 -> warningMessageText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "warningMessage",
                        "warningMessageText",
                        reader
                    )
                9 -> settingDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "settingDescription",
                        "settingDescription",
                        reader
                    )
                // This is the only field read without a null check, so a JSON null is stored and
                // marked as set.
                10 -> {
                    settingName = nullableStringAdapter.fromJson(reader)
                    settingNameSet = true
                }
                11 -> currentValue =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentValue",
                        "currentValue",
                        reader
                    )
                12 -> updatedDateUTC =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updatedDateUtc",
                        "updatedDateUTC",
                        reader
                    )
                13 -> weight =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weight",
                        "weight",
                        reader
                    )
                14 -> helpText =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "helpText",
                        "helpText",
                        reader
                    )
                15 -> isRequired =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRequired",
                        "isRequired",
                        reader
                    )
                16 -> uniqueId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uniqueSettingId",
                        "uniqueId",
                        reader
                    )
            }
        }

        // Consumes the closing brace so that a caller reading an enclosing array or object
        // continues from the right token.
        reader.endObject()

        // The object is built only after the whole JSON object is read, so each default below
        // comes from a fresh TextSetting.
        val textSetting = TextSetting().apply {

            // Each elvis keeps the constructor default when the key was absent: with no
            // keyboardTypeEnum key, keyboardTypeEnumInt stays at TEXT's value 0, and with no
            // maxLength key it stays 0.
            this.keyboardTypeEnumInt = keyboardTypeEnumInt ?: this.keyboardTypeEnumInt
            this.maxLength = maxLength ?: this.maxLength
            this.settingId = settingId ?: this.settingId
            this.permissionValueInt = permissionValueInt ?: this.permissionValueInt
            this.isStandAlone = isStandAlone ?: this.isStandAlone
            this.shouldShowWarning = shouldShowWarning ?: this.shouldShowWarning
            this.deviceId = deviceId ?: this.deviceId
            this.settingTitle = settingTitle ?: this.settingTitle
            this.warningMessage = warningMessageText ?: this.warningMessage
            this.settingDescription = settingDescription ?: this.settingDescription
            // If settingName was present as null, the property becomes null, and if the key was
            // missing it keeps whatever BaseSetting sets.
            if (settingNameSet) {
                this.settingName = settingName
            }
            this.currentValue = currentValue ?: this.currentValue
            this.updatedDateUtc = updatedDateUTC ?: this.updatedDateUtc
            this.weight = weight ?: this.weight
            this.helpText = helpText ?: this.helpText
            this.isRequired = isRequired ?: this.isRequired
            this.uniqueSettingId = uniqueId ?: this.uniqueSettingId

        }

        return textSetting

    }

    /**
     * A null value is rejected rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TextSetting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order under their JSON names rather than property names,
        // which are the same names the options list matches, so fromJson can read this output
        // back.
        writer.name("keyboardTypeEnum")
        // The raw integer is written, not the enum, so a stored code such as 3 survives a round
        // trip even though keyboardTypeEnum reports TEXT for it.
        intAdapter.toJson(writer, value.keyboardTypeEnumInt)
        writer.name("maxLength")
        intAdapter.toJson(writer, value.maxLength)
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
        // This is the only field passed through the nullable adapter, since settingName can hold
        // null.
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
        // uniqueSettingId goes out under the key uniqueId, which fromJson maps back through option
        // 16.
        stringAdapter.toJson(writer, value.uniqueSettingId)
        writer.endObject()
    }
}
