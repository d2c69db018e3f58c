/*
 * Converts slider device settings between JSON objects and SliderSetting instances using Moshi.
 * Reading walks the object key by key, matches each name against a fixed option table, decodes the
 * value with one of five shared type adapters and holds it in a local until the object ends. Only
 * then is a default SliderSetting built and overwritten field by field. A missing key keeps the
 * instance's default, while an explicit JSON null is rejected for non-null fields and stored for
 * nullable ones. Writing emits the same keys, so its output can be read back through the same
 * table.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting

import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SliderSettingJsonAdapter(moshi: Moshi) : JsonAdapter<SliderSetting>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson are keyed to those indices. Inserting or reordering a name here without renumbering
     * the branches would send values to the wrong fields. For example, "settingId" is index 9, so
     * its value lands in branch 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minValue", "maxValue", "step",
        "minImage", "maxImage", "minValueTextToShow",
        "maxValueTextToShow", "canShowValue", "canShowTickMarks", "settingId",
        "settingReadWritePermission", "isStandAlone", "shouldShowWarning", "deviceId",
        "settingTitle", "warningMessageText", "settingDescription", "settingName", "currentValue",
        "updatedDateUTC", "weight", "helpText", "isRequired", "uniqueId")
    /**
     * One adapter per value type is shared by every field of that type; intAdapter decodes
     * minValue, maxValue, step, settingId, settingReadWritePermission, deviceId and weight alike.
     * The trailing name argument does not limit which fields an adapter serves.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minValue")
    /**
     * Nullable adapters accept an explicit JSON null and return null instead of failing, which is
     * what lets the image, text-to-show and settingName keys carry null.
     */
    private val nullableBackendImagesEnumAdapter: JsonAdapter<BackendImagesEnum?> = moshi.adapter<BackendImagesEnum?>(
        BackendImagesEnum::class.java, emptySet(), "minLeftImage")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "minValueTextToShow")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "canShowValue")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "settingTitle")

    /**
     * Returns a fixed label with no field values, so it describes the adapter and not any setting
     * it has handled.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SliderSetting").append(')')
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun fromJson(reader: JsonReader): SliderSetting {
        // Every decoded value starts as null, meaning the key has not been seen yet. Non-null
        // fields need nothing more, because a null value in the JSON throws before it could be
        // stored.
        var minValue: Int? = null
        var maxValue: Int? = null
        var minValueImage: BackendImagesEnum? = null
        var maxValueImage: BackendImagesEnum? = null
        var minValueTextShow: String? = null
        var maxValueTextShow: String? = null
        var canShowValue: Boolean? = null
        var canShowTickMarks: Boolean? = null
        var settingId: Int? = null
        var permissionValue: Int? = null
        var isStandAlone: Boolean? = null
        var shouldShowWarning: Boolean? = null
        var deviceId: Int? = null
        var settingTitle: String? = null
        var warningMessageText: String? = null
        var settingDescription: String? = null
        var settingName: String? = null
        var currentValue: String? = null
        var updatedDateUTC: String? = null
        var weight: Int? = null
        var helpText: String? = null
        var isRequired: Boolean? = null
        var uniqueId: String? = null
        var step: Int? = null
        // These flags record that a nullable key was present even when its value was null, which a
        // null local alone cannot show. Each one is used as named: isInitialized tracks minImage
        // and isSetImage tracks maxImage.
        var isInitialized = false
        var isSetImage = false
        var isMinSetImage = false
        var isSetTextShow = false
        var isMinSetTextShow = false
        var isSetSettingName = false
        // Fails if the next token is not the start of an object, so a JSON array or primitive
        // never reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index in options, or -1 for a name not
            // in the table. If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed to drop an unknown pair; skipping only the name would
                    // leave its value to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Pattern for every non-null field: decode, then throw a JsonDataException naming
                // the Kotlin property, the JSON key and the reader path if the value was JSON
                // null. For example, {"minValue":null} fails here, whereas omitting minValue is
                // accepted.
                0 -> {
                    minValue = intAdapter.fromJson(reader)
                    if (minValue == null) {
                        throw Util.unexpectedNull(
                            "minValue", "minValue",
                            reader
                        )
                    }
                }

                1 -> {
                    maxValue = intAdapter.fromJson(reader)
                    if (maxValue == null) {
                        throw Util.unexpectedNull(
                            "maxValue", "maxValue",
                            reader
                        )
                    }
                }

                2 -> {
                    step = intAdapter.fromJson(reader)
                    if (step == null) {
                        throw Util.unexpectedNull(
                            "step", "step",
                            reader
                        )
                    }
                }

                // Pattern for nullable fields: set the presence flag first, then store whatever
                // was decoded, including null.
                3 -> {
                    isInitialized = true
                    minValueImage = nullableBackendImagesEnumAdapter.fromJson(reader)
                }

                4 -> {
                    isSetImage = true
                    maxValueImage = nullableBackendImagesEnumAdapter.fromJson(reader)
                }

                5 -> {
                    isMinSetTextShow = true
                    minValueTextShow = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    isSetTextShow = true
                    maxValueTextShow = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    canShowValue = booleanAdapter.fromJson(reader)
                    if (canShowValue == null) {
                        throw Util.unexpectedNull(
                            "canShowValue", "canShowValue",
                            reader
                        )
                    }
                }

                8 -> {
                    canShowTickMarks = booleanAdapter.fromJson(reader)
                    if (canShowTickMarks == null) {
                        throw Util.unexpectedNull("canShowTickMarks", "canShowTickMarks", reader)
                    }
                }

                9 -> {
                    settingId = intAdapter.fromJson(reader)
                    if (settingId == null) {
                        throw Util.unexpectedNull(
                            "settingId", "settingId",
                            reader
                        )
                    }
                }

                10 -> {
                    permissionValue = intAdapter.fromJson(reader)
                    if (permissionValue == null) {
                        // The first argument is the Kotlin property and the second the JSON key,
                        // and here they differ, so errors name both permissionValueInt and
                        // settingReadWritePermission.
                        throw Util.unexpectedNull(
                            "permissionValueInt",
                            "settingReadWritePermission", reader
                        )
                    }
                }

                11 -> {
                    isStandAlone = booleanAdapter.fromJson(reader)
                    if (isStandAlone == null) {
                        throw Util.unexpectedNull(
                            "isStandAlone", "isStandAlone",
                            reader
                        )
                    }
                }

                12 -> {
                    shouldShowWarning = booleanAdapter.fromJson(reader)
                    if (shouldShowWarning == null) {
                        throw Util.unexpectedNull(
                            "shouldShowWarning", "shouldShowWarning",
                            reader
                        )
                    }
                }

                13 -> {
                    deviceId = intAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull(
                            "deviceId", "deviceId",
                            reader
                        )
                    }
                }

                14 -> {
                    settingTitle = stringAdapter.fromJson(reader)
                    if (settingTitle == null) {
                        throw Util.unexpectedNull(
                            "settingTitle", "settingTitle",
                            reader
                        )
                    }
                }

                15 -> {
                    warningMessageText = stringAdapter.fromJson(reader)
                    if (warningMessageText == null) {
                        throw Util.unexpectedNull(
                            "warningMessage",
                            "warningMessageText", reader
                        )
                    }
                }

                16 -> {
                    settingDescription = stringAdapter.fromJson(reader)
                    if (settingDescription == null) {
                        throw Util.unexpectedNull(
                            "settingDescription",
                            "settingDescription", reader
                        )
                    }
                }

                // settingName is the only name or text field in this branch that accepts null; the
                // other string keys go through stringAdapter and fail on null.
                17 -> {
                    isSetSettingName = true
                    settingName = nullableStringAdapter.fromJson(reader)
                }

                18 -> {
                    currentValue = stringAdapter.fromJson(reader)
                    if (currentValue == null) {
                        throw Util.unexpectedNull(
                            "currentValue", "currentValue",
                            reader
                        )
                    }
                }

                19 -> {
                    updatedDateUTC = stringAdapter.fromJson(reader)
                    if (updatedDateUTC == null) {
                        throw Util.unexpectedNull(
                            "updatedDateUtc",
                            "updatedDateUTC", reader
                        )
                    }
                }

                20 -> {
                    weight = intAdapter.fromJson(reader)
                    if (weight == null) {
                        throw Util.unexpectedNull("weight", "weight", reader)
                    }
                }

                21 -> {
                    helpText = stringAdapter.fromJson(reader)
                    if (helpText == null) {
                        throw Util.unexpectedNull("helpText", "helpText", reader)
                    }
                }

                22 -> {
                    isRequired = booleanAdapter.fromJson(reader)
                    if (isRequired == null) {
                        throw Util.unexpectedNull("isRequired", "isRequired", reader)
                    }
                }

                23 -> {
                    uniqueId = stringAdapter.fromJson(reader)
                    if (uniqueId == null) {
                        throw Util.unexpectedNull("uniqueSettingId", "uniqueId", reader)
                    }
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        // Relies on SliderSetting having a no-argument constructor with mutable properties, whose
        // initial values act as defaults for any key the JSON lacked.
        val result = SliderSetting()
        // The elvis operator falls back to the value already on result, so a missing key keeps the
        // default. For example, {"maxValue":10} yields maxValue 10 and leaves minValue at whatever
        // SliderSetting() set.
        result.minValue = minValue ?: result.minValue
        result.maxValue = maxValue ?: result.maxValue
        result.step = step ?: result.step
        // For nullable fields the flag, not the value, decides whether to assign.
        // {"minImage":null} therefore clears minLeftImage to null, while omitting minImage keeps
        // its default.
        if (isInitialized) {
            result.minLeftImage = minValueImage
        }
        if (isSetImage) {
            result.maxRightImage = maxValueImage
        }
        if (isMinSetTextShow) {
            result.minValueTextToShow = minValueTextShow
        }
        if (isSetTextShow) {
            result.maxValueTextToShow = maxValueTextShow
        }
        result.canShowValue = canShowValue ?: result.canShowValue
        result.canShowTickMarks = canShowTickMarks ?: result.canShowTickMarks
        result.settingId = settingId ?: result.settingId
        // JSON keys and property names differ in several places: settingReadWritePermission to
        // permissionValueInt, warningMessageText to warningMessage, updatedDateUTC to
        // updatedDateUtc and uniqueId to uniqueSettingId.
        result.permissionValueInt = permissionValue ?: result.permissionValueInt
        result.isStandAlone = isStandAlone ?: result.isStandAlone
        result.shouldShowWarning = shouldShowWarning ?: result.shouldShowWarning
        result.deviceId = deviceId ?: result.deviceId
        result.settingTitle = settingTitle ?: result.settingTitle
        result.warningMessage = warningMessageText ?: result.warningMessage
        result.settingDescription = settingDescription ?: result.settingDescription
        if (isSetSettingName) {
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

    /**
     * Writes every field under its JSON key, using the same key spellings that fromJson matches,
     * so the output parses back into an equal set of field values.
     */
    override fun toJson(writer: JsonWriter, value: SliderSetting?) {
        // A null setting cannot be written as an object; callers wanting null output must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, but fromJson does not depend on key order, so other
        // producers may order them differently.
        writer.beginObject()
        writer.name("minValue")
        intAdapter.toJson(writer, value.minValue)
        writer.name("maxValue")
        intAdapter.toJson(writer, value.maxValue)
        writer.name("step")
        intAdapter.toJson(writer, value.step)
        writer.name("minImage")
        // A null image is passed to the writer as a JSON null; with Moshi's default writer
        // settings the name is then dropped unless serializeNulls is enabled, which reads back as
        // a missing key and keeps the default.
        nullableBackendImagesEnumAdapter.toJson(writer, value.minLeftImage)
        writer.name("maxImage")
        nullableBackendImagesEnumAdapter.toJson(writer, value.maxRightImage)
        writer.name("minValueTextToShow")
        nullableStringAdapter.toJson(writer, value.minValueTextToShow)
        writer.name("maxValueTextToShow")
        nullableStringAdapter.toJson(writer, value.maxValueTextToShow)
        writer.name("canShowValue")
        booleanAdapter.toJson(writer, value.canShowValue)
        writer.name("canShowTickMarks")
        booleanAdapter.toJson(writer, value.canShowTickMarks)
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
        // The property warningMessage is written under warningMessageText, matching the key that
        // fromJson reads at index 15.
        writer.name("warningMessageText")
        stringAdapter.toJson(writer, value.warningMessage)
        writer.name("settingDescription")
        stringAdapter.toJson(writer, value.settingDescription)
        writer.name("settingName")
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
        // Closes the object opened by beginObject; every name written above must be followed by
        // exactly one value for this to succeed.
        writer.endObject()
    }
}
