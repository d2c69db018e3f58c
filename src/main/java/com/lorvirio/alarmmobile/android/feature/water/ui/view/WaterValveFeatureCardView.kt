package com.lorvirio.alarmmobile.android.feature.water.ui.view


interface WaterValveFeatureCardView : WaterFeatureCardView {

    fun showProgressIndicator()

    /**
     * The overlay takes the valve name, the valve state and the valve id. hideOverlay
     * removes it.
     */
    fun showOverlay(waterValveName: String, waterMeterValveState: Int, waterMeterValveId: Int)

    fun hideOverlay()
}
