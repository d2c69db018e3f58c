/*
 * A gauge that builds on `AbstractGaugeView` and draws each threshold as a dotted-line drawable
 * rotated to its angle and tinted with a per-index color. When both markers and labels are
 * enabled, it also draws a text label for each threshold just outside the arc. Each margin grows
 * by 18 dp to leave room for those labels. Changing colors, label visibility or the formatter
 * invalidates the view so it redraws.
 */
package com.lorvirio.alarmmobile.android.view.gauge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.withTranslation
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class ThresholdGaugeView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	AbstractGaugeView(context, attrs, defStyleAttr) {

	companion object {
		/**
		 * The pixel sizes are computed once from dp through `ScreenUtils` and shared by every
		 * instance.
		 */
		private val MARKER_BORDER_DRAWABLE_SIZE = ScreenUtils.dpToPixels(16).roundToInt()
		private val HORIZONTAL_MARGIN = ScreenUtils.dpToPixels(10)
		private val TOP_MARGIN = ScreenUtils.dpToPixels(16)
		private val BOTTOM_MARGIN = ScreenUtils.dpToPixels(4)
		private val ADDITIONAL_MARGIN_FOR_MARKER_VALUES = ScreenUtils.dpToPixels(18)
		private val ADDITIONAL_DISTANCE_FOR_VALUES = ScreenUtils.dpToPixels(16)
	}

	/**
	 * Entries are color resource ids, resolved with `ContextCompat.getColor` at draw time, and
	 * index i colors the i-th threshold.
	 */
	var thresholdsColors: List<Int> = listOf(com.lorvirio.alarmmobile.commonui.R.color.gray_40)
		set(value) {
			field = value
			invalidate()
		}

	var showThresholdsLabels: Boolean = false
		set(value) {
			field = value
			invalidate()
		}

	/**
	 * Receives the threshold index and value. The default truncates, so 33.7 becomes "33".
	 */
	var labelsFormatter: (Int, Float) -> String = { index, value -> value.toInt().toString() }
		set(value) {
			field = value
			invalidate()
		}

	override val horizontalMargin: Float
		get() = HORIZONTAL_MARGIN + ADDITIONAL_MARGIN_FOR_MARKER_VALUES

	override val topMargin: Float
		get() = TOP_MARGIN + ADDITIONAL_MARGIN_FOR_MARKER_VALUES

	override val bottomMargin: Float
		get() = BOTTOM_MARGIN + ADDITIONAL_MARGIN_FOR_MARKER_VALUES

	private val textPaint: TextPaint = TextPaint().apply {
		isAntiAlias = true
		textSize = resources.displayMetrics.density * 11
	}

	private val marker: Drawable? = ContextCompat.getDrawable(context, R.drawable.horizontal_dotted_line)

	/**
	 * The drawing area is the view inset by the enlarged margins on the left, top, right and
	 * bottom.
	 */
	override fun getBounds() =
		Bounds(horizontalMargin, topMargin, width - horizontalMargin, height - bottomMargin)

	/**
	 * Returns quietly when the drawable could not be loaded.
	 */
	override fun drawMarker(index: Int, value: Float, canvas: Canvas, coordinates: Coordinates) {
		if (marker == null) return

		val markerBounds = Rect()
		setMarkerBounds(markerBounds, MARKER_BORDER_DRAWABLE_SIZE, coordinates.centerX, coordinates.centerY)

		val rotatedMarker = rotate(marker, coordinates.angle.toFloat())
		// The index is clamped, so with three colors threshold 5 uses the last color.
		val thresholdColor = thresholdsColors[index.coerceIn(0..thresholdsColors.lastIndex)]

		DrawableCompat.setTint(rotatedMarker, ContextCompat.getColor(context, thresholdColor))
		rotatedMarker.bounds = markerBounds
		rotatedMarker.draw(canvas)
	}

	private fun drawLabel(text: String, @ColorInt color: Int, canvas: Canvas) {
		textPaint.color = color
		// Rounding the measured width up gives the layout room for the whole text on one line. For
		// example, 20.3 px becomes 21 and the x offset becomes -10.5.
		val textWidth = ceil(textPaint.measureText(text)).toInt()
		val builder = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, textWidth)
			.setAlignment(Layout.Alignment.ALIGN_NORMAL)
			.setLineSpacing(0f, 1.0f)
			.setIncludePad(false)

		val staticLayout: StaticLayout = builder.build()

		val textHeight: Float = textPaint.textSize

		// Centers the label on the current canvas origin
		val xOffset = -textWidth / 2f
		// Half the text size approximates half the line height for vertical centering.
		val yOffset = -textHeight / 2f

		canvas.withTranslation(xOffset, yOffset) {
			staticLayout.draw(canvas)
		}
	}

	private fun drawThresholdsLabels(canvas: Canvas) {
		if (showMarkers && showThresholdsLabels) {
			markerValues.forEachIndexed { index, thresholdValue ->
				val centerX = width / 2f
				// The center is shifted down by half the margin difference: (34 dp - 22 dp) / 2 =
				// 6 dp below mid-height.
				val centerY = (topMargin - bottomMargin) / 2 + height / 2f
				val circleSize = (width / 2f - horizontalMargin)

				// In RTL the displacement is measured back from the end of the sweep, which
				// mirrors the label positions.
				val angleDeg = (if (isLayoutRtl) {
					sweepAngle - getAngularDisplacementDeg(thresholdValue)
				} else {
					getAngularDisplacementDeg(thresholdValue)
				}) + startAngle

				val angleRad = Math.toRadians(angleDeg.toDouble())

				// Labels sit slightly outside the gauge arc
				val x = centerX + (circleSize + ADDITIONAL_DISTANCE_FOR_VALUES) * cos(angleRad)
				val y = centerY + (circleSize + ADDITIONAL_DISTANCE_FOR_VALUES) * sin(angleRad)

				val color = thresholdsColors[index.coerceIn(0..thresholdsColors.lastIndex)]

				canvas.withTranslation(x.toFloat(), y.toFloat()) {
					drawLabel(labelsFormatter.invoke(index, thresholdValue), ContextCompat.getColor(context, color), canvas)
				}
			}
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		// Labels are drawn after the base drawing so they appear on top of it.
		drawThresholdsLabels(canvas)
	}

	private fun rotate(drawable: Drawable, from: Float): Drawable {
		// With `fromDegrees` equal to `toDegrees`, the rotation is fixed at that angle whatever
		// the level is, and it pivots around the drawable's center.
		return RotateDrawable().apply {
			fromDegrees = from
			toDegrees = from
			isPivotXRelative = true
			isPivotYRelative = true
			pivotX = 0.5f
			pivotY = 0.5f
			this.drawable = drawable
			this.level = 1
		}
	}
}
