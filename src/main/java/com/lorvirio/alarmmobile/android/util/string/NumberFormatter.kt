package com.lorvirio.alarmmobile.android.util.string

/**
 * Formats numbers for display.
 */
interface NumberFormatter {
    /**
     * The number with at most two decimals, and none when it is whole: 12.0 gives "12", 3.456
     * gives "3.46".
     */
    fun formatNumber2OptionalDecimals(number: Double): String
}
