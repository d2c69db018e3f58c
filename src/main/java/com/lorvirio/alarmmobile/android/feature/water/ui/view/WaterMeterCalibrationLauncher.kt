package com.lorvirio.alarmmobile.android.feature.water.ui.view

/**
 * A water view that can open the web page that calibrates a water meter.
 */
interface WaterMeterCalibrationLauncher {

    /**
     * Opens the calibration page of the water meter valve with the given id.
     */
    fun launchCalibrationWebview(valveId: Int)
}
