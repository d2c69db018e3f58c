/*
 * Draws a fuel gauge as a broken arc. setFuelParts stores how many sections exist and how many are
 * full, then requests a redraw, and onDraw splits a 230 degree arc into that many equal segments.
 * One shared Paint is recoloured before each segment: full segments take a colour chosen by the
 * full count, and the rest take the empty colour.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.ScreenUtils

class FuelLevelView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

  companion object

  private val paint: Paint = Paint()
  private val rect: RectF = RectF()

  /**
   * Inset on every side so that the 9 dp stroke, centred on the arc's path, stays inside the view
   * bounds.
   */
  private val padding: Float = ScreenUtils.dpToPixels(5)

  private var fullSections: Int = 0
  private var totalSections: Int = 0

  override fun onFinishInflate() {
    super.onFinishInflate()
    setupPaint()
  }

  private fun setupPaint() {
    paint.strokeCap = Paint.Cap.BUTT
    paint.isAntiAlias = true
    paint.strokeWidth = ScreenUtils.dpToPixels(9)
    paint.style = Paint.Style.STROKE
  }

  fun setFuelParts(fullSections: Int, totalSections: Int) {
    this.fullSections = fullSections
    this.totalSections = totalSections
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    rect.set(
        padding,
        padding,
        width - padding,
        height - padding)

    val sweepGapDegrees = 5f
    // The sections start at 155 degrees and share a 230 degree arc, each followed by a gap
    val totalSweepDegreesAmount = 230f
    // For 5 sections, 230 / 5 = 46 degrees per step, with 41 drawn and 5 left as a gap. Segment 0
    // starts at 157.5 and segment 4 at 341.5, so the gauge spans 155 to 385 degrees. With zero
    // sections the loop below draws nothing.
    val drawingSweepDegrees = totalSweepDegreesAmount / totalSections - sweepGapDegrees
    val unfilledSweepDegreesAmount = drawingSweepDegrees + sweepGapDegrees

    (0 until totalSections).forEach { partIndex ->
      val separationOffset = partIndex * unfilledSweepDegreesAmount
      val sweepStart = 155 + separationOffset + sweepGapDegrees / 2
      // Every full segment passes the total full count, not its own index. So 2 full out of 5
      // paints both full segments with the low colour, and counts of 3 and above use the good
      // colour.
      val fullSectionIndex = if (partIndex < fullSections) fullSections else 0
      canvas.drawArc(
          rect,
          sweepStart,
          drawingSweepDegrees,
          false,
          getCorrectPaint(fullSectionIndex))
    }
  }

  private fun getCorrectPaint(fullSectionIndex: Int): Paint {
    paint.color = ContextCompat.getColor(context, getPaintColor(fullSectionIndex))
    return paint
  }

  private fun getPaintColor(fullSectionIndex: Int): Int {
    return when (fullSectionIndex) {
      0 -> R.color.fuel_empty
      1 -> R.color.fuel_level_very_low
      2 -> R.color.fuel_level_low
      else -> R.color.fuel_level_good
    }
  }
}
