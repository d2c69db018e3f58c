/*
 * Rebuilds a tips panel from scratch: it clears the layout, then adds a bold title and one
 * bulleted line per tip resource, in the order given.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The tips under a history chart: a title and one line per tip.
 */
object AmbientHistoryScreenHelper {

    fun initTipsView(tipsView: LinearLayout, @StringRes titleResId: Int, @StringRes vararg tipResIds: Int) {
        // Clearing first lets the same panel be filled again without repeating earlier tips.
        tipsView.removeAllViews()
        val context = tipsView.context
        tipsView.addView(TextView(context).apply {
            setText(titleResId)
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        })
        tipResIds.forEach { tip ->
            tipsView.addView(TextView(context).apply {
                text = "• " + context.getString(tip)
            })
        }
    }
}
