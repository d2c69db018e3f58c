package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view

import android.content.Intent

/**
 * A screen of the dashboard that starts the video activities for a result (the video modal, a
 * doorbell call), so it hears when they end.
 */
interface DashboardActivityLauncher {
    fun startVideoModalActivity(intent: Intent)
    fun startDoorbellStreamActivity(intent: Intent)
}
