package com.lorvirio.alarmmobile.android.feature.water.ui.view

import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterValveFeatureCardAdapterDelegate

/**
 * Hands a valve card's clicks (its body, its overlay's title and buttons) to the screen's delegate,
 * naming the card they came from.
 */
class WaterValveFeatureCardClickListenerAdapter(
    private val featureCardView: WaterValveFeatureCardView,
    private val delegate: WaterValveFeatureCardAdapterDelegate
) : CardWaterV2ClickListener {

    override fun onValveButtonClick(valveId: Int) {
        delegate.waterValveCardClicked(featureCardView, valveId)
    }

    override fun onOverlayTitleClick() {
        delegate.waterValveOverlayCloseButtonClicked(featureCardView)
    }

    override fun onOverlayWaterV2ButtonClick(valveId: Int, command: Int, waterMeterValveName: String) {
        delegate.waterValveOverlayStateButtonClicked(featureCardView, valveId, command, waterMeterValveName)
    }
}
