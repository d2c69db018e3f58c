/*
 * Converts a DropdownSetting to and from a JSON object with Moshi, mapping seventeen JSON keys
 * onto its properties, some under other names, such as multipleSelection to isMultiSelect or
 * uniqueId to uniqueSettingId. Child adapters are looked up once when the adapter is built.
 * fromJson collects values into local holders and then copies them onto a freshly constructed
 * DropdownSetting. toJson writes every key back in one fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The moshi instance is used only by the property initializers below to look up the list, Boolean,
 * Int and String adapters.
 */
public class DropdownSettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DropdownSetting>() {
    /**
     * A name's position in this list is the index selectName returns and the when in fromJson
     * matches, so "dropdownSettingItemRows" is 0 and "uniqueId" is 16. Inserting or reordering a
     * name without renumbering the branches would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dropdownSettingItemRows",
        "multipleSelection", "settingId", "settingReadWritePermission", "isStandAlone",
        "shouldShowWarning", "deviceId", "settingTitle", "warningMessageText",
        "settingDescription", "settingName", "currentValue", "updatedDateUTC", "weight",
        "helpText", "isRequired", "uniqueId")

    /**
     * Built from a parameterized List<DropdownSettingItemRow> type so Moshi resolves an element
     * adapter for the rows. The last argument is a property name, not the JSON key.
     */
    private val listOfDropdownSettingItemRowAdapter:
            JsonAdapter<List<DropdownSettingItemRow>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    DropdownSettingItemRow::class.java), emptySet(), "dropdownSettingItems")

    /**
     * One Boolean adapter serves isMultiSelect, isStandAlone, shouldShowWarning and isRequired;
     * the name passed is just the first of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isMultiSelect")

    /**
     * Shared by settingId, permissionValueInt, deviceId and weight.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "settingId")

    /**
     * Shared by the seven non-null String properties, from settingTitle through uniqueSettingId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "settingTitle")

    /**
     * Only settingName goes through this adapter, so it is the one property whose JSON value may
     * be null without an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "settingName")

    /**
     * The capacity 37 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 15
     * for "DropdownSetting" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DropdownSetting").append(')') }

    /**
     * A key that is present but null, for any property except settingName, throws
     * JsonDataException through Util.unexpectedNull, naming both the property and the JSON key. A
     * missing key leaves its holder null so the constructor default survives. A repeated key
     * overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): DropdownSetting = reader.run {
        beginObject()
        var dropdownSettingItems: List<DropdownSettingItemRow>? = null
        var isMultiSelect: Boolean? = null
        var settingId: Int? = null
        var permissionValueInt: Int? = null
        var isStandAlone: Boolean? = null
        var shouldShowWarning: Boolean? = null
        var deviceId: Int? = null
        var settingTitle: String? = null
        var warningMessage: String? = null
        var settingDescription: String? = null
        var settingName: String? = null
        // A null settingName alone cannot tell an absent key from an explicit null, so this flag
        // records that the key was seen.
        var settingName_isSet: Boolean = false
        var currentValue: String? = null
        var updatedDateUtc: String? = null
        var weight: Int? = null
        var helpText: String? = null
        var isRequired: Boolean? = null
        var uniqueSettingId: String? = null
        while (hasNext()) {
            // selectName consumes a matching name and returns its index. On no match it returns -1
            // without consuming the name, which is why that branch calls skipName before
            // skipValue.
            when (selectName(this@DropdownSettingJsonAdapter.options)) {
                0 -> dropdownSettingItems =
                        listOfDropdownSettingItemRowAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("dropdownSettingItems", "dropdownSettingItemRows",
                        this)
                1 -> isMultiSelect = booleanAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("isMultiSelect", "multipleSelection", this)
                2 -> settingId = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("settingId",
                        "settingId", this)
                3 -> permissionValueInt = intAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("permissionValueInt",
                        "settingReadWritePermission", this)
                4 -> isStandAlone = booleanAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("isStandAlone", "isStandAlone", this)
                5 -> shouldShowWarning = booleanAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("shouldShowWarning", "shouldShowWarning", this)
                6 -> deviceId = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", this)
                7 -> settingTitle = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("settingTitle", "settingTitle", this)
                8 -> warningMessage = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("warningMessage", "warningMessageText", this)
                9 -> settingDescription = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("settingDescription", "settingDescription", this)
                10 -> {
                    settingName = nullableStringAdapter.fromJson(this)
                    settingName_isSet = true
                }
                11 -> currentValue = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("currentValue", "currentValue", this)
                12 -> updatedDateUtc = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("updatedDateUtc", "updatedDateUTC", this)
                13 -> weight = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("weight",
                        "weight", this)
                14 -> helpText = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("helpText",
                        "helpText", this)
                15 -> isRequired = booleanAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("isRequired", "isRequired", this)
                16 -> uniqueSettingId = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("uniqueSettingId", "uniqueId", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    skipValue()
                }
            }
        }
        endObject()
        // Each property keeps its constructor default unless a value was read. For example,
        // {"weight":5} sets weight to 5 and leaves the other sixteen properties at their defaults.
        DropdownSetting().also {
            it.dropdownSettingItems = dropdownSettingItems ?: it.dropdownSettingItems
            it.isMultiSelect = isMultiSelect ?: it.isMultiSelect
            it.settingId = settingId ?: it.settingId
            it.permissionValueInt = permissionValueInt ?: it.permissionValueInt
            it.isStandAlone = isStandAlone ?: it.isStandAlone
            it.shouldShowWarning = shouldShowWarning ?: it.shouldShowWarning
            it.deviceId = deviceId ?: it.deviceId
            it.settingTitle = settingTitle ?: it.settingTitle
            it.warningMessage = warningMessage ?: it.warningMessage
            it.settingDescription = settingDescription ?: it.settingDescription
            // With the flag, {"settingName":null} stores null, while input without the key keeps
            // the constructor's settingName.
            it.settingName = if (settingName_isSet) settingName else it.settingName
            it.currentValue = currentValue ?: it.currentValue
            it.updatedDateUtc = updatedDateUtc ?: it.updatedDateUtc
            it.weight = weight ?: it.weight
            it.helpText = helpText ?: it.helpText
            it.isRequired = isRequired ?: it.isRequired
            it.uniqueSettingId = uniqueSettingId ?: it.uniqueSettingId
        }
    }

    /**
     * Writes all seventeen keys every time, in the same order as options, using the same JSON
     * names that fromJson accepts, so output can be read back by this adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: DropdownSetting?): Unit = writer.run {
        // Callers that need to write a null DropdownSetting wrap this adapter with nullSafe, which
        // writes JSON null before reaching this check.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        beginObject()
        name("dropdownSettingItemRows")
        listOfDropdownSettingItemRowAdapter.toJson(this, value_.dropdownSettingItems)
        name("multipleSelection")
        booleanAdapter.toJson(this, value_.isMultiSelect)
        name("settingId")
        intAdapter.toJson(this, value_.settingId)
        name("settingReadWritePermission")
        intAdapter.toJson(this, value_.permissionValueInt)
        name("isStandAlone")
        booleanAdapter.toJson(this, value_.isStandAlone)
        name("shouldShowWarning")
        booleanAdapter.toJson(this, value_.shouldShowWarning)
        name("deviceId")
        intAdapter.toJson(this, value_.deviceId)
        name("settingTitle")
        stringAdapter.toJson(this, value_.settingTitle)
        name("warningMessageText")
        stringAdapter.toJson(this, value_.warningMessage)
        name("settingDescription")
        stringAdapter.toJson(this, value_.settingDescription)
        name("settingName")
        // settingName is written through the nullable adapter, matching how fromJson reads it.
        nullableStringAdapter.toJson(this, value_.settingName)
        name("currentValue")
        stringAdapter.toJson(this, value_.currentValue)
        name("updatedDateUTC")
        stringAdapter.toJson(this, value_.updatedDateUtc)
        name("weight")
        intAdapter.toJson(this, value_.weight)
        name("helpText")
        stringAdapter.toJson(this, value_.helpText)
        name("isRequired")
        booleanAdapter.toJson(this, value_.isRequired)
        name("uniqueId")
        stringAdapter.toJson(this, value_.uniqueSettingId)
        endObject()
    }
}
