/*
 * Reads the document service's template reply into the settings-list response it extends. Each
 * "...Map" property has a setter that stores the list and also pushes a new ArrayList copy into
 * the matching list of GetAvailableDocumentSettingsResponse. Anything reading the base lists
 * therefore sees the templates. Text box and text input settings are merged into the one text
 * list. The template groups and the setting groups both land in the one list of groups.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.GetAvailableDocumentSettingsResponse
import com.squareup.moshi.JsonClass

/**
 * The document types a new home document can be made of, from the document service: its template
 * groups and their settings. Each list read is also put into the settings list this reply is, so
 * that the add-document screen offers the templates as it offers any available document settings.
 */
@JsonClass(generateAdapter = true)
class HomeDocumentTemplateResponse : GetAvailableDocumentSettingsResponse() {
    /**
     * status and error belong to this reply alone and are not passed on to the base response.
     */
    var status: Boolean = false
    var error: String? = null

    /**
     * A null list is stored as null but pushed to the base as an empty list, through orEmpty.
     */
    var settingGroupsMap: List<SettingGroup>? = emptyList()
        set(value) {
            field = value
            // A copy is made each time, so later changes to the list passed in do not reach the
            // base response.
            setSettingGroups(ArrayList(value.orEmpty()))
        }

    var dropdownSettingsMap: List<DropdownSetting>? = emptyList()
        set(value) {
            field = value
            setDropdownSettings(ArrayList(value.orEmpty()))
        }

    var sliderSettingsMap: List<SliderSetting>? = emptyList()
        set(value) {
            field = value
            setSliderSettings(ArrayList(value.orEmpty()))
        }

    var webViewSettingsMap: List<BaseSetting>? = emptyList()
        set(value) {
            field = value
            setWebViewSettings(ArrayList(value.orEmpty()))
        }

    var informativeTextSettingsMap: List<BaseSetting>? = emptyList()
        set(value) {
            field = value
            setInformativeTextSettings(ArrayList(value.orEmpty()))
        }

    var textBoxSettingsMap: List<TextSetting>? = emptyList()
        set(value) {
            field = value
            // Text boxes come first, then the text inputs already set. For example, boxes [a, b]
            // and inputs [c] give [a, b, c] whichever of the two is set first.
            setTextSettings(ArrayList(value.orEmpty() + textInputSettingsMap.orEmpty()))
        }

    var textInputSettingsMap: List<TextSetting>? = emptyList()
        set(value) {
            field = value
            // The mirror of the text box setter, keeping the boxes ahead of the inputs.
            setTextSettings(ArrayList(textBoxSettingsMap.orEmpty() + value.orEmpty()))
        }

    var toggleSettingsMap: List<BaseSetting>? = emptyList()
        set(value) {
            field = value
            setToggleSettings(ArrayList(value.orEmpty()))
        }

    var photoSettingsMap: List<BaseSetting>? = emptyList()
        set(value) {
            field = value
            setPhotoSettings(ArrayList(value.orEmpty()))
        }

    var datePickerSettingsMap: List<DatePickerSetting>? = emptyList()
        set(value) {
            field = value
            setDatePickerSettings(ArrayList(value.orEmpty()))
        }

    var bottomButtonSettingsMap: List<BottomButtonSetting>? = emptyList()
        set(value) {
            field = value
            setBottomButtonSettings(ArrayList(value.orEmpty()))
        }

    var bottomButtonGroupsMap: List<SettingGroup>? = emptyList()
        set(value) {
            field = value
            setBottomButtonGroups(ArrayList(value.orEmpty()))
        }

    var templateGroupsMap: List<SettingGroup>? = emptyList()
        set(value) {
            field = value
            // This writes the same base list as settingGroupsMap, so whichever of the two is set
            // last decides the groups. The other's groups are replaced, not added to.
            setSettingGroups(ArrayList(value.orEmpty()))
        }
}
