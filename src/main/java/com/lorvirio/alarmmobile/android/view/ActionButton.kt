/*
 * A button variant that always renders its text in upper case and takes its background from the
 * branding action color, with text colored from a fixed resource.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.api.AlarmApplication

class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AlarmButton(context, attrs, defStyleAttr) {
    override fun applyAllCaps(): Boolean = true
    /**
     * Requires the application context to be an AlarmApplication; any other type makes this cast
     * throw ClassCastException.
     */
    override fun getButtonBackgroundColor(): Int =
        (context.applicationContext as AlarmApplication).brandingManager.getActionColor(context)


    override fun getButtonTextColorResId(): Int = R.color.action_button_text
    override fun shouldApplyColor(): Boolean = true
}
