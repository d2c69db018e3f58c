/*
 * Builds styled text for numeric readouts using Android spans. One method shrinks the fractional
 * part of a temperature and hides it for whole numbers. The other colors and enlarges a value at
 * the start of a formatted string. Both return new SpannableString objects and keep no state
 * between calls.
 */
package com.lorvirio.alarmmobile.android.util.string

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

import com.lorvirio.alarmmobile.commonui.R

class SpannableStringModifier {

    fun transformTemperatureString(temperature: Double): CharSequence {
        val newString = temperature.toString()
        val spannableString = SpannableString(newString)
        // For ordinary values Double.toString includes a decimal point, so the span covers the
        // point and every digit after it: 21.5 shows ".5" at 55% size.
        spannableString.setSpan(
            RelativeSizeSpan(0.55f),
            newString.indexOf("."),
            newString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // For whole numbers such as 21.0, ".0" is also made transparent. It still takes up width,
        // so the integer part sits in the same place as it does for 21.5.
        if (temperature % 1 == 0.0) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.TRANSPARENT),
                newString.indexOf("."),
                newString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Colors and enlarges the first value.length characters, so the format string must place the
     * value at the very start. For example, "%1$s km" with "12" styles "12". colorResId is
     * read as a color resource.
     */
    fun buildSpannableWithValueAndUnit(
        context: Context,
        value: String,
        colorResId: Int,
        formatStringId: Int
    ): SpannableString {
        val formattedString = context.getString(formatStringId, value)
        val spannableText = SpannableString(formattedString)

        val metricColor = context.getColor(colorResId)
        spannableText.setSpan(ForegroundColorSpan(metricColor), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val valueSize = context.resources.getDimension(R.dimen.text_size_extra_extra_large)
        // AbsoluteSizeSpan with one argument reads the size as pixels, which matches getDimension
        // since that already returns pixels. toInt drops the fraction.
        spannableText.setSpan(AbsoluteSizeSpan(valueSize.toInt()), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableText
    }

    companion object
}
