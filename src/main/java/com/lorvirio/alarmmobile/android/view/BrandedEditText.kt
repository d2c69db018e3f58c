package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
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

    /** Whether the accent tint is on the underline (set once the field is built). */
    private var underlineTinted = false

    init {
        if (!isInEditMode) {
            backgroundTintList = ColorStateList.valueOf(BrandingManagerHolder.brandingManager.getAccentColor(context))
            underlineTinted = true
        }
    }

    /** A background a screen sets in place of the underline (a field's own box) keeps its colours. */
    @Deprecated("Deprecated in View")
    override fun setBackgroundDrawable(background: Drawable?) {
        if (underlineTinted) {
            underlineTinted = false
            backgroundTintList = null
        }
        super.setBackgroundDrawable(background)
    }
}
