/*
 * Fills traffic tiles under keys 0, 1 and 2. All three are tinted with the subclass's traffic
 * color and differ only in label: slower traffic, below threshold and busier traffic. The base
 * init has already stored key -1.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R

abstract class BaaTrafficItemResourceCollection(
        context: Context,
        i: Int = 4
) : BaaItemResourceCollection(context, i) {
    /**
     * getTrafficColor is called three times during base construction, before the subclass is
     * initialized. It must return the same resource id each time and must use no subclass fields.
     */
    init {
        putResTuple(
                1,
                getDefaultResTuple(
                        ContextCompat.getColor(context, getTrafficColor()),
                        context.getString(R.string.business_activity_analytics_below_threshold)
                )
        )
        putResTuple(
                2,
                getDefaultResTuple(
                        ContextCompat.getColor(context, getTrafficColor()),
                        context.getString(R.string.business_activity_analytics_busier_traffic)
                )
        )
        putResTuple(
                0,
                getDefaultResTuple(
                        ContextCompat.getColor(context, getTrafficColor()),
                        context.getString(R.string.business_activity_analytics_slower_traffic)
                )
        )
    }

    /**
     * Overrides must return a color resource id, since every call is passed through
     * ContextCompat.getColor.
     */
    protected abstract fun getTrafficColor(): Int

    companion object
}
