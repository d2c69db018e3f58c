/*
 * Colors a Material tab strip from the branding manager when it is built: the toolbar color fills
 * the background, and the toolbar text color is used for both the selected tab's text and the
 * indicator under it. Unselected tabs take a fixed color resource.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder

/**
 * Tabs in the dealer's toolbar color, with the toolbar text color for the selected tab and its
 * indicator.
 */
class BrandedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    init {
        // In the layout editor's preview the branding manager is not read, so the tabs keep their
        // styled colors.
        if (!isInEditMode) {
            val brandingManager = BrandingManagerHolder.brandingManager
            val selectedColor = brandingManager.getToolbarTextColor(context)
            setBackgroundColor(brandingManager.getToolbarColor(context))
            setSelectedTabIndicatorColor(selectedColor)
            setTabTextColors(ContextCompat.getColor(context, R.color.branded_tab_unselected_text), selectedColor)
        }
    }
}
