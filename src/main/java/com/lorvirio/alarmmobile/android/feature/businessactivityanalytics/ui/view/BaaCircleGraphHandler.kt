/*
 * Builds circular gauge views inside the card's gaugeSwitcher and binds rule values, details,
 * legend and a live-camera button to them. displayGraph first clears and inflates one gauge per
 * rule, tagged "gauge1" and, for pairs, "gauge2", and then binds each rule by looking that tag up
 * again, so inflation must come before binding. For a pair, the switcher's displayedChild (0 for
 * the first rule, 1 for the second) is the shared state that chooses which rule's details are
 * shown. The card button and the public onViewSwitched both change that index and rebind the
 * details.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.os.bundleOf

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.LandscapeFullscreenActivity
import com.lorvirio.alarmmobile.android.databinding.CardBusinessActivityAnalyticsPageBinding
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaChartPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaChartValuePresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaLegendPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaRulePresentable
import com.lorvirio.alarmmobile.android.view.gauge.AnimatableGauge
import com.lorvirio.alarmmobile.android.view.gauge.ThresholdGaugeDisplay
import com.lorvirio.alarmmobile.android.view.gauge.ValueGaugeDisplay
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * With shouldHaveViewToggle false, a pair still gets both gauges, but the card button is hidden,
 * so only code calling onViewSwitched can change which gauge is shown.
 */
class BaaCircleGraphHandler(
    private val viewBinding: CardBusinessActivityAnalyticsPageBinding,
    private val context: Context,
    private val onViewSwitched: (page: Int) -> Unit = {},
    private val shouldHaveViewToggle: Boolean = true
) {

    // toggleToViewOnSwitch picks the shown rule of a pair: 0 shows the first rule and any other
    // value shows the second in the detail binding.
    fun displayGraph(
        ruleGroupPresentable: BaaCardGroupPresentable,
        toggleToViewOnSwitch: Int = 0
    ) {
        inflateGauges(ruleGroupPresentable, toggleToViewOnSwitch)
        bindRuleGroup(viewBinding, ruleGroupPresentable, toggleToViewOnSwitch)
    }

    private fun inflateGauges(presentable: BaaCardGroupPresentable, toggleToViewOnSwitch: Int) {
        // Each call rebuilds from scratch; without this, repeated refreshes would add more gauges
        // with the same tags and shift the child indexes.
        viewBinding.gaugeSwitcher.removeAllViews()
        when (presentable) {
            is BaaCardGroupPresentable.CardPair -> {
                // inflate both charts, swap between which one is displayed
                val presentable = presentable as BaaCardGroupPresentable.CardPair
                inflateFor(presentable.firstRule, "gauge1")
                inflateFor(presentable.secondRule, "gauge2")
                // Gauges are added in order, so child 0 is "gauge1" (first rule) and child 1 is
                // "gauge2" (second rule).
                viewBinding.gaugeSwitcher.displayedChild = toggleToViewOnSwitch
                if (shouldHaveViewToggle) {
                    // setupViewToggle reads displayedChild to choose the button text, so it has to
                    // run after the index is set.
                    setupViewToggle(presentable)
                } else {
                    viewBinding.baaCardButton.visibility = View.GONE
                }
            }
            is BaaCardGroupPresentable.SingleCard -> {
                // A single card has no second gauge to switch to, so the button is hidden and only
                // the "gauge1" tag exists.
                viewBinding.baaCardButton.visibility = View.GONE
                inflateFor((presentable as BaaCardGroupPresentable.SingleCard).rule, "gauge1")
            }
        }
    }

    // While child 0 is shown the button carries firstRuleActionText. Each click flips between 0
    // and 1, updates the text, and rebinds details for the newly shown rule. Calling this again
    // replaces the previous click listener instead of adding another one.
    private fun setupViewToggle(presentable: BaaCardGroupPresentable.CardPair) {
        viewBinding.baaCardButton.visibility = View.VISIBLE
        viewBinding.baaCardButton.text =
            if (viewBinding.gaugeSwitcher.displayedChild == 0) {
                presentable.firstRuleActionText
            } else {
                presentable.secondRuleActionText
            }

        viewBinding.baaCardButton.setOnClickListener {
            if (viewBinding.gaugeSwitcher.displayedChild == 0) {
                viewBinding.gaugeSwitcher.displayedChild = 1
                viewBinding.baaCardButton.text = presentable.secondRuleActionText
                bindRuleDetails(viewBinding, presentable.secondRule)
            } else {
                viewBinding.gaugeSwitcher.displayedChild = 0
                viewBinding.baaCardButton.text = presentable.firstRuleActionText
                bindRuleDetails(viewBinding, presentable.firstRule)
            }
            // Reports the index after the flip; for example, a click while child 0 is shown
            // reports 1.
            onViewSwitched(viewBinding.gaugeSwitcher.displayedChild)
        }
    }

    // Applies a switch made elsewhere. It also animates the shown gauge to its current value,
    // which the button click does not do. This method shares its name with the constructor
    // callback, and a one-argument call such as the one in the click listener reaches the
    // callback, not this two-argument method.
    fun onViewSwitched(ruleGroupPresentable: BaaCardGroupPresentable.CardPair, toggledChild: Int) {
        viewBinding.gaugeSwitcher.displayedChild = toggledChild
        if (toggledChild == 0) {
            bindRuleDetails(viewBinding, ruleGroupPresentable.firstRule)
            animateValueInGaugeWithTag("gauge1", ruleGroupPresentable.firstRule.chart.currentValue)
        } else {
            bindRuleDetails(viewBinding, ruleGroupPresentable.secondRule)
            animateValueInGaugeWithTag("gauge2", ruleGroupPresentable.secondRule.chart.currentValue)
        }
    }

    // Does nothing when no view has the tag, when the view is not an AnimatableGauge, or when the
    // value is null.
    private fun animateValueInGaugeWithTag(tag: String, value: Int?) {
        val elementWithTag = viewBinding.gaugeSwitcher.findViewWithTag<View>(tag)
        if (elementWithTag is AnimatableGauge) {
            value?.let { elementWithTag.animateToValue(it.toFloat()) }
        }
    }

    // The chart type decides the view class: a ThresholdsChart gets a ThresholdGaugeDisplay and an
    // AverageChart gets a ValueGaugeDisplay. bindRule later relies on this pairing. A missing
    // chartColor falls back to accent blue.
    private fun inflateFor(presentable: BaaRulePresentable, with: String) {
        val layoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParams.gravity = Gravity.CENTER

        val view = when (presentable.chart) {
            is BaaChartPresentable.ThresholdsChart -> {
                ThresholdGaugeDisplay(context).apply {
                    val fillColor = presentable.chart.chartColor ?: R.color.adc_accent_blue
                    setFillColor(fillColor)
                }
            }
            is BaaChartPresentable.AverageChart -> {
                ValueGaugeDisplay(context).apply {
                    val fillColor = presentable.chart.chartColor ?: R.color.adc_accent_blue
                    setFillColor(fillColor)
                }
            }
        }

        // The tag is the only key that bindRule and animateValueInGaugeWithTag use to find this
        // gauge again.
        view.tag = with
        view.layoutParams = layoutParams
        view.isClickable = true
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        viewBinding.gaugeSwitcher.addView(view)
    }

    // For a pair, both gauges get their values, but the shared text fields show the details of
    // only one rule, chosen by toggledChild.
    private fun bindRuleGroup(
        binding: CardBusinessActivityAnalyticsPageBinding,
        presentable: BaaCardGroupPresentable,
        toggledChild: Int
    ) {

        when (presentable) {
            is BaaCardGroupPresentable.CardPair -> {
                bindRule(binding, presentable.firstRule, "gauge1")
                bindRule(binding, presentable.secondRule, "gauge2")
                if (toggledChild == 0) {
                    bindRuleDetails(binding, presentable.firstRule)
                } else {
                    bindRuleDetails(binding, presentable.secondRule)
                }
            }
            is BaaCardGroupPresentable.SingleCard -> {
                bindRule(binding, presentable.rule, "gauge1")
                bindRuleDetails(binding, presentable.rule)
            }
        }
    }

    private fun bindRule(
        binding: CardBusinessActivityAnalyticsPageBinding,
        presentable: BaaRulePresentable,
        with: String
    ) {
        // If the view type and the chart type disagree, or no view has the tag, the gauge is left
        // unbound and only an error is logged.
        val findViewWithTag = binding.gaugeSwitcher.findViewWithTag<View>(with)
        when (findViewWithTag) {
            is ValueGaugeDisplay -> {
                if (presentable.chart is BaaChartPresentable.AverageChart) {
                    bindValueGauge(findViewWithTag, presentable.chart as BaaChartPresentable.AverageChart)
                } else if (presentable.chart is BaaChartPresentable.ThresholdsChart) {
                    BaseLogger.e("gauge view [$with] was ValueGaugeDisplay but model was ThresholdsChart")
                }
            }
            is ThresholdGaugeDisplay -> {
                if (presentable.chart is BaaChartPresentable.AverageChart) {
                    BaseLogger.e("gauge view [$with] was ThresholdGaugeDisplay but model was AverageChart")
                } else if (presentable.chart is BaaChartPresentable.ThresholdsChart) {
                    bindThresholdGauge(findViewWithTag, presentable.chart as BaaChartPresentable.ThresholdsChart)
                }
            }
            else -> BaseLogger.e("Unknown view with $with tag: $findViewWithTag")
        }
    }

    private fun bindRuleDetails(binding: CardBusinessActivityAnalyticsPageBinding, presentable: BaaRulePresentable) {
        // A null updatedAt hides the timestamp and clears its text, so nothing from the previously
        // bound rule remains.
        binding.ruleTimestamp.visibility = if (presentable.updatedAt != null) View.VISIBLE else View.GONE
        binding.ruleTimestamp.text = presentable.updatedAt ?: ""
        binding.ruleName.text = presentable.ruleName

        binding.ruleInsight.text = presentable.insightDetail
        // The insight text takes the chart color, but its fallback is accent red, while the gauge
        // fill falls back to accent blue.
        binding.ruleInsight.setTextColor(context.getColor(presentable.chart.chartColor ?: R.color.adc_accent_red))

        bindLegend(binding, presentable.legend)
        // The listener is rebuilt for each bound rule, so after a switch the button opens the
        // camera of the rule now shown.
        binding.viewCameraButton.setOnClickListener(getClickListenerFor(presentable.cameraId))
        binding.viewCameraButton.contentDescription = context.getString(R.string.view_live_video_button)
    }

    // The marker is set and shown only when averageValue is present.
    private fun bindValueGauge(display: ValueGaugeDisplay, chart: BaaChartPresentable.AverageChart) {
        display.setMaxValue(chart.maxValue.toFloat())
        chart.averageValue?.let { display.setMarkerValue(it.toFloat()) }
        chart.averageValue?.let { display.showMarker(true) }
        chart.chartColor?.let { display.setFillColor(it) }
        when (chart.valuePresentable) {
            is BaaChartValuePresentable.DataNotReporting -> {
                display.setIconVisible(true)
                display.setIcon((chart.valuePresentable as BaaChartValuePresentable.DataNotReporting).icon)
                display.setIconColor((chart.valuePresentable as BaaChartValuePresentable.DataNotReporting).iconTintColor)
                display.setSubtitle((chart.valuePresentable as BaaChartValuePresentable.DataNotReporting).subtitle)
                display.setSubtitleColor(display.context.getColor(
                    (chart.valuePresentable as BaaChartValuePresentable.DataNotReporting).subtitleColor
                ))
                // Without data, the gauge uses a fixed 0 to 100 range at 0 instead of the chart's
                // maxValue.
                display.setupGauge(0f, 100f, 0f)
                display.contentDescription = chart.chartAccessibilityDescription
            }
            is BaaChartValuePresentable.DisplayValue -> {
                // A null current value draws an empty gauge; for example, maxValue 50 with no
                // current value gives setupGauge(0, 50, 0).
                val currentValue = chart.currentValue?.toFloat() ?: 0f
                display.setIconVisible(false)
                display.setupGauge(0f, chart.maxValue.toFloat(), currentValue)
                display.setTitle((chart.valuePresentable as BaaChartValuePresentable.DisplayValue).title)
                display.setSubtitle((chart.valuePresentable as BaaChartValuePresentable.DisplayValue).displayValue)
                display.setTitleColor(display.context.getColor(
                    (chart.valuePresentable as BaaChartValuePresentable.DisplayValue).valueColor
                ))
                display.contentDescription = chart.chartAccessibilityDescription
            }
        }
    }

    // Thresholds are drawn only when present, and labels are applied only when both thresholds and
    // labels exist.
    private fun bindThresholdGauge(display: ThresholdGaugeDisplay, chart: BaaChartPresentable.ThresholdsChart) {
        display.setMaxValue(chart.maxValue.toFloat())
        chart.thresholds?.let { thresholds ->
            display.setThresholdValues(thresholds.map { it.toFloat() })
            display.showThresholds(true)
            display.showThresholdsLabels(true)
            chart.thresholdsLabels?.let { labels ->
                val labelsSize = labels.size
                // The formatter truncates the value to an index and clamps it to the label list;
                // with three labels, 2.7 gives index 2, 5.0 gives 2 and -1.0 gives 0.
                display.setLabelsFormatter({ value, _ ->
                    labels[value.toInt().coerceIn(0, labelsSize - 1)] as String
                })
            }
        }
        chart.chartColor?.let { display.setFillColor(it) }
        when (chart.valuePresentable) {
            is BaaChartValuePresentable.DataNotReporting -> {
                display.setIconVisible(true)
                display.setIcon((chart.valuePresentable as BaaChartValuePresentable.DataNotReporting).icon)
                display.setIconColor((chart.valuePresentable as BaaChartValuePresentable.DataNotReporting).iconTintColor)
                display.setSubtitle((chart.valuePresentable as BaaChartValuePresentable.DataNotReporting).subtitle)
                display.setSubtitleColor(display.context.getColor(
                    (chart.valuePresentable as BaaChartValuePresentable.DataNotReporting).subtitleColor
                ))
                display.contentDescription = chart.chartAccessibilityDescription
            }
            is BaaChartValuePresentable.DisplayValue -> {
                display.setIconVisible(false)
                display.setTitle((chart.valuePresentable as BaaChartValuePresentable.DisplayValue).title)
                display.setSubtitle((chart.valuePresentable as BaaChartValuePresentable.DisplayValue).displayValue)
                display.setTitleColor(display.context.getColor(
                    (chart.valuePresentable as BaaChartValuePresentable.DisplayValue).valueColor
                ))
                display.contentDescription = chart.chartAccessibilityDescription
            }
        }
        // the current value may exceed the max value, so it is clamped to the gauge's maximum
        val maxVal = chart.maxValue.toFloat()
        // For example, maxValue 100 with currentValue 130 draws 100, and a null value draws 0.
        // This setup runs for both value cases, including no-data, unlike in bindValueGauge.
        val currentValue = (chart.currentValue?.toFloat() ?: 0f).coerceAtMost(maxVal)
        display.setupGauge(0f, maxVal, currentValue)
    }

    // The legend is hidden when the rule has none, and its title and icon are set before the
    // container is shown.
    private fun bindLegend(binding: CardBusinessActivityAnalyticsPageBinding, presentable: BaaLegendPresentable?) {
        if (presentable == null) {
            binding.legendContainer.visibility = View.GONE
        } else {
            binding.legendTitle.text = presentable.title
            binding.legendIcon.setImageResource(presentable.icon)
            binding.legendContainer.visibility = View.VISIBLE
        }
    }

    // Returns a lambda that is used as a click listener. The bundle asks the fullscreen live view
    // to open only this camera id and to leave doorbell cameras out.
    private fun getClickListenerFor(cameraId: Int): (View) -> Unit {
        return {
            val bundle = bundleOf(
                "EXTRA_DEVICE_ID" to cameraId,
                "LIMIT_TO_ONE_CAMERA" to true,
                "EXTRA_INCLUDE_DOORBELL_CAMS" to false
            )
            val intent = LandscapeFullscreenActivity.getLandscapeFullscreenActivityIntent(
                context,
                LandscapeFullscreenActivity.LiveLazyFragmentInitializer(),
                bundle,
                true,
                false
            )
            context.startActivity(intent)
        }
    }

    companion object
}
