/*
 * Declares the view for the migration's start page: a radio list, a Continue button and the shared
 * move to the next migration page. It also offers two ways out of the migration, to the new user
 * setup or to the dashboard.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationStartPagePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.view.BaseRadioButtonLayout

interface AppSettingsMigrationStartPageView : AlarmView<AppSettingsMigrationStartPagePresenter>, AppSettingsMigrationViewExtension {
    fun showRadioList(selected: Int, radioButtonSelectedListener: BaseRadioButtonLayout.OnRadioButtonSelectedListener)
    /**
     * Calling it with no argument enables the button.
     */
    fun enableContinueButton(isEnabled: Boolean = true)
    fun loadNewUserSetup(newUserSetupData: NewUserSetupData)
    fun loadDashboard()
}
