/*
 * Maps a drone's status to the state of its live-view button, and each state carries the drawable
 * resource for its icon.
 */
package com.lorvirio.alarmmobile.android.feature.drone.card.model

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneStatusUiModel

enum class DroneLiveViewButtonStateUiModel(val iconRes: Int) {
    Inactive(R.drawable.icn_play_blue),
    Active(R.drawable.icn_circle_play_blue),
    /**
     * Loading uses the same icon as Inactive, and fromDroneStatus never returns it.
     */
    Loading(R.drawable.icn_play_blue);

    companion object {
        /**
         * Landing, Returning, Paused, TakeOff, OnInspection, OnSweep and InFlight give Active, and
         * every other status, including any added later, falls to Inactive.
         */
        fun fromDroneStatus(status: DroneStatusUiModel) = when (status) {
            DroneStatusUiModel.Landing,
            DroneStatusUiModel.Returning,
            DroneStatusUiModel.Paused,
            DroneStatusUiModel.TakeOff,
            DroneStatusUiModel.OnInspection,
            DroneStatusUiModel.OnSweep,
            DroneStatusUiModel.InFlight -> Active
            else -> Inactive
        }
    }
}
