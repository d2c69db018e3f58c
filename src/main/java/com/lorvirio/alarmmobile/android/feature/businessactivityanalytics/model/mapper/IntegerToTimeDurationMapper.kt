/*
 * Formats a duration count as the bare number below 60 and as zero-padded mm:ss from 60 up,
 * optionally wrapped in a localized plural string when a context is given.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.ModelMapper

internal class IntegerToTimeDurationMapper(
    private val context: Context? = null,
    private val addMinSecIndicator: Boolean = false
) : ModelMapper<Int, String> {

    companion object {}

    override fun invoke(duration: Int): String {
        return if (duration < 60) {
            if (addMinSecIndicator && context != null) {
                // The plural is chosen by the raw count here but by whole minutes below, and null
                // resources fall back to the plain text.
                context.resources?.getQuantityString(
                    R.plurals.baa_threshold_value_seconds,
                    duration,
                    duration
                )
            } else {
                duration.toString()
            } ?: duration.toString()
        } else {
            // Example: 125 gives minutes 2 and seconds 5, so "02:05"; 754 gives "12:34", and 100
            // or more minutes print with all their digits.
            val minutes = duration / 60
            val seconds = duration % 60
            val timeStr =
                (if (minutes < 10) "0$minutes" else minutes.toString()) + ":" + (if (seconds < 10) "0$seconds" else seconds.toString())

            if (addMinSecIndicator && context != null) {
                context.resources?.getQuantityString(
                    R.plurals.baa_threshold_value_minutes,
                    minutes,
                    timeStr
                )
            } else {
                timeStr
            } ?: timeStr
        }
    }
}
