/*
 * Maps an ambient feeling status code to localized display or accessibility text.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.core.util

import android.content.Context

import com.lorvirio.alarmmobile.android.R

object AmbientFeelingViewUtil {

    /**
     * Codes 1, 2 and 3 map to the bad, ok and good strings; any other code returns null, so
     * callers must handle a missing label.
     */
    fun getFeelingStatusText(context: Context, feelingStatus: Int): String? {
        return when (feelingStatus) {
            1 -> context.getString(R.string.ambient_bad)
            2 -> context.getString(R.string.ambient_ok)
            3 -> context.getString(R.string.ambient_good)
            else -> null
        }
    }

    /**
     * Uses the same code mapping with the accessibility strings.
     */
    fun getFeelingAccessibilityStatus(context: Context, feelingStatus: Int): String? {
        return when (feelingStatus) {
            1 -> context.getString(R.string.ambient_accessibility_feeling_bad)
            2 -> context.getString(R.string.ambient_accessibility_feeling_ok)
            3 -> context.getString(R.string.ambient_accessibility_feeling_good)
            else -> null
        }
    }
}
