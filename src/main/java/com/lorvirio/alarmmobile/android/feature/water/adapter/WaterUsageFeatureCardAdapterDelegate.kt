/*
 * Lets an adapter hand the binding of a water usage card view, at a given position, to the class
 * implementing this interface.
 */
package com.lorvirio.alarmmobile.android.feature.water.adapter

import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterUsageFeatureCardView

/**
 * Binds a water meter's usage card.
 */
interface WaterUsageFeatureCardAdapterDelegate {
    fun onBindWaterUsageFeatureCardViewHolder(featureCardView: WaterUsageFeatureCardView, position: Int)
}
