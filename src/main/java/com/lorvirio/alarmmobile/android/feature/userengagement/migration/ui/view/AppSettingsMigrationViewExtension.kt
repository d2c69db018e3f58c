package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view

import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Shared by the migration pages that move on to the page the flow controller picks.
 */
interface AppSettingsMigrationViewExtension {
    /**
     * Shows alarmFragment as the next page of the migration; null when the flow has no next page.
     */
    fun goToNextFragment(alarmFragment: AlarmFragment?)
}
