/*
 * Extension builders that set up a Paint in place with apply and return that same instance, so a
 * caller can write Paint().redPaint(context) in one expression. Colours come from platform colour
 * resources, resolved against the given Context. The guide map is the exception: it builds a fresh
 * Paint for each enum entry instead of changing a receiver.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Paints of the scrubber's timeline: time labels, background, recorded and loading stretches,
 * guide ticks and activity history marks.
 */

private const val TIMELINE_TEXT_SIZE_SP = 10f

fun TextPaint.applyTimelineTextPaintStyle(context: Context): TextPaint = apply {
    isAntiAlias = true
    color = Color.WHITE
    // Converts 10sp to pixels using the display's density and font scale, so the time labels
    // follow the user's text size setting.
    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TIMELINE_TEXT_SIZE_SP, context.resources.displayMetrics)
}

fun Paint.simpleBackgroundPaint(context: Context, @ColorRes colorRes: Int): Paint = apply {
    style = Paint.Style.FILL
    color = ContextCompat.getColor(context, colorRes)
}

/**
 * Every guide gets its own paint; coarser guides are drawn opaque, finer ones more transparent.
 */
fun Array<TimeScaleGuideEnum>.buildTimeDivisionsGuidePaintMap(context: Context): Map<TimeScaleGuideEnum, Paint> =
    associateWith { guide ->
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            // Guides that show their time (hour and quarter hour) are fully opaque; the others
            // draw at 160 of 255, about 63% opacity.
            alpha = if (guide.showTimeText) 255 else 160
        }
    }

fun Paint.timelineLoadingPaint(context: Context): Paint = simpleBackgroundPaint(context, android.R.color.darker_gray)

fun Paint.timelineRecordingsAvailablePaint(context: Context): Paint = simpleBackgroundPaint(context, android.R.color.holo_blue_light)

fun Paint.redPaint(context: Context): Paint = simpleBackgroundPaint(context, android.R.color.holo_red_light)

fun Paint.tickOutlineColor(context: Context): Paint = simpleBackgroundPaint(context, android.R.color.black)

fun Paint.historyOutlinePaint(): Paint = apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    // The stroke style draws only a one-pixel outline around a history mark and leaves its inside
    // unfilled.
    strokeWidth = 1f
    color = Color.BLACK
}
