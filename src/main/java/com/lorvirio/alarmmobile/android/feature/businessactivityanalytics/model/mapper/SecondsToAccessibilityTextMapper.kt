/*
 * Turns a duration in seconds into accessibility text, using plural resources for whole seconds or
 * whole minutes and a combined minutes-and-seconds string otherwise.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.android.util.StringResourcesProvider

class SecondsToAccessibilityTextMapper(private val stringsProvider: StringResourcesProvider) : ModelMapper<Int, String> {

    override fun invoke(seconds: Int): String {
        // For example, 45 gives the seconds plural with count 45, 120 gives the minutes plural
        // with 2, and 125 gives the combined string with 2 and 5.
        return when {
            seconds < 60 -> stringsProvider.getQuantityString(R.plurals.baa_accessibility_seconds, seconds, seconds)
            (seconds % 60) == 0 -> {
                val minutes = seconds / 60
                stringsProvider.getQuantityString(R.plurals.baa_accessibility_minutes, minutes, minutes)
            }
            else -> {
                val minutes = seconds / 60
                stringsProvider.getString(R.string.baa_accessibility_minutes_and_seconds, minutes, seconds % 60)
            }
        }
    }
}
