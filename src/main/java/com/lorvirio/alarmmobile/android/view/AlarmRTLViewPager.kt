package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A view pager that swipes the natural way in right-to-left layouts (the pager and each page are
 * mirrored, so the pages read normally), can have swiping turned off, reports its measured size
 * and tells a listener when it takes over a touch gesture.
 */
class AlarmRTLViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Told the pager's size after each measure.
     */
    interface OnMeasureListener {
        fun onViewPagerMeasured(pMeasuredWidth: Int, pMeasuredHeight: Int)
    }

    /**
     * Told when the pager takes over a touch gesture from its pages.
     */
    interface OnTouchEventInterceptListener {
        fun onInterceptTouchEvent()
    }

    private var measureListener: OnMeasureListener? = null
    private var touchEventInterceptListener: OnTouchEventInterceptListener? = null
    private var isSwipeEnabled = true

    init {
        applyDirection()
    }

    fun setMeasureListener(listener: OnMeasureListener?) {
        measureListener = listener
    }

    fun setOnTouchEventInterceptListener(listener: OnTouchEventInterceptListener?) {
        touchEventInterceptListener = listener
    }

    fun enableSwipe() {
        isSwipeEnabled = true
    }

    fun disableSwipe() {
        isSwipeEnabled = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureListener?.onViewPagerMeasured(measuredWidth, measuredHeight)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnabled) {
            return false
        }
        val intercepted = super.onInterceptTouchEvent(ev)
        if (intercepted) {
            touchEventInterceptListener?.onInterceptTouchEvent()
        }
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isSwipeEnabled && super.onTouchEvent(ev)
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        applyDirection()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.rotationY = if (isRtl()) MIRRORED else 0f
    }

    private fun applyDirection() {
        val rotation = if (isRtl()) MIRRORED else 0f
        rotationY = rotation
        for (i in 0 until childCount) {
            getChildAt(i).rotationY = rotation
        }
    }

    private fun isRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    private companion object {
        const val MIRRORED = 180f
    }
}
