package com.lorvirio.alarmmobile.android.view.wrapper

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatSpinner

import com.lorvirio.alarmmobile.android.R

/**
 * A spinner as wide as its selected item rather than its widest one. While [interactable] is false, taps don't open
 * the dropdown.
 */
class DynamicWidthSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {

    var interactable: Boolean = true

    /**
     * True from a tap that opens the dropdown until the window gets its focus back from it.
     */
    var isDropdownOpen: Boolean = false
        private set

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DynamicWidthSpinner).apply {
            interactable = getBoolean(R.styleable.DynamicWidthSpinner_interactable, true)
            recycle()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun performClick(): Boolean {
        if (!interactable) return false
        isDropdownOpen = true
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus && isDropdownOpen) {
            isDropdownOpen = false
        }
    }

    /**
     * A selection made without a layout request is laid out at the width measured for the one before: measure again.
     */
    override fun setSelection(position: Int, animate: Boolean) {
        super.setSelection(position, animate)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spinner measures itself by its widest row; only the selected row's width is kept. The row is the one
        // selected now, which the child on screen shows only once the layout that follows has run.
        val selected = adapter?.takeIf { selectedItemPosition in 0 until it.count }?.getView(selectedItemPosition, null, this) ?: return
        selected.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
        val width = View.resolveSize(selected.measuredWidth + paddingLeft + paddingRight, widthMeasureSpec)
        setMeasuredDimension(width, measuredHeight)
    }
}
