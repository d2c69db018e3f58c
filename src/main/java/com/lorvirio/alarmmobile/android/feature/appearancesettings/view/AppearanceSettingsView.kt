package com.lorvirio.alarmmobile.android.feature.appearancesettings.view

import com.lorvirio.alarmmobile.android.feature.appearancesettings.presenter.AppearanceSettingsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * View contract for the appearance screen.
 */
interface AppearanceSettingsView : AlarmView<AppearanceSettingsPresenter> {
    /**
     * Shows the dark mode options with the one matching darkMode selected.
     */
    fun initDarkModeRadioGroup(darkMode: Int)
}
