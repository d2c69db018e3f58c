/*
 * Each object is one mode of the activity history panel, giving its layout weight, button drawable
 * and accessibility string. switch() returns the mode that a tap on the button toggles to.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.R

/**
 * The defaults of weight 1.0f and zero resource ids are used only by ActivityHistoryNoPermission,
 * which passes no arguments.
 */
sealed class ActivityHistoryState(
    val weight: Float = 1.0f,
    val buttonIcon: Int = 0,
    val contentDescription: Int = 0
) {
    object ActivityHistoryClosed : ActivityHistoryState(
        weight = 1.0f,
        buttonIcon = R.drawable.icn_feature_activity,
        contentDescription = R.string.accessibility_open_activity_button
    ) {
        override fun switch() = ActivityHistoryOpen
    }

    /**
     * While open, the weight drops from 1.0f to 0.6f, so the panel takes a smaller share than when
     * closed.
     */
    object ActivityHistoryOpen : ActivityHistoryState(
        weight = 0.6f,
        buttonIcon = R.drawable.icn_close,
        contentDescription = R.string.accessibility_close_activity_button
    ) {
        override fun switch() = ActivityHistoryClosed
    }

    object ActivityHistoryNoPermission : ActivityHistoryState() {
        /**
         * Returns itself, so toggling can never leave the no-permission mode.
         */
        override fun switch() = ActivityHistoryNoPermission
    }

    abstract fun switch(): ActivityHistoryState
}
