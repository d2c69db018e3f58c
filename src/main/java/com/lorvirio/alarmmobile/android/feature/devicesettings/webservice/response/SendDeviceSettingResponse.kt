/*
 * Carries the outcome of a save: commandWasSent from the reply's cws attribute, and eleven setting
 * lists that SendDeviceSettingParser assigns after parsing. It does not implement
 * DeviceSettingResponse, so code reading it uses these shorter field names.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Reply to saving device settings: whether the command reached the device, and the settings as they
 * now stand.
 */
class SendDeviceSettingResponse : BaseResponse() {
    /**
     * False unless the reply carries cws as true, and also false for a response that was never
     * parsed.
     */
    var commandWasSent: Boolean = false
    /**
     * Starts empty and has a non-null type, so readers of this and the lists below need no null
     * check.
     */
    var groups: ArrayList<SettingGroup> = ArrayList()
    var dropdowns: ArrayList<DropdownSetting> = ArrayList()
    var sliders: ArrayList<SliderSetting> = ArrayList()
    var webViews: ArrayList<BaseSetting> = ArrayList()
    var informatives: ArrayList<BaseSetting> = ArrayList()
    var texts: ArrayList<TextSetting> = ArrayList()
    var toggles: ArrayList<BaseSetting> = ArrayList()
    var photoSettings: ArrayList<BaseSetting> = ArrayList()
    var datePickers: ArrayList<DatePickerSetting> = ArrayList()
    var bottomButtonSettings: ArrayList<BottomButtonSetting> = ArrayList()
    /**
     * Holds groups of bottom buttons, separate from groups above although both hold SettingGroup.
     */
    var bottomButtonGroups: ArrayList<SettingGroup> = ArrayList()
}
