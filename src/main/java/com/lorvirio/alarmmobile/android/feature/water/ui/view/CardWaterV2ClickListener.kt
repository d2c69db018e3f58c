package com.lorvirio.alarmmobile.android.feature.water.ui.view

/**
 * Takes a water valve's clicks: its button, and its overlay's title and open/close buttons.
 */
interface CardWaterV2ClickListener {
    fun onValveButtonClick(valveId: Int)
    fun onOverlayTitleClick()
    fun onOverlayWaterV2ButtonClick(valveId: Int, command: Int, waterMeterValveName: String)
}
