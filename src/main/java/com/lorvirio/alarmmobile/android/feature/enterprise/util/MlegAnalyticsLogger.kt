package com.lorvirio.alarmmobile.android.feature.enterprise.util

import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions

/**
 * Analytics events of the multi-level enterprise groups (MLEG) menu: a group's overview or summary
 * opened from the system group menu.
 */
class MlegAnalyticsLogger {
    fun logViewParentGroup() {
        ADCAnalyticsUtilsActions.feature(FEATURE, LOCATION, "View_Parent_Group")
    }

    fun logViewGroup() {
        ADCAnalyticsUtilsActions.feature(FEATURE, LOCATION, "View_Group")
    }

    private companion object {
        const val FEATURE = "Multi_Level_Enterprise_Groups"
        const val LOCATION = "System_Menu"
    }
}
