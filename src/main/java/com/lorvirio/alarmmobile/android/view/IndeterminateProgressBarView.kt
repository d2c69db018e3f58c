package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder

/**
 * A spinning progress indicator in the dealer's branding color.
 */
class IndeterminateProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
        if (!isInEditMode) {
            indeterminateTintList = ColorStateList.valueOf(BrandingManagerHolder.brandingManager.getBrandingColor(context))
        }
    }

    /** Shows the spinner (a hidden one appears at once or after [delayed] layout, alike here). */
    fun startAnimation(delayed: Boolean) {
        visibility = VISIBLE
    }
}
