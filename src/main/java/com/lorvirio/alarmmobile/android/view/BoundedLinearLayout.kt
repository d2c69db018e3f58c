/*
 * Caps the width it measures at to android:maxWidth when that is smaller than what the parent
 * offers, keeping the parent's measure mode; a missing or zero maxWidth leaves measuring
 * unchanged.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A linear layout no wider than android:maxWidth (e.g. the login form on a tablet); unbounded when
 * none is given.
 */
class BoundedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var maxWidth = 0

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.maxWidth))
            maxWidth = array.getDimensionPixelSize(0, 0)
            array.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The range needs maxWidth positive and below the offered size; e.g. maxWidth 600 px on a
        // 1200 px spec measures at 600, on a 500 px spec it passes through.
        val boundedSpec = if (maxWidth in 1 until width) {
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec))
        } else {
            widthMeasureSpec
        }
        super.onMeasure(boundedSpec, heightMeasureSpec)
    }
}
