/*
 * Converts DatePickerSetting to and from a JSON object with Moshi. fromJson matches each key to
 * its position in a fixed name table and keeps each value in a local. It then builds the object
 * through its constructor and copies the inherited properties onto it; keys missing from the JSON
 * leave the object's own values in place. toJson writes all sixteen keys in the same order as the
 * table. A reflective constructor is looked up on first need and cached in a field that later
 * calls share.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused") // GENERATED
class DatePickerSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatePickerSetting>() {
    /**
     * Name table for selectName: the index of each name is the matching branch number in fromJson,
     * so reordering the names means renumbering the when branches.
     */
    private val options: JsonReader.Options

    private val booleanAdapter: JsonAdapter<Boolean>

    private val intAdapter: JsonAdapter<Int>

    private val stringAdapter: JsonAdapter<String>

    /**
     * Same String lookup as stringAdapter, but typed as nullable so that settingName can be read
     * and written as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<DatePickerSetting>? = null

    init {
        options = JsonReader.Options.of(
            "isExpired",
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
        // Primitive class objects select the unboxed Boolean and Int adapters; the last argument
        // names the property in lookup error messages.
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isExpired")
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "settingId")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "settingTitle")
        nullableStringAdapter =
            moshi.adapter(String::class.java, emptySet(), "settingName")
    }

    /**
     * Capacity 39 is the exact length of the result: 21 characters for the prefix and its opening
     * parenthesis, 17 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DatePickerSetting").append(')')
    }

    /**
     * Returns a fully built object or throws. A key present with a JSON null, other than
     * settingName, raises Util.unexpectedNull, which names both the property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): DatePickerSetting {
        var isExpired: Boolean? = false
        // Bit 0 is cleared once isExpired has been read; otherwise the default applies
        var mask0 = -1
        // Null in these locals means the key was absent, and later makes the object keep its
        // existing value.
        var settingId: Int? = null
        var permissionValueInt: Int? = null
        var isStandAlone: Boolean? = null
        var shouldShowWarning: Boolean? = null
        var deviceId: Int? = null
        var settingTitle: String? = null
        var warningMessage: String? = null
        var settingDescription: String? = null
        var settingName: String? = null
        // A separate flag is needed because null is a legal settingName, so the value alone cannot
        // tell an absent key from an explicit null.
        var settingNameSet: Boolean = false
        var currentValue: String? = null
        var updatedDateUtc: String? = null
        var weight: Int? = null
        var helpText: String? = null
        var isRequired: Boolean? = null
        var uniqueSettingId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays on
                    // the next name; a repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isExpired = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isExpired", "isExpired", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> settingId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settingId", "settingId", reader)

                // JSON key settingReadWritePermission fills property permissionValueInt; branches
                // 7, 11 and 15 likewise rename warningMessageText, updatedDateUTC and uniqueId.
                2 -> permissionValueInt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "permissionValueInt",
                        "settingReadWritePermission",
                        reader
                    )

                3 -> isStandAlone = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isStandAlone", "isStandAlone", reader)

                4 -> shouldShowWarning = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "shouldShowWarning",
                        "shouldShowWarning",
                        reader
                    )

                5 -> deviceId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)

                6 -> settingTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settingTitle", "settingTitle", reader)

                7 -> warningMessage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "warningMessage",
                        "warningMessageText",
                        reader
                    )

                8 -> settingDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "settingDescription",
                        "settingDescription",
                        reader
                    )

                9 -> {
                    settingName = nullableStringAdapter.fromJson(reader)
                    settingNameSet = true
                }
                10 -> currentValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentValue", "currentValue", reader)

                11 -> updatedDateUtc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedDateUtc", "updatedDateUTC", reader)

                12 -> weight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weight", "weight", reader)

                13 -> helpText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("helpText", "helpText", reader)

                14 -> isRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRequired", "isRequired", reader)

                15 -> uniqueSettingId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uniqueSettingId", "uniqueId", reader)

            }
        }
        reader.endObject()
        val localDatePickerSetting: DatePickerSetting
        // 0xFFFFFFFE has every bit set except bit 0, which is reached only when isExpired was
        // read, so the plain constructor can take the value directly. Example: {"isExpired":true}
        // gives mask0 = -2 and DatePickerSetting(isExpired = true).
        if (mask0 == 0xFFFFFFFE.toInt())
            localDatePickerSetting = DatePickerSetting(isExpired = isExpired ?: false)
        else {
            // Without isExpired, mask0 stays -1 and Kotlin's synthetic constructor (value, mask,
            // marker) is used; bit 0 set in the mask makes it use the declared default false in
            // place of the argument passed.
            val localConstructorRef: Constructor<DatePickerSetting>? = this.constructorRef
            val localConstructorUsed: Constructor<DatePickerSetting> = if (localConstructorRef == null) {
                // The parameter list must match the synthetic constructor exactly: one Boolean,
                // one Int mask and the default-constructor marker.
                val constructor = DatePickerSetting::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else localConstructorRef
            localDatePickerSetting =
                localConstructorUsed.newInstance(isExpired, mask0, null)
        }
        // Inherited properties are assigned after construction; each ?: keeps the value the new
        // object already holds when its key was missing.
        localDatePickerSetting.settingId = settingId ?: localDatePickerSetting.settingId
        localDatePickerSetting.permissionValueInt =
            permissionValueInt ?: localDatePickerSetting.permissionValueInt
        localDatePickerSetting.isStandAlone = isStandAlone ?: localDatePickerSetting.isStandAlone
        localDatePickerSetting.shouldShowWarning =
            shouldShowWarning ?: localDatePickerSetting.shouldShowWarning
        localDatePickerSetting.deviceId = deviceId ?: localDatePickerSetting.deviceId
        localDatePickerSetting.settingTitle = settingTitle ?: localDatePickerSetting.settingTitle
        localDatePickerSetting.warningMessage = warningMessage ?: localDatePickerSetting.warningMessage
        localDatePickerSetting.settingDescription =
            settingDescription ?: localDatePickerSetting.settingDescription
        // Only an explicit settingName key, null included, overwrites the existing value.
        if (settingNameSet) {
            localDatePickerSetting.settingName = settingName
        }
        localDatePickerSetting.currentValue = currentValue ?: localDatePickerSetting.currentValue
        localDatePickerSetting.updatedDateUtc = updatedDateUtc ?: localDatePickerSetting.updatedDateUtc
        localDatePickerSetting.weight = weight ?: localDatePickerSetting.weight
        localDatePickerSetting.helpText = helpText ?: localDatePickerSetting.helpText
        localDatePickerSetting.isRequired = isRequired ?: localDatePickerSetting.isRequired
        localDatePickerSetting.uniqueSettingId =
            uniqueSettingId ?: localDatePickerSetting.uniqueSettingId

        return localDatePickerSetting
    }

    override fun toJson(writer: JsonWriter, value_: DatePickerSetting?): Unit {
        // Null input is rejected; callers who need null written must use nullSafe() on this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as the name table, using the JSON
        // names rather than the property names.
        writer.beginObject()
        writer.name("isExpired")
        booleanAdapter.toJson(writer, value_.isExpired)
        writer.name("settingId")
        intAdapter.toJson(writer, value_.settingId)
        writer.name("settingReadWritePermission")
        intAdapter.toJson(writer, value_.permissionValueInt)
        writer.name("isStandAlone")
        booleanAdapter.toJson(writer, value_.isStandAlone)
        writer.name("shouldShowWarning")
        booleanAdapter.toJson(writer, value_.shouldShowWarning)
        writer.name("deviceId")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("settingTitle")
        stringAdapter.toJson(writer, value_.settingTitle)
        writer.name("warningMessageText")
        stringAdapter.toJson(writer, value_.warningMessage)
        writer.name("settingDescription")
        stringAdapter.toJson(writer, value_.settingDescription)
        writer.name("settingName")
        // settingName is the one property written through the nullable-typed adapter, matching how
        // fromJson reads it.
        nullableStringAdapter.toJson(writer, value_.settingName)
        writer.name("currentValue")
        stringAdapter.toJson(writer, value_.currentValue)
        writer.name("updatedDateUTC")
        stringAdapter.toJson(writer, value_.updatedDateUtc)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("helpText")
        stringAdapter.toJson(writer, value_.helpText)
        writer.name("isRequired")
        booleanAdapter.toJson(writer, value_.isRequired)
        writer.name("uniqueId")
        stringAdapter.toJson(writer, value_.uniqueSettingId)
        writer.endObject()
    }
}
