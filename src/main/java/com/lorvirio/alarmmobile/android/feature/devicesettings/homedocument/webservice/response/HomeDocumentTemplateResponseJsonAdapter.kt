/*
 * Converts HomeDocumentTemplateResponse to and from JSON with Moshi. Reading goes through a fixed
 * table of JSON key names, so each key arrives as an index and is sent to a delegate adapter
 * chosen by its value type. The decoded values are held in locals, together with flags that record
 * which keys appeared. After that, a default-constructed response is filled in only for the keys
 * that were seen. Writing goes the other way: every property is emitted under the same key names
 * and in the same order. All delegate adapters are resolved once, in the constructor, and every
 * parse and write shares them.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every delegate adapter is looked up from the supplied Moshi at construction, so building this
 * adapter fails if Moshi cannot supply an adapter for any listed type or qualifier.
 */
class HomeDocumentTemplateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeDocumentTemplateResponse>() {
    /**
     * The position of each name is the index that selectName returns: "status" is 0,
     * "mobileSettingGroupItems" is 2 and "TokenRedirectUrl" is 21. Inserting or reordering a name
     * shifts every later index, so the when branches in fromJson must be renumbered to match.
     * Matching is exact, so casing matters: "Success" matches but "success" falls to the
     * unknown-key path.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "error",
            "mobileSettingGroupItems",
            "dropdownSettingItems",
            "sliderSettingItems",
            "webViewSettingItems",
            "informativeSettingItems",
            "textBoxSettingItems",
            "textInputBoxSettingItems",
            "toggleSettingItems",
            "photoUploadSettingItems",
            "datePickerSettingItems",
            "bottomButtonSettingItems",
            "bottomSettingGroupItems",
            "templateSettingGroupItemList",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl",
        )
    /**
     * One adapter serves both "status" and "DidSeamlesslyLogin". A JSON null for either key never
     * becomes a stored value, because fromJson throws instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "status")
    /**
     * One adapter is shared by "error", "ErrorMessage" and "TokenRedirectUrl". Each of these may
     * legitimately decode to null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")
    /**
     * One adapter is reused for three keys: "mobileSettingGroupItems", "bottomSettingGroupItems"
     * and "templateSettingGroupItemList".
     */
    private val nullableListOfSettingGroupAdapter: JsonAdapter<List<SettingGroup>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SettingGroup::class.java),
            emptySet(),
            "settingGroupsMap",
        )
    private val nullableListOfDropdownSettingAdapter: JsonAdapter<List<DropdownSetting>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DropdownSetting::class.java),
            emptySet(),
            "dropdownSettingsMap",
        )
    private val nullableListOfSliderSettingAdapter: JsonAdapter<List<SliderSetting>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SliderSetting::class.java),
            emptySet(),
            "sliderSettingsMap",
        )
    /**
     * One adapter decodes four keys as lists of the BaseSetting type: web view, informative,
     * toggle and photo upload items. How elements of different kinds are told apart depends
     * entirely on what Moshi provides for BaseSetting.
     */
    private val nullableListOfBaseSettingAdapter: JsonAdapter<List<BaseSetting>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BaseSetting::class.java),
            emptySet(),
            "webViewSettingsMap",
        )
    /**
     * One adapter is shared by "textBoxSettingItems" and "textInputBoxSettingItems".
     */
    private val nullableListOfTextSettingAdapter: JsonAdapter<List<TextSetting>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TextSetting::class.java),
            emptySet(),
            "textBoxSettingsMap",
        )
    private val nullableListOfDatePickerSettingAdapter: JsonAdapter<List<DatePickerSetting>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DatePickerSetting::class.java),
            emptySet(),
            "datePickerSettingsMap",
        )
    private val nullableListOfBottomButtonSettingAdapter: JsonAdapter<List<BottomButtonSetting>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BottomButtonSetting::class.java),
            emptySet(),
            "bottomButtonSettingsMap",
        )
    /**
     * This is kept separate from booleanAdapter because the ForceStringToBoolean qualifier makes
     * Moshi pick a qualifier-specific adapter. "Success" is both read and written through it,
     * never through the plain Boolean adapter.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
        moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    /**
     * "SelectedCustomerPermissions" is decoded as a single object, not a list.
     */
    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
        moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")
    /**
     * The result is non-nullable, so a null "TokenStatus" leads to an exception in fromJson rather
     * than a stored value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tokenStatus")

    /**
     * The label identifies this adapter in logs and errors.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"HomeDocumentTemplateResponse"})"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): HomeDocumentTemplateResponse {
        // The four non-nullable properties (status, didSeamlesslyLogin, isSuccess, tokenStatus)
        // use a null local to mean "key absent", since a present JSON null for them throws instead
        // of being stored.
        var status: Boolean? = null
        var error: String? = null
        var settingGroupsMap: List<SettingGroup>? = null
        var dropdownSettingsMap: List<DropdownSetting>? = null
        var sliderSettingsMap: List<SliderSetting>? = null
        var webViewSettingsMap: List<BaseSetting>? = null
        var informativeTextSettingsMap: List<BaseSetting>? = null
        var textBoxSettingsMap: List<TextSetting>? = null
        var textInputSettingsMap: List<TextSetting>? = null
        var toggleSettingsMap: List<BaseSetting>? = null
        var photoSettingsMap: List<BaseSetting>? = null
        var datePickerSettingsMap: List<DatePickerSetting>? = null
        var bottomButtonSettingsMap: List<BottomButtonSetting>? = null
        var bottomButtonGroupsMap: List<SettingGroup>? = null
        var templateGroupsMap: List<SettingGroup>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        // For nullable properties a null local cannot tell absent from explicit null, so these
        // flags record presence separately. For example, {"error": null} sets hasError and writes
        // null over the default, while leaving "error" out keeps the default.
        var hasError = false
        var hasSettingGroupsMap = false
        var hasDropdownSettingsMap = false
        var hasSliderSettingsMap = false
        var hasWebViewSettingsMap = false
        var hasInformativeTextSettingsMap = false
        var hasTextBoxSettingsMap = false
        var hasTextInputSettingsMap = false
        var hasToggleSettingsMap = false
        var hasPhotoSettingsMap = false
        var hasDatePickerSettingsMap = false
        var hasBottomButtonSettingsMap = false
        var hasBottomButtonGroupsMap = false
        var hasTemplateGroupsMap = false
        var hasErrorMessage = false
        var hasSeamlessLoginData = false
        var hasSelectedCustomerPermissions = false
        var hasUrlToken = false

        // The input must be a JSON object. Any other token makes beginObject throw before any
        // field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options. When no name
            // matches it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                // The exception carries both the Kotlin property name and the JSON key, so a parse
                // failure can be traced to "status".
                0 -> status =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                // The presence flag is set even when the decoded value is null. This is what lets
                // an explicit null reach the response.
                1 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    hasError = true
                }
                2 -> {
                    settingGroupsMap = nullableListOfSettingGroupAdapter.fromJson(reader)
                    hasSettingGroupsMap = true
                }
                3 -> {
                    dropdownSettingsMap = nullableListOfDropdownSettingAdapter.fromJson(reader)
                    hasDropdownSettingsMap = true
                }
                4 -> {
                    sliderSettingsMap = nullableListOfSliderSettingAdapter.fromJson(reader)
                    hasSliderSettingsMap = true
                }
                // Indices 5, 6, 9 and 10 all use the same BaseSetting list adapter and differ only
                // in which local they fill.
                5 -> {
                    webViewSettingsMap = nullableListOfBaseSettingAdapter.fromJson(reader)
                    hasWebViewSettingsMap = true
                }
                6 -> {
                    informativeTextSettingsMap = nullableListOfBaseSettingAdapter.fromJson(reader)
                    hasInformativeTextSettingsMap = true
                }
                7 -> {
                    textBoxSettingsMap = nullableListOfTextSettingAdapter.fromJson(reader)
                    hasTextBoxSettingsMap = true
                }
                // Index 8 ("textInputBoxSettingItems") fills textInputSettingsMap. It reuses the
                // TextSetting list adapter from index 7.
                8 -> {
                    textInputSettingsMap = nullableListOfTextSettingAdapter.fromJson(reader)
                    hasTextInputSettingsMap = true
                }
                9 -> {
                    toggleSettingsMap = nullableListOfBaseSettingAdapter.fromJson(reader)
                    hasToggleSettingsMap = true
                }
                10 -> {
                    photoSettingsMap = nullableListOfBaseSettingAdapter.fromJson(reader)
                    hasPhotoSettingsMap = true
                }
                11 -> {
                    datePickerSettingsMap = nullableListOfDatePickerSettingAdapter.fromJson(reader)
                    hasDatePickerSettingsMap = true
                }
                12 -> {
                    bottomButtonSettingsMap = nullableListOfBottomButtonSettingAdapter.fromJson(reader)
                    hasBottomButtonSettingsMap = true
                }
                13 -> {
                    bottomButtonGroupsMap = nullableListOfSettingGroupAdapter.fromJson(reader)
                    hasBottomButtonGroupsMap = true
                }
                14 -> {
                    templateGroupsMap = nullableListOfSettingGroupAdapter.fromJson(reader)
                    hasTemplateGroupsMap = true
                }
                // The JSON key uses PascalCase while the property is camelCase, which is why both
                // names appear in the error.
                15 -> didSeamlesslyLogin =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "didSeamlesslyLogin",
                            "DidSeamlesslyLogin",
                            reader,
                        )
                16 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    hasErrorMessage = true
                }
                // "Success" goes through the qualified adapter. A null result here throws with the
                // property name isSuccess and the JSON key Success.
                17 -> isSuccess =
                    booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                18 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    hasSeamlessLoginData = true
                }
                19 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    hasSelectedCustomerPermissions = true
                }
                // "TokenStatus" must be a number. A null result throws, with both names in the
                // error.
                20 -> tokenStatus =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                // The JSON key "TokenRedirectUrl" fills the property urlToken. The names differ,
                // so search by key when tracing this field.
                21 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    hasUrlToken = true
                }
                -1 -> {
                    // Because selectName left the unmatched name unread, it must be skipped before
                    // its value. Together these two calls let extra server keys pass without
                    // failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        // endObject runs only after hasNext reports no more names. It checks that the object
        // closes properly.
        reader.endObject()

        // The response starts from its own defaults. Every property whose key was absent keeps the
        // value from the initializer.
        val response = HomeDocumentTemplateResponse()
        // The Elvis fallback keeps the default when the key was missing. For example, input
        // without "status" leaves response.status at its initial value.
        response.status = status ?: response.status
        // Assignment depends on the flag, not on the value, so present-but-null overwrites and
        // absent does not.
        if (hasError) response.error = error
        if (hasSettingGroupsMap) response.settingGroupsMap = settingGroupsMap
        if (hasDropdownSettingsMap) response.dropdownSettingsMap = dropdownSettingsMap
        if (hasSliderSettingsMap) response.sliderSettingsMap = sliderSettingsMap
        if (hasWebViewSettingsMap) response.webViewSettingsMap = webViewSettingsMap
        if (hasInformativeTextSettingsMap) response.informativeTextSettingsMap = informativeTextSettingsMap
        if (hasTextBoxSettingsMap) response.textBoxSettingsMap = textBoxSettingsMap
        if (hasTextInputSettingsMap) response.textInputSettingsMap = textInputSettingsMap
        if (hasToggleSettingsMap) response.toggleSettingsMap = toggleSettingsMap
        if (hasPhotoSettingsMap) response.photoSettingsMap = photoSettingsMap
        if (hasDatePickerSettingsMap) response.datePickerSettingsMap = datePickerSettingsMap
        if (hasBottomButtonSettingsMap) response.bottomButtonSettingsMap = bottomButtonSettingsMap
        if (hasBottomButtonGroupsMap) response.bottomButtonGroupsMap = bottomButtonGroupsMap
        if (hasTemplateGroupsMap) response.templateGroupsMap = templateGroupsMap
        // This uses the same absent-means-default rule as status. A present null could not reach
        // this point, because the read branch throws first.
        response.didSeamlesslyLogin = didSeamlesslyLogin ?: response.didSeamlesslyLogin
        if (hasErrorMessage) response.errorMessage = errorMessage
        response.isSuccess = isSuccess ?: response.isSuccess
        if (hasSeamlessLoginData) response.seamlessLoginData = seamlessLoginData
        if (hasSelectedCustomerPermissions) response.selectedCustomerPermissions = selectedCustomerPermissions
        // tokenStatus keeps its default unless "TokenStatus" held a number.
        response.tokenStatus = tokenStatus ?: response.tokenStatus
        if (hasUrlToken) response.urlToken = urlToken
        // The returned object holds whatever values the delegate adapters produced. The lists are
        // stored as they came back from those adapters.
        return response
    }

    /**
     * Every one of the 22 keys is written on each call, whether or not it held a value when read.
     * Whether null-valued pairs actually appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: HomeDocumentTemplateResponse?,
    ) {
        // A null response is rejected, because this adapter only handles non-null values. A caller
        // that must write null has to wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        // Key order follows the options table. This keeps the written output aligned with the
        // names that fromJson expects.
        booleanAdapter.toJson(writer, value.status)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("mobileSettingGroupItems")
        nullableListOfSettingGroupAdapter.toJson(writer, value.settingGroupsMap)
        writer.name("dropdownSettingItems")
        nullableListOfDropdownSettingAdapter.toJson(writer, value.dropdownSettingsMap)
        writer.name("sliderSettingItems")
        nullableListOfSliderSettingAdapter.toJson(writer, value.sliderSettingsMap)
        writer.name("webViewSettingItems")
        nullableListOfBaseSettingAdapter.toJson(writer, value.webViewSettingsMap)
        writer.name("informativeSettingItems")
        nullableListOfBaseSettingAdapter.toJson(writer, value.informativeTextSettingsMap)
        writer.name("textBoxSettingItems")
        nullableListOfTextSettingAdapter.toJson(writer, value.textBoxSettingsMap)
        writer.name("textInputBoxSettingItems")
        nullableListOfTextSettingAdapter.toJson(writer, value.textInputSettingsMap)
        writer.name("toggleSettingItems")
        nullableListOfBaseSettingAdapter.toJson(writer, value.toggleSettingsMap)
        writer.name("photoUploadSettingItems")
        nullableListOfBaseSettingAdapter.toJson(writer, value.photoSettingsMap)
        writer.name("datePickerSettingItems")
        nullableListOfDatePickerSettingAdapter.toJson(writer, value.datePickerSettingsMap)
        writer.name("bottomButtonSettingItems")
        nullableListOfBottomButtonSettingAdapter.toJson(writer, value.bottomButtonSettingsMap)
        writer.name("bottomSettingGroupItems")
        nullableListOfSettingGroupAdapter.toJson(writer, value.bottomButtonGroupsMap)
        writer.name("templateSettingGroupItemList")
        nullableListOfSettingGroupAdapter.toJson(writer, value.templateGroupsMap)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("Success")
        // The same qualified adapter used for reading writes isSuccess, so "Success" is produced
        // in whatever form that adapter emits.
        booleanAtForceStringToBooleanAdapter.toJson(writer, value.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, value.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value.tokenStatus)
        writer.name("TokenRedirectUrl")
        // urlToken is written back under "TokenRedirectUrl", the key it was read from.
        nullableStringAdapter.toJson(writer, value.urlToken)
        // Closing the object completes the write. Omitting this call would leave the writer with
        // an unterminated object.
        writer.endObject()
    }
}
