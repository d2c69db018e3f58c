/*
 * Declares the callbacks for a water valve card: binding by position, tapping the card, and the
 * overlay's state and close buttons. Each tap callback passes the card view back to the
 * implementation.
 */
package com.lorvirio.alarmmobile.android.feature.water.adapter

import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterFeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterValveFeatureCardView

/**
 * position is the card's adapter position. newState and waterMeterValveName go to the implementation
 * unchanged.
 */
interface WaterValveFeatureCardAdapterDelegate {
    fun onBindWaterValveFeatureCardViewHolder(featureCardView: WaterFeatureCardView, position: Int)
    fun waterValveCardClicked(featureCardView: WaterValveFeatureCardView, id: Int)
    fun waterValveOverlayStateButtonClicked(featureCardView: WaterValveFeatureCardView, id: Int, newState: Int, waterMeterValveName: String)
    fun waterValveOverlayCloseButtonClicked(featureCardView: WaterValveFeatureCardView)
}
