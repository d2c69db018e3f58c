/*
 * A pull-to-refresh layout that sets its spinner to the branding refresh color once, when it is
 * built.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder

/**
 * A pull-to-refresh layout whose spinner takes the dealer's refresh color.
 */
class AlarmSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    init {
        // The layout editor preview skips the branding lookup, so the spinner keeps its default
        // colors there.
        if (!isInEditMode) {
            setColorSchemeColors(BrandingManagerHolder.brandingManager.getRefreshColor(context))
        }
    }
}
