/*
 * Declares the view for the migration's device selection page. It shows the devices as a radio
 * list and can move forward through AppSettingsMigrationViewExtension or back through
 * popBackStack.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.PushGeoDevice
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationSelectDevicePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AppSettingsMigrationSelectDeviceView : AlarmView<AppSettingsMigrationSelectDevicePresenter>, AppSettingsMigrationViewExtension {
    fun showToolbarBackButton()
    fun enableContinueButton(isEnabled: Boolean)
    fun focusContinueButton()
    /**
     * The listener receives Any, so a receiver that needs the chosen PushGeoDevice has to cast it.
     */
    fun showRadioList(userOptionsTexts: List<Pair<String, Int>>, values: Array<PushGeoDevice>, selected: Int, radioButtonSelectedListener: (Any) -> Unit)
    fun popBackStack()
}
