/*
 * An AlarmTextView that always applies the branding toolbar text color after inflation.
 * @JvmOverloads generates the constructors that layout inflation calls, with the default style set
 * to textViewStyle.
 */
package com.lorvirio.alarmmobile.commonui.view

import android.content.Context
import android.util.AttributeSet
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder

class ToolbarTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.textViewStyle
) : AlarmTextView(context, attrs, defStyle) {

    override fun shouldApplyColor() = true

    override fun getTextColor() = BrandingManagerHolder.brandingManager.getToolbarTextColor(context)
}
