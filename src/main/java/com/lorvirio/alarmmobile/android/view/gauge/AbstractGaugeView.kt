package com.lorvirio.alarmmobile.android.view.gauge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import kotlin.math.cos
import kotlin.math.sin

/**
 * An arc gauge: a gray track from [startAngle] sweeping [sweepAngle] degrees clockwise (the other way
 * in right-to-left layouts), filled from the minimum up to the current value, with optional markers
 * at [markerValues]. Subclasses choose the margins and how a marker looks.
 */
abstract class AbstractGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_START_ANGLE = 135f
        private const val DEFAULT_SWEEP_ANGLE = 270f
        private val STROKE_WIDTH = ScreenUtils.dpToPixels(8).toFloat()
        private val MARKER_RADIUS = ScreenUtils.dpToPixels(3).toFloat()

        /** A fill color resource that was not specified. */
        private const val COLOR_NOT_SPECIFIED = -1
    }

    open val horizontalMargin: Float = STROKE_WIDTH
    open val topMargin: Float = STROKE_WIDTH
    open val bottomMargin: Float = STROKE_WIDTH

    val startAngle: Float = DEFAULT_START_ANGLE
    val sweepAngle: Float = DEFAULT_SWEEP_ANGLE

    private var minValue = 0f
    private var maxValue = 100f
    private var currentValue = 0f

    /**
     * The fill's color resource; -1 (not specified) fills with the default accent.
     */
    @ColorRes
    open var fillColor: Int = COLOR_NOT_SPECIFIED
        set(value) {
            field = value
            invalidate()
        }

    open var showMarkers: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    open var markerValues: List<Float> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    protected val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_20)
    }

    protected val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
        strokeCap = Paint.Cap.ROUND
    }

    protected val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_40)
    }

    private val arcRect = RectF()

    fun setMinValue(value: Float) {
        minValue = value
        invalidate()
    }

    fun setMaxValue(value: Float) {
        maxValue = value
        invalidate()
    }

    fun setCurrentValue(value: Float) {
        currentValue = value
        invalidate()
    }

    /**
     * The box the arc is drawn in, inside the margins.
     */
    open fun getBounds() = Bounds(horizontalMargin, topMargin, width - horizontalMargin, height - bottomMargin)

    /**
     * The angle (degrees) from the start of the arc to [value], e.g. 135 for the middle of a 0..100
     * gauge sweeping 270 degrees. Values outside the range stop at its ends.
     */
    fun getAngularDisplacementDeg(value: Float): Float {
        val range = maxValue - minValue
        if (range <= 0f) return 0f
        return ((value - minValue) / range).coerceIn(0f, 1f) * sweepAngle
    }

    /**
     * Centers a square of [size] pixels on the point.
     */
    protected fun setMarkerBounds(rect: Rect, size: Int, centerX: Float, centerY: Float) {
        val half = size / 2
        rect.set(centerX.toInt() - half, centerY.toInt() - half, centerX.toInt() + half, centerY.toInt() + half)
    }

    /**
     * Draws a marker at its point on the arc; a dot unless a subclass draws another.
     */
    protected open fun drawMarker(index: Int, value: Float, canvas: Canvas, coordinates: Coordinates) {
        canvas.drawCircle(coordinates.centerX, coordinates.centerY, MARKER_RADIUS, markerPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = (topMargin - bottomMargin) / 2 + height / 2f
        val radius = width / 2f - horizontalMargin
        if (radius <= 0f) return
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint)

        fillPaint.color = ContextCompat.getColor(
            context,
            if (fillColor == COLOR_NOT_SPECIFIED) com.lorvirio.alarmmobile.android.R.color.adc_accent_blue else fillColor
        )
        val fillSweep = getAngularDisplacementDeg(currentValue)
        if (fillSweep > 0f) {
            if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                canvas.drawArc(arcRect, startAngle + sweepAngle - fillSweep, fillSweep, false, fillPaint)
            } else {
                canvas.drawArc(arcRect, startAngle, fillSweep, false, fillPaint)
            }
        }

        if (showMarkers) {
            markerValues.forEachIndexed { index, markerValue ->
                val angleDeg = (if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                    sweepAngle - getAngularDisplacementDeg(markerValue)
                } else {
                    getAngularDisplacementDeg(markerValue)
                }) + startAngle
                val angleRad = Math.toRadians(angleDeg.toDouble())
                val x = (centerX + radius * cos(angleRad)).toFloat()
                val y = (centerY + radius * sin(angleRad)).toFloat()
                drawMarker(index, markerValue, canvas, Coordinates(x, y, angleDeg.toDouble()))
            }
        }
    }
}
