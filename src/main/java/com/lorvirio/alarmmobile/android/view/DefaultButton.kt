/*
 * Supplies the hooks AlarmButton reads for the standard filled button. The background color is
 * fetched from the branding manager on each call, the text takes a fixed color resource, and the
 * label keeps its own letter case.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder

/**
 * The standard filled button: the dealer's branding color with light text.
 */
class DefaultButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AlarmButton(context, attrs, defStyleAttr) {
    override fun applyAllCaps(): Boolean = false

    override fun getButtonBackgroundColor(): Int = BrandingManagerHolder.brandingManager.getBrandingColor(context)

    override fun getButtonTextColorResId(): Int = R.color.default_button_text

    override fun shouldApplyColor(): Boolean = true
}
