package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A feature screen's content, built by its [BaseFeatureScreenWithButtonsAdapter].
 */
class FeatureScreenWithButtonsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Drops the content built before and builds the adapter's. */
    fun setAdapterAndBuildUI(adapter: BaseFeatureScreenWithButtonsAdapter) {
        removeAllViews()
        adapter.buildUI()
    }
}
