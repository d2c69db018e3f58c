package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder

/**
 * The app's button. Subclasses choose whether the text is all caps and whether the button takes a
 * background color (by default the dealer's branding color) and a text color; the plain button keeps
 * the style it was inflated with.
 */
open class AlarmButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        isAllCaps = applyAllCaps()
        // Branding is read from the running app, which the layout editor doesn't have.
        if (!isInEditMode && shouldApplyColor()) {
            backgroundTintList = ColorStateList.valueOf(getButtonBackgroundColor())
            setTextColor(ContextCompat.getColorStateList(context, getButtonTextColorResId()))
        }
    }

    open fun applyAllCaps(): Boolean = false

    open fun shouldApplyColor(): Boolean = false

    open fun getButtonBackgroundColor(): Int = BrandingManagerHolder.brandingManager.getBrandingColor(context)

    open fun getButtonTextColorResId(): Int = R.color.alarm_button_text
}
