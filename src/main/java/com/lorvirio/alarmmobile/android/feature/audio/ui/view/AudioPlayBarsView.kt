/*
 * Draws three bottom-anchored rectangles in the accent colour, each at a fixed fraction of the
 * view's height. show switches between visible and invisible, so the view keeps its space while
 * hidden.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R

/** Three bars that show while a zone plays. */
class AudioPlayBarsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.branding_accent)
    }

    fun show(show: Boolean) {
        visibility = if (show) VISIBLE else INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The width is split into five equal slots, with bars in slots 0, 2 and 4, so a 100 px
        // view gets 20 px bars at x = 0, 40 and 80.
        val barWidth = width / 5f
        BAR_HEIGHTS.forEachIndexed { index, fraction ->
            val left = index * 2 * barWidth
            // The top is height × (1 − fraction), so in a 50 px view the 0.6 bar starts at y = 20.
            canvas.drawRect(left, height * (1 - fraction), left + barWidth, height.toFloat(), paint)
        }
    }

    private companion object {
        val BAR_HEIGHTS = floatArrayOf(0.6f, 1f, 0.4f)
    }
}
