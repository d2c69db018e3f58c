/*
 * Picks the metric label shown for a rule card from its chart type, read through the injector's
 * stringsProvider. Only QUEUE_WAIT_TIME looks at currentValue, to choose a seconds or minutes
 * unit; an unrecognized chart code yields an empty string.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.util.ModelMapper

class RuleCardToMetricNameMapper(private val injector: BaaInjector) : ModelMapper<BaaRuleCard, String> {

    override fun invoke(inputModel: BaaRuleCard): String {
        return injector.stringsProvider.let { strings ->
            val chartType = BaaRuleChartType.fromInt(inputModel.chartType)

            when (chartType) {
                BaaRuleChartType.PEOPLE_COUNTING,
                BaaRuleChartType.OCCUPANCY -> strings.getString(R.string.baa_metric_total)

                BaaRuleChartType.OCCUPANCY_THRESHOLD -> strings.getString(R.string.baa_metric_occupancy)

                BaaRuleChartType.CROWD_GATHERING -> strings.getString(R.string.baa_metric_crowd_size)

                BaaRuleChartType.QUEUE_LENGTH -> strings.getString(R.string.baa_metric_length)

                BaaRuleChartType.QUEUE_WAIT_TIME -> {
                    // Values below SECONDS_PER_MINUTE use the seconds label. For example, a
                    // currentValue of 45 gives baa_metric_wait_seconds, while 60 or 90 give
                    // baa_metric_wait_minutes.
                    val secondsAsString = inputModel.currentValue?.let { currentValue ->
                        if (currentValue < SECONDS_PER_MINUTE) {
                            strings.getString(R.string.baa_metric_wait_seconds)
                        } else {
                            strings.getString(R.string.baa_metric_wait_minutes)
                        }
                    }

                    // A null currentValue falls back to the minutes label.
                    secondsAsString ?: strings.getString(R.string.baa_metric_wait_minutes)
                }

                // fromInt returned null, so the card's chart code is not one of the known types.
                null -> ""
            }
        }
    }

    companion object {
        private const val SECONDS_PER_MINUTE = 60
    }
}
