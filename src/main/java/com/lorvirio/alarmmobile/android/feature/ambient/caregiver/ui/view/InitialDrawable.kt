/*
 * Draws a text initial centred on a solid background across the drawable's bounds, with an
 * optional stroked border. Colours and text size are read from resources once, at construction.
 * Alpha and colour filter change only the text paint.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R

class InitialDrawable(context: Context,
                      private val text: String,
                      textSize: Int = R.dimen.ambient_profile_image_initial_text_size,
                      @ColorRes textColor: Int = R.color.ambient_gray_text_color,
                      @ColorRes backgroundColor: Int = R.color.ambient_circle_gray_color,
                      @ColorRes borderColorResId: Int? = null
): Drawable() {

    private val paint: Paint = Paint()

    private var backgroundColor: Int = 0

    /** Strokes the bounds' edge when a border colour was given; null draws no border. */
    private val borderPaint: Paint? = borderColorResId?.let {
        Paint().apply {
            color = ContextCompat.getColor(context, it)
            style = Paint.Style.STROKE
            // The stroke is 2 density-independent pixels wide, for example 4 px on a density-2
            // screen.
            strokeWidth = context.resources.displayMetrics.density * 2
        }
    }

    init {
        paint.color = ContextCompat.getColor(context, textColor)
        this.backgroundColor = ContextCompat.getColor(context, backgroundColor)
        paint.textSize = context.resources.getDimension(textSize)
        paint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        val bounds = Rect()
        // It measures a capital A rather than the text itself, so the vertical position is the
        // same for every initial.
        paint.getTextBounds("A", 0, 1, bounds)
        // Offset the baseline by half a capital letter's height so the text sits centred
        val textBounds = bounds.height() / 2f
        val xPos = getBounds().width() / 2f
        // For example, with 100 by 100 bounds and an A 30 px tall, the text is drawn at x 50 with
        // its baseline at y 65.
        val yPos = getBounds().height() / 2f + textBounds
        canvas.drawText(text, xPos, yPos, paint)
        borderPaint?.let { border ->
            val inset = border.strokeWidth / 2
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // border inside the bounds.
            canvas.drawRect(inset, inset, getBounds().width() - inset, getBounds().height() - inset, border)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
