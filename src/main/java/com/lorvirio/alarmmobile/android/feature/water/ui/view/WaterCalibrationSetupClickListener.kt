package com.lorvirio.alarmmobile.android.feature.water.ui.view

/**
 * Takes the click of a water meter's calibration setup button.
 */
interface WaterCalibrationSetupClickListener {
    fun onCalibrateButtonClicked(valveId: Int)
}
