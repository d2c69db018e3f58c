package com.lorvirio.alarmmobile.android.util.string

import java.text.DecimalFormat

/**
 * Formats with the device's locale (grouping and decimal separators).
 */
class NumberFormatterImpl : NumberFormatter {

    override fun formatNumber2OptionalDecimals(number: Double): String =
        DecimalFormat("#,##0.##").format(number)
}
