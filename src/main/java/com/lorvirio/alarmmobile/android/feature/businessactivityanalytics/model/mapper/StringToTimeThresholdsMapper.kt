/*
 * Parses semicolon-separated second counts, sorts them numerically and formats each one as a
 * threshold label. Any piece that is not an integer, including a blank input, makes the whole
 * result null.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.android.util.StringResourcesProvider

class StringToTimeThresholdsMapper(private val stringsProvider: StringResourcesProvider) : ModelMapper<String, List<String>?> {

    override fun invoke(inputModel: String): List<String>? {
        return try {
            inputModel.split(";")
                .map { it.toInt() }
                .sorted()
                .map { seconds ->
                    when {
                        // Sorting happens on the numbers before formatting, so labels come out in
                        // numeric order. For example, "90;45;120" yields seconds(45),
                        // minutes-and-seconds(1, 30) and then minutes(2).
                        seconds < 60 -> stringsProvider.getString(R.string.baa_threshold_seconds, seconds)
                        (seconds % 60) != 0 -> stringsProvider.getString(R.string.baa_threshold_minutes_and_seconds, seconds / 60, seconds % 60)
                        else -> stringsProvider.getString(R.string.baa_threshold_minutes, seconds / 60)
                    }
                }
        }
        catch (e: NumberFormatException) {
            null
        }
    }
}
