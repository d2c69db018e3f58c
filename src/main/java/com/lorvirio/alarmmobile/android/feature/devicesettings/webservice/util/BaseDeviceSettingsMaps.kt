package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.util

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting

/**
 * The device settings of a GetBaseDeviceSettingsListResponse, one map per kind, keyed by unique
 * id (groups by their unique mobile group id).
 */
class BaseDeviceSettingsMaps(
    val settingGroupsMap: HashMap<String, SettingGroup> = HashMap(),
    val dropdownSettingsMap: HashMap<String, DropdownSetting> = HashMap(),
    val sliderSettingsMap: HashMap<String, SliderSetting> = HashMap(),
    val webViewSettingsMap: HashMap<String, BaseSetting> = HashMap(),
    val informativeTextSettingsMap: HashMap<String, BaseSetting> = HashMap(),
    val textSettingsMap: HashMap<String, TextSetting> = HashMap(),
    val toggleSettingsMap: HashMap<String, BaseSetting> = HashMap(),
    val photoSettingsMap: HashMap<String, BaseSetting> = HashMap(),
    val datePickerSettingsMap: HashMap<String, DatePickerSetting> = HashMap(),
    val bottomButtonSettingsMap: HashMap<String, BottomButtonSetting> = HashMap(),
    val bottomButtonGroupsMap: HashMap<String, SettingGroup> = HashMap()
)
