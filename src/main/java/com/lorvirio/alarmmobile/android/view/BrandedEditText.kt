package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder

/**
 * A text field whose underline takes the dealer's accent color.
 */
class BrandedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            backgroundTintList = ColorStateList.valueOf(BrandingManagerHolder.brandingManager.getAccentColor(context))
        }
    }
}
