package com.lorvirio.alarmmobile.android.feature.video.databases

/**
 * Where the video camera settings of all customers are kept (one JSON text), with the flags of the
 * one-time instruction dialogs of live video.
 */
interface CameraSettingsAdapter {
    val allCustomersVideoCameraSettings: String

    fun saveAllCustomersVideoCameraSettings(settingsJson: String)

    fun hasShownPantiltInstructionDialog(): Boolean
    fun showedPantiltInstructionDialog()

    fun hasShownSingleTapToExpandInstructionDialog(): Boolean
    fun showedSingleTapToExpandInstructionDialog()

    fun hasShownSeasonalInstructionDialog(): Boolean
    fun showedSeasonalInstructionInstructionDialog()
}
