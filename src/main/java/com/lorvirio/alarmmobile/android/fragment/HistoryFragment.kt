package com.lorvirio.alarmmobile.android.fragment

import android.content.Context

/**
 * The legacy event history screen. Its filters are kept in shared preferences as strings: the time
 * frame (a TimeFrameFilterEnum value) and the event type ids, which the screen reads when it loads.
 */
class HistoryFragment : AlarmFragment() {

    companion object {
        private const val PREFERENCES_NAME = "HistoryFilters"
        private const val TIME_FRAME_KEY = "TimeFrame"
        private const val EVENT_TYPES_KEY = "EventTypes"

        @JvmStatic
        fun setHistoryFilters(context: Context, timeFrame: String, eventTypes: String) {
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(TIME_FRAME_KEY, timeFrame)
                .putString(EVENT_TYPES_KEY, eventTypes)
                .apply()
        }
    }
}
