package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view

/**
 * Marks ADT Dashboard Card for [DashboardCardDelegateHelper] injection.
 */
interface DashboardCardDelegateHost {

    /**
     * Stores a delegate that handles the responsibilities this view cannot handle directly.
     */
    fun setDashboardCardDelegateHelper(dashboardCardDelegateHelper: DashboardCardDelegateHelper?)
}
