/*
 * Declares the view for the migration's remove device page: a radio list whose choice reaches the
 * presenter through a listener, a Continue button it can enable, and an information dialog.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationRemoveDevicePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.view.BaseRadioButtonLayout

interface AppSettingsMigrationRemoveDeviceView : AlarmView<AppSettingsMigrationRemoveDevicePresenter> {
    fun enableContinueButton(enabled: Boolean)
    fun showRadioList(value: Int, radioButtonSelectedListener: BaseRadioButtonLayout.OnRadioButtonSelectedListener)
    fun goToNextFragment(fragment: AlarmFragment)
    fun showKeepingOldDeviceInfoDialog()
}
