/*
 * Draws a half-circle arc across the view and places a sun icon on it at a point set by a progress
 * value. update() turns progress into an angle from 180 to 360 degrees, stores it with a show flag
 * and invalidates the view. onDraw() then sizes the arc from the measured size and positions the
 * icon from that angle.
 */
package com.lorvirio.alarmmobile.android.feature.solar.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.lorvirio.alarmmobile.android.R
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class SunriseSunsetView(context: Context?, attributeSet: AttributeSet) : View(context, attributeSet) {
    private val mPaint: Paint = Paint()
    private var mSunIcon: Drawable? = null
    private val mBounds: RectF = RectF()
    private var mAngle: Double = mapPercentToAngle(0.0)
    private var mShowSun = true

    init {
        init(context)
    }

    private fun init(context: Context?) {
        context?.let {
            with(mPaint) {
                isAntiAlias = true
                color = context.resources.getColor(R.color.solar_sun_arc_color, context.theme)
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                strokeWidth = STROKE_WIDTH
            }

            mSunIcon = context.resources?.getDrawable(R.drawable.icn_sun, context.theme)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only the top half of the circle shows, so its diameter may reach twice the view height:
        // a 600x200 view gives min(600, 400) = 400, and after 80 of padding a 320 diameter
        // remains.
        val smallerDimension = min(measuredWidth, measuredHeight * 2)
        val arcDrawDimension = smallerDimension - (4 * ARC_PADDING)

        val left = (measuredWidth - arcDrawDimension) / 2
        // The box is centred in a space twice the view height, then lifted by the stroke width so
        // the round ends stay above the bottom edge: top = (400 - 320) / 2 - 24 = 16, which puts
        // the centre line at 176 of 200.
        val top = ((measuredHeight * 2) - arcDrawDimension) / 2 - STROKE_WIDTH

        mBounds.set(left, top, left + arcDrawDimension, top + arcDrawDimension)

        // Canvas angles run clockwise from 3 o'clock, so starting at 180 and sweeping 180 runs
        // from the left end over the top to the right end.
        canvas.drawArc(mBounds, SUNRISE_ANGLE.toFloat(), (SUNSET_ANGLE - SUNRISE_ANGLE).toFloat(), false, mPaint)
        
        canvas.translate(mBounds.left, mBounds.top)

        if (mShowSun) {
            val centerX = mBounds.width() / 2
            val centerY = mBounds.height() / 2

            // After the translate, coordinates are relative to the bounds, so at 270 degrees the
            // sun sits at (centerX, 0), the top of the arc.
            val x = centerX + (centerX * cos(Math.toRadians(mAngle)))
            val y = centerY + (centerY * sin(Math.toRadians(mAngle)))

            mSunIcon?.let { sunIcon ->
                val sunRadius = (SUN_SIZE / 2).toFloat()
                val sunLeft = (x - sunRadius).toFloat()
                val sunTop = (y - sunRadius).toFloat()
                sunIcon.setBounds(sunLeft.toInt(), sunTop.toInt(), (sunLeft + SUN_SIZE).toInt(), (sunTop + SUN_SIZE).toInt())

                sunIcon.draw(canvas)
            }
        }
    }

    // Maps a 0..1 progress value onto the upper half of the arc (180..360 degrees).
    private fun mapPercentToAngle(percentage: Double): Double {
        // Example: 0.5 gives 270, the top; 1.5 gives 450, which is capped to 360; -0.2 gives 144,
        // which is raised to 180.
        return max(SUNRISE_ANGLE, min(SUNRISE_ANGLE + (percentage * SUNRISE_ANGLE), SUNSET_ANGLE))
    }

    fun update(percentage: Double, showSun: Boolean) {
        mAngle = mapPercentToAngle(percentage)
        mShowSun = showSun

        invalidate()
    }

    companion object {
        private const val SUNRISE_ANGLE = 180.0
        private const val SUNSET_ANGLE = 360.0
        private const val ARC_PADDING = 20f
        private const val STROKE_WIDTH = 24f
        private const val SUN_SIZE = 80
    }
}
