/*
 * Base for the analytics tile resource maps. It passes i straight to ItemResourcesCollection and
 * stores a shared not-reporting entry under key -1 on construction. Subclasses get a builder for
 * entries that differ only in color and label.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.resourceCollection

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

abstract class BaaItemResourceCollection(context: Context, i: Int) :
    ItemResourcesCollection(i) {

    init {
        // The same icon fills both icon slots of the not-reporting tuple, which is shown in gray
        // with the not-reporting label.
        val iconId = R.drawable.icn_tile_baa_not_reporting
        putResTuple(
            -1,
            ResTuple(
                iconId,
                iconId,
                ContextCompat.getColor(context, R.color.button_gray),
                context.getString(R.string.baa_not_reporting),
                imageViewBackgroundColorResId = R.drawable.icn_tile_background_hd
            )
        )
    }

    /**
     * Here i is a resolved color int, not a resource id; every caller passes the result of
     * ContextCompat.getColor.
     */
    protected fun getDefaultResTuple(i: Int, tupleStr: String): ResTuple {
        return ResTuple(
            R.drawable.icn_tile_background_hd,
            R.drawable.icn_tile_background_hd,
            i,
            tupleStr,
            imageViewBackgroundColorResId = R.drawable.icn_tile_background_hd
        )
    }

    companion object
}
