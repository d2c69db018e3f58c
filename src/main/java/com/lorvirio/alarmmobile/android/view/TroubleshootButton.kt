package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder

/**
 * The button that opens troubleshooting over a video that failed to play: the dealer's action
 * color, all caps.
 */
class TroubleshootButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AlarmButton(context, attrs, defStyleAttr) {
    override fun applyAllCaps(): Boolean = true

    override fun getButtonBackgroundColor(): Int = BrandingManagerHolder.brandingManager.getActionColor(context)

    override fun getButtonTextColorResId(): Int = R.color.action_button_text

    override fun shouldApplyColor(): Boolean = true
}
