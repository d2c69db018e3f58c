/*
 * Builds the chart model for a rule card, combining the value shown on the chart, the rule color
 * and an accessibility description. The value part is either a not-reporting warning or a metric
 * name with a display value. The chart part is a thresholds chart when the card carries thresholds
 * and an average chart otherwise. Color, metric name, display value, threshold values and
 * accessibility text all come from mappers held by the injector.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaChartPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaChartValuePresentable
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.commonui.R as ThemeR

internal class RuleCardToChartMapper(
    private val injector: BaaInjector
) : ModelMapper<BaaRuleCard, BaaChartPresentable> {

    companion object {
        /**
         * Upper bound of the chart whenever the card has no maxValue.
         */
        private const val DEFAULT_MAX_VALUE = 100
    }

    override fun invoke(inputModel: BaaRuleCard): BaaChartPresentable {
        val chartType = BaaRuleChartType.fromInt(inputModel.chartType)

        // An unknown chart type skips the color mapper and uses the theme's gray.
        val ruleColor = chartType?.let { injector.ruleCardToColorMapper(inputModel) }
                ?: ThemeR.color.gray_80

        val chartValuePresentable =
                if (!inputModel.isReporting) {
                    BaaChartValuePresentable.DataNotReporting(
                            injector.stringsProvider.getString(R.string.baa_no_data),
                            R.color.adc_accent_red,
                            R.drawable.icn_warning,
                            R.color.adc_accent_red
                    )
                } else {
                    BaaChartValuePresentable.DisplayValue(
                            injector.metricNameMapper(inputModel),
                            ruleColor,
                            injector.displayValueMapper(inputModel)
                    )
                }

        // This checks for blank, while RuleCardToColorMapper only checks for empty. A
        // whitespace-only thresholds string therefore gets an average chart here, yet it can still
        // be colored red there when the deviation is above normal.
        if (!inputModel.thresholds.isNullOrBlank()) {
            // Only the queue wait time chart gets timeline values, taken from the injector's
            // thresholdTimelineValueSelectedListener applied to the same thresholds string.
            return if (chartType == BaaRuleChartType.QUEUE_WAIT_TIME) {
                BaaChartPresentable.ThresholdsChart(
                        chartValuePresentable = chartValuePresentable,
                        maxChartValue = inputModel.maxValue ?: DEFAULT_MAX_VALUE,
                        chartAccessibilityDescription = injector.thresholdAccessibilityMapper(
                                inputModel
                        ),
                        currentChartValue = inputModel.currentValue,
                        thresholdValues = injector.thresholdValuesMapper(inputModel.thresholds),
                        timelineValues =
                        injector.thresholdTimelineValueSelectedListener(inputModel.thresholds),
                        color = ruleColor
                )
            } else {
                BaaChartPresentable.ThresholdsChart(
                        chartValuePresentable = chartValuePresentable,
                        maxChartValue = inputModel.maxValue ?: DEFAULT_MAX_VALUE,
                        chartAccessibilityDescription =
                        injector.thresholdAccessibilityMapper(inputModel),
                        currentChartValue = inputModel.currentValue,
                        thresholdValues = injector.thresholdValuesMapper(inputModel.thresholds),
                        color = ruleColor
                )
            }
        } else {
            // Without thresholds, the chart sets the current value against the card's average
            // value.
            return BaaChartPresentable.AverageChart(
                    chartValuePresentable = chartValuePresentable,
                    maxChartValue = inputModel.maxValue ?: DEFAULT_MAX_VALUE,
                    chartAccessibilityDescription =
                    injector.averageAccessibilityMapper(inputModel),
                    currentChartValue = inputModel.currentValue,
                    averageChartValue = inputModel.averageValue,
                    color = ruleColor
            )
        }
    }
}
