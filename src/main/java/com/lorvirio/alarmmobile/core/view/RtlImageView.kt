package com.lorvirio.alarmmobile.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

/**
 * An image that is mirrored in right-to-left layouts, for arrows and other glyphs that point
 * along the reading direction.
 */
class RtlImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        scaleX = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
    }

    /**
     * Tints the image with the colour resource.
     */
    fun setTint(@ColorRes colorRes: Int) {
        BaseBrandingUtils.setImageViewTint(this, ContextCompat.getColor(context, colorRes))
    }
}
