package com.lorvirio.alarmmobile.android.feature.appearancesettings.presenter

import com.lorvirio.alarmmobile.android.feature.appearancesettings.view.AppearanceSettingsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter contract for the appearance screen; darkMode is the Int preference value carried by
 * the selected radio option.
 */
interface AppearanceSettingsPresenter : AlarmPresenter<AppearanceSettingsView, AlarmNoClient> {
    /**
     * This method handles behavior when a new dark mode setting is selected from the radio groups.
     */
    fun handleDarkModeSettingChange(darkMode: Int)
}
