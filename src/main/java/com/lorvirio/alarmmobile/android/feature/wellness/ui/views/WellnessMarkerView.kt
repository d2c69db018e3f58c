/*
 * Draws the MPAndroidChart marker for a highlighted entry. refreshContent reads the
 * ExtraDataHelper stored as the entry's data. It then picks a tooltip drawable and a dot tint from
 * the size of y, and moves the tooltip below the point for high values. Next it writes the text as
 * the date and the formatted value, and finally lets MarkerView lay out the result. The inverted
 * flag written during the background step is later read by getOffset, so the offset is correct
 * only after refreshContent has run for the same entry.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.BehaviorSubTypeEnum
import com.lorvirio.alarmmobile.android.feature.wellness.util.DrawableUtils
import com.lorvirio.alarmmobile.android.feature.wellness.util.WellnessChartUtil
import com.lorvirio.alarmmobile.android.feature.wellness.util.getWellnessTimeFormatted
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class WellnessMarkerView(context: Context) : MarkerView(context, R.layout.wellness_marker_view) {

    /**
     * True when the tooltip is drawn below the point; setMarkerBackground writes it and getOffset
     * reads it.
     */
    private var inverted = false
    private val drawableUtils = DrawableUtils()
    private val markerLayout: RelativeLayout = findViewById(R.id.marker_layout)
    private val markerContent: TextView = findViewById(R.id.tv_content)
    private val highlightDot: ImageView = findViewById(R.id.highlight_dot)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Every entry that can be highlighted with this marker must carry an ExtraDataHelper; any
        // other data, or null, makes this cast throw.
        val extraDataHelper = e.data as WellnessChartUtil.ExtraDataHelper

        setMarkerBackground(e)
        setMarkerContent(extraDataHelper)
        // The superclass runs last, so it measures and lays out the view after the text,
        // background and layout params have changed.
        super.refreshContent(e, highlight)
    }

    private fun setMarkerBackground(entry: Entry) {

        highlightDot.setImageResource(R.drawable.wellness_circle)

        // The bands use |y|: below 1 is routine, from 1 to below 2 is notable, and 2 or more is
        // unusual. For example, y = -1.4 is notable and y = 2.0 is unusual.
        val backgroundDrawable: Drawable? = if (abs(entry.y) < 1) {
            highlightDot.setTint(R.color.routine)
            ContextCompat.getDrawable(context, R.drawable.wellness_behavior_tooltip_routine)
        } else if (abs(entry.y) < 2) {
            highlightDot.setTint(R.color.notable)
            ContextCompat.getDrawable(context, R.drawable.wellness_behavior_tooltip_notable)
        } else {
            highlightDot.setTint(R.color.unusual)
            ContextCompat.getDrawable(context, R.drawable.wellness_behavior_tooltip_unusual)
        }

        // If no drawable is found, the layout params and padding from the previous entry stay in
        // place.
        if (backgroundDrawable != null) {
            val markerViewParam =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // The bubble's params are read as RelativeLayout params, so marker_layout must sit
            // inside a RelativeLayout.
            val markerLayoutParam = markerLayout.layoutParams as RelativeLayout.LayoutParams
            markerViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL)

            val padding = resources.getDimension(R.dimen.wellness_tooltip_padding).toInt()

            // Values above 1.5 show the tooltip below the point
            if (entry.y > 1.5f) {
                // This test uses signed y, unlike the colour bands. So y = -1.8 gets the unusual
                // style but stays above the point, while y = 1.6 is notable and flips below.
                markerLayout.background = drawableUtils.getRotatedDrawable(backgroundDrawable)
                inverted = true
                // The dot is pinned to the top, and the bubble is pushed down by a top margin,
                // with its own top padding dimension.
                markerViewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                markerLayoutParam.setMargins(
                    0,
                    resources.getDimension(R.dimen.wellness_tooltip_marker_shift).toInt(),
                    0,
                    0
                )
                markerLayout.setPadding(
                    padding,
                    resources.getDimension(R.dimen.wellness_tooltip_marker_inverted_padding).toInt(),
                    padding,
                    padding
                )
            } else {
                markerLayout.background = backgroundDrawable
                inverted = false
                // The dot is pinned to the bottom, and the bubble is lifted by a bottom margin.
                markerViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // setMargins replaces all four margins, so the shift from the other branch does
                // not linger.
                markerLayoutParam.setMargins(
                    0,
                    0,
                    0,
                    resources.getDimension(R.dimen.wellness_tooltip_marker_shift).toInt()
                )
                markerLayout.setPadding(padding, padding, padding, padding)
            }
            // The dot gets fresh params on each call, so the TOP and BOTTOM rules from earlier
            // entries never build up; reassigning the bubble's params applies the edited margins.
            highlightDot.layoutParams = markerViewParam
            markerLayout.layoutParams = markerLayoutParam
        }
    }

    private fun setMarkerContent(extraDataHelper: WellnessChartUtil.ExtraDataHelper) {
        // The default text is the value rounded to the nearest whole number, for example 7.6
        // becomes "8".
        var content = Math.round(extraDataHelper.value.toFloat()).toString()
        if (extraDataHelper.subType == BehaviorSubTypeEnum.TOTAL_SLEEP_TIME) {
            // The value is taken as minutes, and any fraction is dropped by toLong; for example,
            // 450 minutes becomes 27,000,000 ms before formatting.
            content = AlarmDateUtils.getHoursAndMinutes(context, TimeUnit.MINUTES.toMillis(extraDataHelper.value.toFloat().toLong()))
        }

        if (extraDataHelper.subType == BehaviorSubTypeEnum.GO_TO_BED_TIME ||
            extraDataHelper.subType == BehaviorSubTypeEnum.WAKE_UP_TIME
        ) {
            // Negative times are clamped to 0 before being converted from minutes to milliseconds.
            val value = if (extraDataHelper.value.toFloat() < 0) 0f else extraDataHelper.value
            content = getWellnessTimeFormatted(context, BaseDateUtils.convertMinToMs(value.toFloat()), false, false)
        }

        // The date comes first, then the separator string resource, then the formatted value.
        val markerText = String.format("%s%s%s", extraDataHelper.date, resources.getString(R.string.new_line_char), content)

        markerContent.text = markerText
    }

    /**
     * x centres the marker on the point. If inverted, y moves up half the dot's height, so the top
     * dot's centre sits on the point. Otherwise y moves up the full height less half the dot, so
     * the bottom dot's centre does. For width 200, height 120 and dot 20, this gives (-100, -110)
     * upright and (-100, -10) inverted.
     */
    override fun getOffset(): MPPointF {
        return if (inverted) {
            MPPointF((-(width / 2)).toFloat(), (-highlightDot.height / 2).toFloat())
        } else {
            MPPointF((-(width / 2)).toFloat(), (-height + highlightDot.height / 2).toFloat())
        }
    }

    companion object
}
