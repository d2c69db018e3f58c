/*
 * A floating action button that the user can drag inside its parent, where a short tap still
 * counts as a click. It handles its own touches. On down it records the offset from finger to
 * view, on move it repositions the view clamped to the parent, and on up it clicks only if the
 * finger moved under 10 pixels on both axes. onDraw records the first drawn position for
 * resetPosition and applies a position queued by setupPosition once the parent has a size.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * A movable FAB that is constrained to the view it's inside
 */
class MovableFloatingActionButton(context: Context, attrs: AttributeSet) : BrandedAnimatedFloatingActionButton(context, attrs), View.OnTouchListener {
    /**
     * Offset from the touch's raw screen point to the view's x and y, so the button keeps the
     * point where it was grabbed while dragged.
     */
    private var dX = 0f
    private var dY = 0f
    private var downX = 0f
    private var downY = 0f
    /**
     * -1 means not yet recorded; the first onDraw stores the laid-out position here.
     */
    private var originalX =  -1F
    private var originalY =  -1F
    /**
     * Position queued by setupPosition; the next draw applies it if it fits and then resets it to
     * -1.
     */
    private var restoredX =  -1F
    private var restoredY = -1F

    var hasBeenDrawn = false
        private set

    /**
     * Lazy, so width and height are read at the first draw, after layout; later size changes are
     * not picked up.
     */
    private val gestureExclusionRect by lazy {
        Rect(0, 0, width, height)
    }

    override fun init() {
        setOnTouchListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        hasBeenDrawn = true

        // On Android 10 and later, keeps system gestures from claiming touches that start on the
        // button.
        if (BaseVersionUtils.isVersionAtLeast10()) setSystemGestureExclusionRects(listOf(gestureExclusionRect))
        if (originalX == -1F || originalY == -1F) {
            originalX = x
            originalY = y
        }
        if (restoredX != -1F && restoredY != -1F) (parent as? View)?.let { parent ->
            val maxXPosition = parent.width.toFloat() - width.toFloat()
            val maxYPosition = parent.height.toFloat() - height.toFloat()
            // Applied only when it fits the parent: with a parent 1080 wide and a button 168 wide,
            // x must lie in 0..912, otherwise the laid-out position stays.
            if (restoredX in 0F..maxXPosition && restoredY in 0F..maxYPosition) {
                x = restoredX
                y = restoredY
            }
            restoredX = -1F
            restoredY = -1F
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX
                downY = motionEvent.rawY
                dX = view.x - downX
                dY = view.y - downY

                true
            }
            MotionEvent.ACTION_MOVE -> (view.parent as? View)?.let { viewGroup ->
                // keeps the FAB within the bounds of its parent
                val newX = (motionEvent.rawX + dX).coerceAtLeast(0f).coerceAtMost(viewGroup.width.toFloat() - view.width)
                val newY = (motionEvent.rawY + dY).coerceAtLeast(0f).coerceAtMost(viewGroup.height.toFloat() - view.height)

                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start()

                true
            } ?: false
            MotionEvent.ACTION_UP -> {
                val upDX = motionEvent.rawX - downX
                val upDY = motionEvent.rawY - downY
                // Movement under 10 px on both axes counts as a tap and returns performClick's
                // result; larger movement ends a drag and consumes the event.
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) performClick()
                else true
            }
            else -> false
        }
    }

    /**
     * Only stores the position, which takes effect at the next onDraw.
     */
    fun setupPosition(visible: Boolean, initialX: Float, initialY: Float) {
        restoredX = initialX
        restoredY = initialY
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun resetPosition() {
        x = originalX
        y = originalY
    }

    companion object
}
