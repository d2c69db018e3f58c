package com.lorvirio.alarmmobile.android.feature.drone.card.model

import com.lorvirio.alarmmobile.android.R

/**
 * The last-mission button of a drone page: its icon, the colour of icon and status text, and the
 * status text. NoActivity is shown while the drone has no last mission to report.
 */
enum class DroneLastMissionButtonStateUiModel(val iconRes: Int, val iconColorRes: Int, val statusRes: Int) {
    NoActivity(R.drawable.icn_drone_status, com.lorvirio.alarmmobile.commonui.R.color.gray_60, R.string.drone_last_mission_no_activity),
}
