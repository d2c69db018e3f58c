/*
 * Converts SettingGroup objects to and from JSON objects with Moshi, using JSON keys that often
 * differ from the Kotlin property names. fromJson reads keys in any order by matching them against
 * a fixed option list, keeps each value in a local variable, and only at the end copies the values
 * into a freshly constructed SettingGroup, so properties whose key is absent keep the defaults
 * from SettingGroup's no-argument constructor. Non-null properties turn a null from their field
 * adapter into an error. Nullable properties pair their value with a "Set" flag, so an explicit
 * JSON null clears the default while a missing key leaves it alone. toJson writes all 22 keys in
 * the same order as the option list.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter converting JSON to and from [SettingGroup].
 *
 * @param moshi used to look up the adapters for the individual fields of [SettingGroup]
 */
class SettingGroupJsonAdapter(moshi: Moshi) : JsonAdapter<SettingGroup>() {
    /**
     * The position of each key here is the number that selectName returns and that the when
     * branches in fromJson match on, so inserting, removing or reordering a key means renumbering
     * those branches. The keys are the JSON names: for example "uniqueGroupId" fills
     * uniqueMobileGroupId, "categoryTitle" fills groupTitle and "settingCategoryId" fills
     * categoryId.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "uniqueGroupId", "deviceId", "uniqueChildGroupIds",
            "uniqueChildSettingsIds", "childrenOnSameLevel",
            "categoryTitle", "categoryDescription",
            "updatedAtUtc", "categoryName", "weight",
            "editable",
            "documentType", "backendReferenceId",
            "uniqueChildBottomButtonGroupIds", "showWarningIcon",
            "documentTypeDescription", "categoryValue", "categoryHelpValue", "settingCategoryId",
            "headerText", "templateGroupIds", "requestTypeEnum"
        )

    /**
     * One String adapter serves every non-null String property. The string argument is only the
     * label passed to Moshi's lookup, not the single field this adapter is used for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uniqueMobileGroupId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceId")

    /**
     * Shared by hasChildrenOnSameLevel, editable and shouldShowWarning in both directions.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasChildrenOnSameLevel")

    /**
     * Used for the String properties that may legitimately be null. Its results are stored without
     * a null check and are paired with a presence flag in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "groupName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "backendReferenceId")

    /**
     * Reads and writes requestTypeEnum, which may be null. Its result is paired with
     * requestTypeEnumSet rather than checked.
     */
    private val nullableSettingsListRequestTypeEnumAdapter: JsonAdapter<SettingsListRequestTypeEnum?> = moshi.adapter(SettingsListRequestTypeEnum::class.java, emptySet(), "requestTypeEnum")

    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "SettingGroup"
                + ")")
    }

    /**
     * Expects the reader to be positioned at a JSON object and consumes it completely. If a key
     * appears twice, the later value overwrites the earlier one in the local variable, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): SettingGroup {
        reader.beginObject()
        var uniqueMobileGroupId: String? = null
        var deviceId: Int? = null
        var uniqueChildGroupIds: String? = null
        var uniqueChildSettingIds: String? = null
        var hasChildrenOnSameLevel: Boolean? = null
        var groupTitle: String? = null
        var groupDescription: String? = null
        var updatedAtUtc: String? = null
        // Nullable properties need a separate flag because a null local cannot tell "key absent"
        // from "key present with null". The flag records that the key was seen.
        var groupNameSet = false
        var groupName: String? = null
        var weight: Int? = null
        var editable: Boolean? = null
        var documentType: Int? = null
        var backendReferenceId: Long? = null
        var uniqueChildBottomButtonGroupIds: String? = null
        var shouldShowWarning: Boolean? = null
        var deviceDocumentTypeDescriptionSet = false
        var deviceDocumentTypeDescription: String? = null
        var categoryValueSet = false
        var categoryValue: String? = null
        var categoryHelpValueSet = false
        var categoryHelpValue: String? = null
        var categoryId: Int? = null
        var headerTextSet = false
        var headerText: String? = null
        var templateGroupIdSet = false
        var templateGroupId: String? = null
        var requestTypeEnumSet = false
        var requestTypeEnum: SettingsListRequestTypeEnum? = null

        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options, or -1 when the key is
            // not one of them.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key. Unknown keys are therefore ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For input such as {"uniqueGroupId": null}, a null adapter result raises
                    // Util.unexpectedNull naming both the property uniqueMobileGroupId and the
                    // JSON key uniqueGroupId, so the error points at the offending key.
                    uniqueMobileGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uniqueMobileGroupId",
                        "uniqueGroupId",
                        reader
                    )
                }
                1 -> {
                    deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId",
                        "deviceId",
                        reader
                    )
                }
                2 -> {
                    uniqueChildGroupIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uniqueChildGroupIds",
                        "uniqueChildGroupIds",
                        reader
                    )
                }
                3 -> {
                    uniqueChildSettingIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uniqueChildSettingIds",
                        "uniqueChildSettingsIds",
                        reader
                    )
                }
                4 -> {
                    hasChildrenOnSameLevel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasChildrenOnSameLevel",
                        "childrenOnSameLevel",
                        reader
                    )
                }
                5 -> {
                    groupTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "groupTitle",
                        "categoryTitle",
                        reader
                    )
                }
                6 -> {
                    groupDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "groupDescription",
                        "categoryDescription",
                        reader
                    )
                }
                7 -> {
                    updatedAtUtc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updatedAtUtc",
                        "updatedAtUtc",
                        reader
                    )
                }
                8 -> {
                    // No null check here: a JSON null for "categoryName" is accepted and stored,
                    // and the flag marks the key as present.
                    groupName = nullableStringAdapter.fromJson(reader)
                    groupNameSet = true
                }
                9 -> {
                    weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weight",
                        "weight",
                        reader
                    )
                }
                10 -> {
                    editable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "editable",
                        "editable",
                        reader
                    )
                }
                11 -> {
                    documentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "documentType",
                        "documentType",
                        reader
                    )
                }

                12 -> {
                    // The only Long field. Its value goes through longAdapter rather than
                    // intAdapter.
                    backendReferenceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backendReferenceId",
                        "backendReferenceId",
                        reader
                    )
                }
                13 -> {
                    uniqueChildBottomButtonGroupIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uniqueChildBottomButtonGroupIds",
                        "uniqueChildBottomButtonGroupIds",
                        reader
                    )
                }
                14 -> {
                    shouldShowWarning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shouldShowWarning",
                        "showWarningIcon",
                        reader
                    )
                }
                15 -> {
                    // The key "documentTypeDescription" is read into this local and later assigned
                    // to result.documentTypeDescription.
                    deviceDocumentTypeDescription = nullableStringAdapter.fromJson(reader)
                    deviceDocumentTypeDescriptionSet = true
                }
                16 -> {
                    categoryValue = nullableStringAdapter.fromJson(reader)
                    categoryValueSet = true
                }
                17 -> {
                    categoryHelpValue = nullableStringAdapter.fromJson(reader)
                    categoryHelpValueSet = true
                }

                18 -> {
                    categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categoryId",
                        "settingCategoryId",
                        reader
                    )
                }

                19 -> {
                    headerText = nullableStringAdapter.fromJson(reader)
                    headerTextSet = true
                }
                20 -> {
                    templateGroupId = nullableStringAdapter.fromJson(reader)
                    templateGroupIdSet = true
                }
                21 -> {
                    // The enum value is read through Moshi's adapter for
                    // SettingsListRequestTypeEnum. A JSON null is allowed and is stored like any
                    // other value.
                    requestTypeEnum = nullableSettingsListRequestTypeEnumAdapter.fromJson(reader)
                    requestTypeEnumSet = true
                }
            }
        }
        // Closing the object only after the loop ensures every remaining key has been consumed,
        // including skipped unknown ones.
        reader.endObject()
        // Constructed with the no-argument constructor, so any property not supplied by the JSON
        // keeps whatever default SettingGroup gives it.
        val result = SettingGroup()

        // For non-null properties, "?:" falls back to the constructor default when the key never
        // appeared. For example, JSON without "deviceId" leaves result.deviceId unchanged, while
        // {"deviceId": 7} sets it to 7.
        result.uniqueMobileGroupId = uniqueMobileGroupId ?: result.uniqueMobileGroupId
        result.deviceId = deviceId ?: result.deviceId
        result.uniqueChildGroupIds = uniqueChildGroupIds ?: result.uniqueChildGroupIds
        result.uniqueChildSettingIds = uniqueChildSettingIds ?: result.uniqueChildSettingIds
        result.hasChildrenOnSameLevel = hasChildrenOnSameLevel ?: result.hasChildrenOnSameLevel
        result.groupTitle = groupTitle ?: result.groupTitle
        result.groupDescription = groupDescription ?: result.groupDescription
        result.updatedAtUtc = updatedAtUtc ?: result.updatedAtUtc
        // With {"categoryName": null}, groupNameSet is true and groupName is null, so
        // result.groupName becomes null. Without the key, groupNameSet stays false and the default
        // is kept.
        if (groupNameSet) result.groupName = groupName
        result.weight = weight ?: result.weight
        result.editable = editable ?: result.editable
        result.documentType = documentType ?: result.documentType
        result.backendReferenceId = backendReferenceId ?: result.backendReferenceId
        result.uniqueChildBottomButtonGroupIds = uniqueChildBottomButtonGroupIds ?: result.uniqueChildBottomButtonGroupIds
        result.shouldShowWarning = shouldShowWarning ?: result.shouldShowWarning
        // The local deviceDocumentTypeDescription maps onto the property documentTypeDescription,
        // whose JSON key has the same name.
        if (deviceDocumentTypeDescriptionSet) result.documentTypeDescription = deviceDocumentTypeDescription
        if (categoryValueSet) result.categoryValue = categoryValue
        if (categoryHelpValueSet) result.categoryHelpValue = categoryHelpValue
        result.categoryId = categoryId ?: result.categoryId
        if (headerTextSet) result.headerText = headerText
        if (templateGroupIdSet) result.templateGroupId = templateGroupId
        if (requestTypeEnumSet) result.requestTypeEnum = requestTypeEnum

        return result
    }

    /**
     * Writes the keys in the same order as options, and uses the same JSON names, so the output
     * can be read back by fromJson. Nullable properties are handed to nullableStringAdapter or the
     * enum adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value: SettingGroup?) {
        if (value == null) {
            // A null SettingGroup is rejected outright instead of being written as JSON null.
            // Callers that need null support must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uniqueGroupId")
        stringAdapter.toJson(writer, value.uniqueMobileGroupId)
        writer.name("deviceId")
        intAdapter.toJson(writer, value.deviceId)
        writer.name("uniqueChildGroupIds")
        stringAdapter.toJson(writer, value.uniqueChildGroupIds)
        writer.name("uniqueChildSettingsIds")
        stringAdapter.toJson(writer, value.uniqueChildSettingIds)
        writer.name("childrenOnSameLevel")
        booleanAdapter.toJson(writer, value.hasChildrenOnSameLevel)
        writer.name("categoryTitle")
        stringAdapter.toJson(writer, value.groupTitle)
        writer.name("categoryDescription")
        stringAdapter.toJson(writer, value.groupDescription)
        writer.name("updatedAtUtc")
        stringAdapter.toJson(writer, value.updatedAtUtc)
        // groupName is written under the key "categoryName", mirroring option index 8 in fromJson.
        writer.name("categoryName")
        nullableStringAdapter.toJson(writer, value.groupName)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.name("editable")
        booleanAdapter.toJson(writer, value.editable)

        writer.name("documentType")
        intAdapter.toJson(writer, value.documentType)

        writer.name("backendReferenceId")
        longAdapter.toJson(writer, value.backendReferenceId)

        writer.name("uniqueChildBottomButtonGroupIds")
        stringAdapter.toJson(writer, value.uniqueChildBottomButtonGroupIds)

        // shouldShowWarning is written under the key "showWarningIcon", matching option 14.
        writer.name("showWarningIcon")
        booleanAdapter.toJson(writer, value.shouldShowWarning)

        writer.name("documentTypeDescription")
        nullableStringAdapter.toJson(writer, value.documentTypeDescription)

        writer.name("categoryValue")
        nullableStringAdapter.toJson(writer, value.categoryValue)

        writer.name("categoryHelpValue")
        nullableStringAdapter.toJson(writer, value.categoryHelpValue)

        // categoryId is written under "settingCategoryId", the same key fromJson reads into
        // categoryId at option 18.
        writer.name("settingCategoryId")
        intAdapter.toJson(writer, value.categoryId)

        writer.name("headerText")
        nullableStringAdapter.toJson(writer, value.headerText)

        // The singular property templateGroupId is written under the plural key
        // "templateGroupIds", matching option 20.
        writer.name("templateGroupIds")
        nullableStringAdapter.toJson(writer, value.templateGroupId)

        writer.name("requestTypeEnum")
        // Written last, matching its final position (index 21) in options.
        nullableSettingsListRequestTypeEnumAdapter.toJson(writer, value.requestTypeEnum)

        writer.endObject()
    }
}
