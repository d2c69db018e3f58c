package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse

/**
 * Each list is copied into a new ArrayList, so changes to the returned lists leave this response's
 * lists unchanged. The elements themselves are shared.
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
        it.bottomButtonGroups = ArrayList(bottomButtonGroupsMap)
        it.bottomButtonSettings = ArrayList(bottomButtonSettingsMap)
        it.settingGroups = ArrayList(templateGroupsMap)
    }

}
