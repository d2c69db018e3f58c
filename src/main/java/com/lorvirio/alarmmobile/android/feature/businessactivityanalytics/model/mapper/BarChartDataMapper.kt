/*
 * Builds one bar-graph presentable for each entry of the response's bar graph collection, and
 * pairs each entry with the card at the same index in the circle graph coupling. An entry without
 * a threshold becomes a comparison graph of current against historical values. An entry with a
 * threshold becomes a threshold graph whose bars turn red at or above the card's lowest mapped
 * threshold. Timestamps are parsed by one UTC formatter shared by the whole mapper. Labels,
 * colours, titles and accessibility text all come from mapper functions on the injector, so this
 * class only decides which mapper feeds which field.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaFeaturePageInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BarGraphCoupling
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ComparisonBarChartDataPointPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ComparisonBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ThresholdBarChartDataPointPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.ThresholdBarGraphCouplingsPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDataResponse
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.ModelMapper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Parses the bar chart data from the BaaDataResponse into the set of [BarGraphCouplingsPresentable]s used for the ui.
 */
class BarChartDataMapper(val injector: BaaFeaturePageInjector) :
    ModelMapper<BaaDataResponse, List<BarGraphCouplingsPresentable>> {

    /**
     * The result keeps the order and size of barGraphCouplingCollection. The circle graph's cards
     * list must have at least as many entries, because each graph reads cards[index].
     */
    override fun invoke(inputModel: BaaDataResponse): List<BarGraphCouplingsPresentable> {
        return inputModel.barGraphCouplingCollection
            .mapIndexed { index, it ->
                val card = inputModel.circleGraphCoupling.cards[index]

                // Binding threshold in the when subject lets the else branch pass it on as
                // non-null without another check.
                when (val threshold = it.threshold) {
                    // Threshold is null, so we're dealing with a comparison graph.
                    null -> {
                        val comparisonBarChartDataPoints = it.couplings.map { coupling ->
                            val timeStampLong = timeToTimestamp(coupling.timeFrameStart)
                            val currentValue = coupling.data
                            val previousValue = coupling.historicalData
                            // A missing onlyFirstWeek object gives null here, which
                            // getHistoricalDataText treats the same as false.
                            val isFirstWeek = coupling.onlyFirstWeek?.isFirstWeek
                            val historicalDataText = getHistoricalDataText(isFirstWeek)

                            ComparisonBarChartDataPointPresentable(
                                timeStampLong,
                                currentValue,
                                previousValue,
                                historicalDataText,
                                injector.timeFrameStartToHourIntervalMapper(timeStampLong),
                                injector.accessibilityHourIntervalMapper(timeStampLong)
                            )
                        }

                        // The card is cast to BaaRuleCard only to read its chartType, and the cast
                        // throws ClassCastException for a card of any other type.
                        val accentColor = injector.chartTypeToColorMapper(
                            (inputModel.circleGraphCoupling.cards[index] as BaaRuleCard).chartType
                        )
                        val title = injector.titleMapper(card.chartType)

                        // barChartAccessibilityMapper receives the raw graph entry paired with its
                        // card, not the mapped data points.
                        ComparisonBarGraphCouplingsPresentable(
                            comparisonBarChartDataPoints,
                            accentColor,
                            title,
                            5,
                            injector.barChartAccessibilityMapper(
                                it to inputModel.circleGraphCoupling.cards[index]
                            )
                        )
                    }
                    // Threshold is not null, so we're dealing with a threshold bar graph.
                    else -> {
                        // The val is declared here but assigned once, after the data points are
                        // built. Kotlin accepts this because every path assigns it exactly once
                        // before it is used.
                        val thresholdValueFormatter: (Int) -> String
                        // card.chartType is a raw Int, so it is compared against the enum's value
                        // rather than against the enum constant.
                        val isQueueWaitTime = card.chartType == BaaRuleChartType.QUEUE_WAIT_TIME.value
                        // Queue wait time graphs get 60 as the padding after the label and all
                        // other graphs get 5. The value is passed unchanged to the presentable.
                        val paddingAfterLabel = if (isQueueWaitTime) 60 else 5
                        val accentColor =
                            injector.chartTypeToColorMapper(card.chartType)
                        // The lowest mapped threshold is where bars turn red; with no thresholds
                        // it is null and no bar turns red. For thresholds mapped to 20 and 35 this is 20.
                        val minimumYAxisValue = card.thresholds?.let { thresholds ->
                            injector.thresholdValuesMapper(thresholds)
                        }?.min()

                        val thresholdBarChartDataPoints =
                            it.couplings.map { coupling ->
                                val timeStampLong = timeToTimestamp(coupling.timeFrameStart)
                                // For queue wait time, the spoken sub label comes from the
                                // minutes-and-seconds mapper and the visible one from the duration
                                // mapper. Every other chart type uses the plain number for both.
                                val accessibilityValueSubLabel =
                                    if (isQueueWaitTime) injector.accessibilityMinutesAndSecondsMapper(
                                        coupling.data
                                    ) else coupling.data.toString()
                                val currentValue = coupling.data
                                val formattedValueSubLabel =
                                    if (isQueueWaitTime) injector.integerToTimeDurationMapper(coupling.data) else coupling.data.toString()
                                val label = injector.timeFrameStartToHourIntervalMapper(timeStampLong)
                                // The comparison is inclusive: with a minimum of 20, a bar of 20
                                // is red and a bar of 19 keeps the chart's accent colour. The !!
                                // requires coupling.data to be non-null whenever the card has
                                // thresholds.
                                val accentColorToUse =
                                    if (minimumYAxisValue != null && coupling.data!! >= minimumYAxisValue)
                                        R.color.adc_accent_red
                                    else
                                        accentColor
                                val accessibilityLabel =
                                    injector.accessibilityHourIntervalMapper(timeStampLong)

                                ThresholdBarChartDataPointPresentable(
                                    timeStampLong,
                                    currentValue,
                                    formattedValueSubLabel,
                                    label,
                                    accentColorToUse,
                                    accessibilityValueSubLabel,
                                    accessibilityLabel
                                )
                            }

                        // Threshold values are shown as labels on the Queue Wait Time page, as plain numbers otherwise
                        thresholdValueFormatter = if (isQueueWaitTime) { value ->
                            injector.thresholdLabelMapper(value.toString())?.first() ?: ""
                        } else { value -> value.toString() }

                        // threshold is the graph entry's own value, while the red colouring above
                        // is driven by the card's thresholds list, so the two come from different
                        // sources. For wait time, the formatter falls back to an empty string when
                        // thresholdLabelMapper returns null.
                        ThresholdBarGraphCouplingsPresentable(
                            threshold,
                            thresholdBarChartDataPoints,
                            accentColor,
                            injector.titleMapper(card.chartType),
                            thresholdValueFormatter,
                            paddingAfterLabel,
                            injector.barChartAccessibilityMapper(
                                it to inputModel.circleGraphCoupling.cards[index]
                            )
                        )
                    }
                }
            }
    }

    /**
     * The property is initialised when the mapper is constructed, so it is ready before invoke
     * runs even though it is declared after it. The pattern matches the trailing Z as a literal
     * character, and the UTC zone makes a time such as 01:00:00Z read as 01:00 UTC rather than
     * local time. SimpleDateFormat keeps mutable parse state, so one mapper instance should not
     * parse from several threads at once.
     */
    private val timeFrameStartFormatter =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = AlarmDateUtils.TIME_ZONE_UTC
        }

    /**
     * Converts the timestamp string from [BarGraphCoupling] to a long in milliseconds
     */
    private fun timeToTimestamp(timeString: String): Long {
        return try {
            // A null Date from parse also becomes 0. Only ParseException is caught, so other
            // exceptions still propagate.
            timeFrameStartFormatter.parse(timeString)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    /**
     * Returns the label for the historical data: first week or historical average.
     */
    private fun getHistoricalDataText(isFirstWeek: Boolean?): String {
        // Only an explicit true selects the first-week text; false and null both select the
        // historical average.
        return if (isFirstWeek == true)
            injector.stringsProvider.getString(R.string.baa_bar_chart_comparison_first_week)
        else
            injector.stringsProvider.getString(R.string.baa_bar_chart_comparison_historical_average)
    }

    companion object
}
