package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * What a rule's gauge shows in its middle: the rule's value, or a warning that its camera sends
 * no data.
 */
sealed class BaaChartValuePresentable {

    data class DataNotReporting(
        val subtitle: String,
        @ColorRes val subtitleColor: Int,
        @DrawableRes val icon: Int,
        @ColorRes val iconTintColor: Int
    ) : BaaChartValuePresentable()

    /**
     * [title] names the metric and [displayValue] is its formatted value.
     */
    data class DisplayValue(
        val title: String,
        @ColorRes val valueColor: Int,
        val displayValue: String
    ) : BaaChartValuePresentable()
}
