/*
 * Looks up a dashboard card by its card type, giving null when none is stored.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.util

import com.lorvirio.alarmmobile.android.fragment.ReorderableCard

interface DashboardCardCache {

    fun getDashboardCardFragment(dashboardCardType: Int): ReorderableCard?
}
