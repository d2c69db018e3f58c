/*
 * Draws an oval filling the drawable's bounds: a translucent fill in the given color, then a 4 px
 * solid stroke of that color over it.
 */
package com.lorvirio.alarmmobile.android.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * An oval in [color]: a see-through fill inside a solid border, as a fence is drawn over a map.
 */
class BorderedOvalDrawable(private val color: Int) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@BorderedOvalDrawable.color
        alpha = FILL_ALPHA
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = this@BorderedOvalDrawable.color
        strokeWidth = BORDER_WIDTH
    }

    private val oval = RectF()

    override fun draw(canvas: Canvas) {
        oval.set(bounds)
        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // bounds; e.g. 100 px bounds give a 96 px oval whose stroke reaches 0 to 100.
        oval.inset(BORDER_WIDTH / 2, BORDER_WIDTH / 2)
        canvas.drawOval(oval, fillPaint)
        canvas.drawOval(oval, borderPaint)
    }

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        // Scales the fill's alpha of 64 instead of replacing it; e.g. alpha 128 gives 64 * 128 /
        // 255 = 32, while the border takes 128.
        fillPaint.alpha = FILL_ALPHA * alpha / 255
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val FILL_ALPHA = 64
        const val BORDER_WIDTH = 4f
    }
}
