/*
 * Holds what a delete reply carries: the document groups, one list per setting type, the bottom
 * buttons and the groups they open, plus the common status and error from BaseResponse. Each list
 * starts empty and is typed non-null. DeleteGroupSettingRequest replaces each one with the list
 * the save parser read.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The device settings as they stand after a document (a group of settings) was deleted.
 */
class DeleteGroupSettingResponse : BaseResponse() {
    /**
     * Both settingGroups and bottomButtonGroups hold SettingGroup items. settingGroups holds the
     * document groups, while bottomButtonGroups holds the groups the bottom buttons point to.
     */
    var settingGroups: ArrayList<SettingGroup> = ArrayList()
    var dropdownSettings: ArrayList<DropdownSetting> = ArrayList()
    var sliderSettings: ArrayList<SliderSetting> = ArrayList()
    /**
     * Web view, informative text, toggle and photo settings have no type of their own here and are
     * kept as BaseSetting.
     */
    var webViewSettings: ArrayList<BaseSetting> = ArrayList()
    var informativeTextSettings: ArrayList<BaseSetting> = ArrayList()
    var textSettings: ArrayList<TextSetting> = ArrayList()
    var toggleSettings: ArrayList<BaseSetting> = ArrayList()
    var photoSettings: ArrayList<BaseSetting> = ArrayList()
    var datePickerSettings: ArrayList<DatePickerSetting> = ArrayList()
    var bottomButtonSettings: ArrayList<BottomButtonSetting> = ArrayList()
    var bottomButtonGroups: ArrayList<SettingGroup> = ArrayList()

    /**
     * True when the reply was read from the cache rather than from the server.
     */
    var responseCached: Boolean = false
}
