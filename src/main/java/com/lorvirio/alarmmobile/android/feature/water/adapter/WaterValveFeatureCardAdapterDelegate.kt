package com.lorvirio.alarmmobile.android.feature.water.adapter

import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterFeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterValveFeatureCardView

/**
 * position is the card's adapter position. newState and newStatus go to the implementation
 * unchanged.
 */
interface WaterValveFeatureCardAdapterDelegate {
    fun onBindWaterValveFeatureCardViewHolder(featureCardView: WaterFeatureCardView, position: Int)
    fun waterValveCardClicked(featureCardView: WaterValveFeatureCardView, position: Int)
    fun waterValveOverlayStateButtonClicked(featureCardView: WaterValveFeatureCardView, position: Int, newState: Int, newStatus: String)
    fun waterValveOverlayCloseButtonClicked(featureCardView: WaterValveFeatureCardView)
}
