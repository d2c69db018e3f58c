package com.lorvirio.alarmmobile.android.feature.water.ui.view

import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.FeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListAdapterItem

/**
 * The water screen's card of water sensors and sump pumps.
 */
interface WaterSensorsFeatureCardView : FeatureCardView {
    fun setItems(items: List<WaterDeviceListAdapterItem>?)
    fun showSumpPumpHelpButton()
    fun hideSumpPumpHelpButton()
}
