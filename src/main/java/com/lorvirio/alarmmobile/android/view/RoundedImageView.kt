/*
 * Clips every draw of the image to a rounded rectangle the size of the view, with the radius
 * converted from dp to pixels once, at construction.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lorvirio.alarmmobile.android.util.ScreenUtils

/**
 * An image view whose image is clipped to rounded corners (8 dp).
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reused on each draw so that onDraw allocates nothing.
     */
    private val clipPath = Path()
    private val bounds = RectF()
    private val cornerRadius = ScreenUtils.dpToPixels(CORNER_RADIUS_DP).toFloat()

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // Clips before the superclass draws, so the image is painted inside the rounded outline.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    private companion object {
        const val CORNER_RADIUS_DP = 8f
    }
}
