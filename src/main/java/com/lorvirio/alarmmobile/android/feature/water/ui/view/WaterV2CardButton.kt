package com.lorvirio.alarmmobile.android.feature.water.ui.view

import com.lorvirio.alarmmobile.android.view.CardOverlayAdapter

/**
 * A water valve overlay's button: the state (3 open, 2 closed) it commands the valve to.
 */
class WaterV2CardButton(text: String, val waterMeterValveState: Int, color: Int, glyphRes: Int) :
    CardOverlayAdapter.CardButton(text, color, glyphRes)
