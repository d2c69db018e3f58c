/*
 * Turns typed text and step-button presses into a radius clamped to a caller-given minimum and
 * maximum and rounded to two decimals. radiusEntered and changeRadius both end in updateRadius,
 * which clamps first and rounds only in-range values, using the shared NumberFormat. Typed text is
 * read from its first space-separated word, with "." or "," accepted as the decimal separator.
 * Text that cannot be parsed leaves the current radius unchanged.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.util

import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.math.BigDecimal
import java.math.MathContext
import java.text.NumberFormat
import java.text.ParseException
import kotlin.math.ceil
import kotlin.math.floor

class RadiusFormatter(
    private val numberFormat: NumberFormat =
        NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 2
        }
) {

    /**
     * Handles text field changes.
     */
    fun radiusEntered(
        radiusEntered: String,
        currentRadius: Double,
        minRadius: Double,
        maxRadius: Double,
        radiusOutsideRangeListener: () -> Unit
    ): Double {
        val textFragments =
            radiusEntered.split(
                " ".toRegex()
            ).toTypedArray()
        // Only the text before the first space counts, so "2.5 km" yields "2.5".
        val onlyFirstFragment = textFragments[0]
        // A lone non-digit such as "," is ignored, and the current radius is kept.
        if (onlyFirstFragment.isNotEmpty() &&
            (onlyFirstFragment.length > 1 || onlyFirstFragment[0].isDigit())
        ) {

            val valueWithAllDecimals =
                try {
                    convertToDouble(onlyFirstFragment)
                } catch (e: NumberFormatException) {
                    return currentRadius
                }
            // Input outside the range still returns a value: the listener is told first, then
            // updateRadius clamps the value.
            if (!GeoUtils.isValidRadius(valueWithAllDecimals, minRadius, maxRadius)) {
                radiusOutsideRangeListener.invoke()
            }

            return updateRadius(valueWithAllDecimals, minRadius, maxRadius)
        }

        return currentRadius
    }

    /**
     * Converts a string of decimal into distance in double. User can use either "." or "," as the decimal delimiter.
     */
    fun convertToDouble(stringValue: String): Double {
        // All non-digit characters are joined in order and replaced as one string, so "1,5"
        // becomes "1.5". With no such characters, "12" parses as 12.0.
        val delimiter = stringValue.filter { it.isDigit().not() }
        return (if (delimiter.isNotEmpty()) stringValue.replace(delimiter, ".") else stringValue).toDouble()
    }

    fun changeRadius(
        isInc: Boolean,
        currentRadius: Double,
        minRadius: Double,
        maxRadius: Double
    ): Double {
        val newRadius: Double = when {
            // A value with two decimals snaps to the next tenth in the step direction: 1.25 goes
            // up to ceil(12.5)/10 = 1.3, or down to floor(12.5)/10 = 1.2.
            getSecondDecimal(currentRadius.toString()) > 0 && isInc -> {
                ceil(currentRadius * 10) / 10
            }

            getSecondDecimal(currentRadius.toString()) > 0 && !isInc -> {
                floor(currentRadius * 10) / 10
            }

            else -> {
                // Rounding to four significant digits removes binary noise, so 1.1 + 0.1 =
                // 1.2000000000000002 becomes 1.2.
                BigDecimal(if (isInc) currentRadius + 0.1 else currentRadius - 0.1).round(
                    MathContext(4)
                ).toDouble()
            }
        }

        return updateRadius(newRadius, minRadius, maxRadius)
    }

    /**
     * Only allow certain characters inside the radius text box, we don't want letters
     */
    fun isRadiusStringValid(radiusString: String): Boolean {
        if (radiusString.isEmpty()) return false

        if (radiusString.first() == '.') return false

        radiusString.forEach { char ->
            if (!char.isDigit() && char != '.' && char != ',') return false
        }

        return true
    }

    // Bounds are applied before rounding, so a value below minRadius returns minRadius exactly.
    // In-range values are formatted and parsed back, which turns 1.234 into 1.23.
    private fun updateRadius(
        newRadius: Double,
        minRadius: Double,
        maxRadius: Double
    ): Double {
        when {
            newRadius < minRadius -> {
                return minRadius
            }

            newRadius > maxRadius -> {
                return maxRadius
            }

            else -> {
                // Round to the formatter's maximum fraction digits
                val roundedRadius = numberFormat.format(newRadius)
                try {
                    return numberFormat.parse(roundedRadius)?.toDouble() ?: newRadius
                } catch (e: ParseException) {
                    // If parsing fails, the value is logged and returned unrounded.
                    BaseLogger.w(e, "Unable to format newRadius: $newRadius")
                }
                return newRadius
            }
        }
    }

    // Returns the character code of the second digit after the separator, or 0 unless there are
    // exactly two decimals. Callers only test whether it is above 0: "1.25" gives the code of '5',
    // and "1.2" gives 0.
    private fun getSecondDecimal(value: String): Int {
        var delimiterType = ""

        for (char in value) {
            if (char.isDigit().not()) {
                delimiterType += char
            }
        }

        val decimals = value.split(delimiterType)[1]
        return if (decimals.length == 2) {
            decimals[1].code
        } else {
            0
        }
    }

    companion object
}
