/*
 * Holds a home-document settings response as status, error and one nullable mutable list per kind
 * of setting or setting group, and converts it into a GetBaseDeviceSettingsListResponse for the
 * settings-list screens. HomeDocumentListResponseJsonAdapter fills these properties from JSON, and
 * the properties it also reads come from BaseResponse. The extension function then puts the lists
 * on a fresh settings-list response. Each list there is a new ArrayList that holds the same
 * element objects, so later adds or removes on either side don't reach the other list.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The customer's home documents from the document service, in the lists of a settings list: the
 * groups (one per document and its folders) and their settings.
 */
@JsonClass(generateAdapter = true)
class HomeDocumentListResponse : BaseResponse() {
    /**
     * Stays false when the JSON has no "status" key, because the adapter only overwrites it with a
     * parsed non-null value.
     */
    var status: Boolean = false
    var error: String? = null
    /**
     * Every list starts as an empty list, so a response that omits a key still yields an empty
     * list. A key sent as JSON null sets the property to null instead, because the adapter records
     * that the key was present.
     */
    var settingGroupsMap: MutableList<SettingGroup>? = mutableListOf()
    var dropdownSettingsMap: MutableList<DropdownSetting>? = mutableListOf()
    var sliderSettingsMap: MutableList<SliderSetting>? = mutableListOf()
    /**
     * Declared as BaseSetting lists rather than a subtype; the adapter parses this one and the
     * informative, toggle and photo lists through one shared BaseSetting list adapter.
     */
    var webViewSettingsMap: MutableList<BaseSetting>? = mutableListOf()
    var informativeTextSettingsMap: MutableList<BaseSetting>? = mutableListOf()
    var textBoxSettingsMap: MutableList<TextSetting>? = mutableListOf()
    var textInputSettingsMap: MutableList<TextSetting>? = mutableListOf()
    var toggleSettingsMap: MutableList<BaseSetting>? = mutableListOf()
    var photoSettingsMap: MutableList<BaseSetting>? = mutableListOf()
    var datePickerSettingsMap: MutableList<DatePickerSetting>? = mutableListOf()
    var bottomButtonSettingsMap: MutableList<BottomButtonSetting>? = mutableListOf()
    var bottomButtonGroupsMap: MutableList<SettingGroup>? = mutableListOf()
    var templateGroupsMap: MutableList<SettingGroup>? = mutableListOf()
}

/**
 * Builds the settings-list response in one expression: also returns the new instance after the
 * block has assigned its lists from this response's lists.
 */
fun HomeDocumentListResponse.toGetBaseDeviceSettingsListResponse(): GetBaseDeviceSettingsListResponse {
    return GetBaseDeviceSettingsListResponse().also {
        it.settingGroups = ArrayList(settingGroupsMap)
        it.dropdownSettings = ArrayList(dropdownSettingsMap)
        it.sliderSettings = ArrayList(sliderSettingsMap)
        it.webViewSettings = ArrayList(webViewSettingsMap)
        it.informativeTextSettings = ArrayList(informativeTextSettingsMap)
        it.textSettings = ArrayList(textBoxSettingsMap)
        it.textSettings = ArrayList(textInputSettingsMap)
        it.toggleSettings = ArrayList(toggleSettingsMap)
        it.photoSettings = ArrayList(photoSettingsMap)
        it.datePickerSettings = ArrayList(datePickerSettingsMap)
        // The bottom button groups and bottom button settings go to separate target lists,
        // matching the separate "bottomSettingGroupItems" and "bottomButtonSettingItems" JSON keys
        // they were read from.
        it.bottomButtonGroups = ArrayList(bottomButtonGroupsMap)
        it.bottomButtonSettings = ArrayList(bottomButtonSettingsMap)
        it.settingGroups = ArrayList(templateGroupsMap)
    }

}
