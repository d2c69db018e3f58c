package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import androidx.annotation.StringRes

/**
 * The texts that describe a value at, below and above a rule's threshold.
 */
data class ThresholdChartResourcesComparing(
    @StringRes val at: Int,
    @StringRes val below: Int,
    @StringRes val above: Int
)
