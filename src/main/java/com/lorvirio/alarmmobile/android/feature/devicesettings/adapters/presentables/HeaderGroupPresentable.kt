package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup

/** The header above a group's children that are shown on the same level: its title and hint. */
class HeaderGroupPresentable(settingGroup: SettingGroup, header: String) : GroupSettingPresentable(settingGroup) {

    val headerGroupValue: String = header

    override fun getViewType() = 10
}
