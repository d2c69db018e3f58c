/*
 * Draws bar charts whose bars, shadows and borders get rounded top corners. The chart's init swaps
 * in the nested Renderer, and the library calls its drawDataSet once per data set. That method
 * draws the shadows first. It then fills the shared BarBuffer with four pixel floats per bar
 * (left, top, right, bottom) and draws each visible bar's fill followed by its border. Fill and
 * border both ask shouldDrawRoundTop, which compares a bar with the next one in the buffer so that
 * a stacked segment with another segment on it keeps a square top.
 */
package com.lorvirio.alarmmobile.android.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.ceil

/**
 * A class that extends a [BarChart] to allow for the overriding of the
 * [BarChartRenderer] in order to enable the rounded corner effect when drawing
 * the bars.
 */
class AlarmBarChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr) {

    init {
        // Replaces the renderer that BarChart installs, so every later draw goes through the
        // rounded-corner Renderer.
        renderer = Renderer(this, animator, viewPortHandler)
    }

    /**
     * A class that has a [BarChartRenderer] with overrides to enable the rounded
     * corner effect.
     */
    class Renderer(chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
        BarChartRenderer(chart, animator, viewPortHandler) {

        /**
         * Reused for every shadow, so drawing does not allocate a new rectangle per entry.
         */
        private val barShadowRectBuffer = RectF()

        private companion object {
            // Eight radii as x/y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the two top corners are rounded, by 6 pixels.
            private val ROUNDED_CORNERS = floatArrayOf(6f, 6f, 6f, 6f, 0f, 0f, 0f, 0f)
            // Used for a segment that has another stacked segment sitting on top of it.
            private val SQUARE_CORNERS = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }

        /**
         * Draws the bar shadows, then each bar inside the view port together
         * with its border, using rounded tops.
         */
        override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {

            val trans = mChart.getTransformer(dataSet.axisDependency)

            val phaseX = mAnimator.phaseX
            val phaseY = mAnimator.phaseY

            // draw the bar shadow before the values
            if (mChart.isDrawBarShadowEnabled) {
                mShadowPaint.color = dataSet.barShadowColor

                // Shadows follow the X animation: with 5 entries and phaseX 0.5, ceil(2.5) gives 3
                // shadows, and the clamp keeps rounding from going past entryCount.
                val count = ceil((dataSet.entryCount * phaseX).toDouble()).toInt()
                    .coerceAtMost(dataSet.entryCount)

                for (barEntryIndex in 0 until count) {
                    drawShadow(c, dataSet.getEntryForIndex(barEntryIndex), trans)
                }
            }

            // Phases, data set index, inversion and bar width must all be set before feed, since
            // feed uses them to compute the coordinates.
            val buffer = mBarBuffers[index]
            buffer.setPhases(phaseX, phaseY)
            buffer.setDataSet(index)
            buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
            buffer.setBarWidth(mChart.barData.barWidth)
            buffer.feed(dataSet)

            // Converts the value coordinates to pixels in place, so all later bounds checks and
            // rectangles work in pixels.
            trans.pointValuesToPixel(buffer.buffer)

            // The width is at least 1 dp, so every bar that is drawn and has height also gets a
            // stroked border.
            mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth.coerceAtLeast(1f))

            val pointsPerBar = 4

            // Each bar takes 4 floats, so j is the index of a bar's first float; for example, j =
            // 8 is the third bar.
            val progression = 0 until buffer.size() step pointsPerBar

            for (j in progression) {
                // Skips bars whose right edge is left of the content area or whose left edge is
                // right of it.
                if (mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])
                    && mViewPortHandler.isInBoundsRight(buffer.buffer[j])
                ) {
                    drawBar(c, dataSet, buffer, j)
                    drawBorder(c, dataSet, buffer, j)
                }
            }
        }

        /**
         * Draws the shadow of a single bar with rounded top corners.
         */
        private fun drawShadow(canvas: Canvas, barEntry: BarEntry, trans: Transformer) {

            val x = barEntry.x
            val barWidthHalf = mChart.barData.barWidth / 2.0f

            // Only the horizontal extent comes from the entry, centred on its x value in value
            // space.
            barShadowRectBuffer.left = x - barWidthHalf
            barShadowRectBuffer.right = x + barWidthHalf

            // Only the horizontal values are meant to be converted here; top and bottom are set
            // afterwards, so the shadow covers the full content height whatever the entry's y.
            trans.rectValueToPixel(barShadowRectBuffer)

            if (mViewPortHandler.isInBoundsLeft(barShadowRectBuffer.right)
                && mViewPortHandler.isInBoundsRight(barShadowRectBuffer.left)
            ) {
                barShadowRectBuffer.top = mViewPortHandler.contentTop()
                barShadowRectBuffer.bottom = mViewPortHandler.contentBottom()

                val roundRectPath = Path()
                roundRectPath.addRoundRect(barShadowRectBuffer, ROUNDED_CORNERS, Path.Direction.CW)

                canvas.drawPath(roundRectPath, mShadowPaint)
            }
        }

        /**
         * Draws a single bar, rounding its top unless another bar is stacked on it.
         */
        private fun drawBar(c: Canvas, dataSet: IBarDataSet, buffer: BarBuffer, index: Int) {

            // A set with one color paints every bar with it; otherwise the color is looked up by
            // the bar's ordinal, index / 4.
            if (dataSet.colors.size == 1) {
                mRenderPaint.color = dataSet.color
            } else {
                mRenderPaint.color = dataSet.getColor(index / 4)
            }

            // Draw bar gradients, if set.
            if (dataSet.gradientColor != null) {
                // Vertical gradient at the bar's left x, running from its bottom (index + 3) to
                // its top (index + 1).
                val gradientColor = dataSet.gradientColor
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[index],
                    buffer.buffer[index + 3],
                    buffer.buffer[index],
                    buffer.buffer[index + 1],
                    gradientColor!!.startColor,
                    gradientColor.endColor,
                    Shader.TileMode.MIRROR
                )
            }

            // Applied after the single gradient, so a per-bar gradient list wins when both are
            // set.
            if (dataSet.gradientColors != null) {
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[index],
                    buffer.buffer[index + 3],
                    buffer.buffer[index],
                    buffer.buffer[index + 1],
                    dataSet.getGradientColor(index / 4).startColor,
                    dataSet.getGradientColor(index / 4).endColor,
                    Shader.TileMode.MIRROR
                )
            }

            val roundedRect = Path()
            val bufferRectF =
                RectF(buffer.buffer[index], buffer.buffer[index + 1],
                      buffer.buffer[index + 2], buffer.buffer[index + 3])

            // A segment with another stacked on it stays square, so a stack shows only one rounded
            // top.
            if (shouldDrawRoundTop(buffer, index)) {
                roundedRect.addRoundRect(bufferRectF, ROUNDED_CORNERS, Path.Direction.CW)
            } else {
                roundedRect.addRoundRect(bufferRectF, SQUARE_CORNERS, Path.Direction.CW)
            }

            c.drawPath(roundedRect, mRenderPaint)
        }

        /**
         * Strokes the bar's outline using the same corner shape as its fill.
         */
        private fun drawBorder(c: Canvas, dataSet: IBarDataSet, buffer: BarBuffer, index: Int) {

            // Bars without height get no border.
            if (buffer.buffer[index + 3] == buffer.buffer[index + 1]) {
                return
            }

            // The border color is chosen in this order: the end color of this bar's own gradient
            // when the list reaches its index, then the set's single gradient end color, then the
            // plain border color.
            val gradientSize = dataSet.gradientColors?.size ?: 0
            val endIndex = index / 4
            if (endIndex in 0 until gradientSize) {
                mBarBorderPaint.color = dataSet.getGradientColor(endIndex).endColor
            } else if (dataSet.gradientColor != null) {
                mBarBorderPaint.color = dataSet.gradientColor!!.endColor
            } else {
                mBarBorderPaint.color = dataSet.barBorderColor
            }


            val roundedRect = Path()
            val bufferRectF =
                RectF(buffer.buffer[index], buffer.buffer[index + 1],
                      buffer.buffer[index + 2], buffer.buffer[index + 3])

            if (shouldDrawRoundTop(buffer, index)) {
                roundedRect.addRoundRect(bufferRectF, ROUNDED_CORNERS, Path.Direction.CW)
            } else {
                roundedRect.addRoundRect(bufferRectF, SQUARE_CORNERS, Path.Direction.CW)
            }

            c.drawPath(roundedRect, mBarBorderPaint)

        }

        /**
         * True for the last bar in the buffer (for example, size 12 and index 8 gives 12 >= 12),
         * or when the next bar is not stacked on this one.
         */
        private fun shouldDrawRoundTop(buffer: BarBuffer, index: Int): Boolean {
            return index + 4 >= buffer.buffer.size || !barsAreStacked(buffer, index, index + 4)
        }

        private fun barsAreStacked(buffer: BarBuffer, bar1StartIndex: Int, bar2StartIndex: Int): Boolean {
            // Stacked means the second bar's bottom equals the first bar's top and both share
            // their left and right edges; for example, a first top of 120 and a second bottom of
            // 120 with matching edges.
            return buffer.buffer[bar1StartIndex + 1] == buffer.buffer[bar2StartIndex + 3]
                    && buffer.buffer[bar1StartIndex] == buffer.buffer[bar2StartIndex]
                    && buffer.buffer[bar1StartIndex + 2] == buffer.buffer[bar2StartIndex + 2]
        }
    }
}
