/*
 * Declares the view for the migration's privacy page, which shows text supplied by its presenter
 * and then moves on.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationProtectingPrivacyPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AppSettingsMigrationProtectingPrivacyView : AlarmView<AppSettingsMigrationProtectingPrivacyPresenter> {
    /**
     * Takes the message and the label for the page's button as two separate strings.
     */
    fun showProtectingPrivacyText(privacyScreenMessage: String, privacyScreenButtonLabel: String)
    fun goToNextFragment(fragment: AlarmFragment)
}
