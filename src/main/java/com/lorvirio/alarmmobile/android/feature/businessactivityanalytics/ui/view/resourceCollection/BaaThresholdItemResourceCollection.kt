/*
 * Fills threshold tiles: key 0 is below threshold in the subclass color, and key 2 is above
 * threshold in red. The base init runs first, so key -1 already holds the not-reporting entry, and
 * this init puts no key 1.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R

abstract class BaaThresholdItemResourceCollection(
        context: Context,
        i: Int = 3
) : BaaItemResourceCollection(context, i) {

    /**
     * getBelowThresholdColor is called here, during base construction. Overrides therefore run
     * before their own class is initialized and must not depend on its fields.
     */
    init {
        putResTuple(
                0,
                getDefaultResTuple(
                        ContextCompat.getColor(context, getBelowThresholdColor()),
                        context.getString(R.string.business_activity_analytics_below_threshold)
                )
        )
        putResTuple(
                2,
                getDefaultResTuple(
                        ContextCompat.getColor(context, R.color.adc_accent_red),
                        context.getString(R.string.business_activity_analytics_above_threshold)
                )
        )
    }

    protected abstract fun getBelowThresholdColor(): Int

    companion object
}
