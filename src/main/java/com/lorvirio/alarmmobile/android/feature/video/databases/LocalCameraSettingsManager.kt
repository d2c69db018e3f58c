/*
 * Declares the per-customer camera settings store for the video feature, keyed by customer id and,
 * for speaker volume, by a camera. The instruction-dialog flags take no customer. In the shown
 * implementation, setters act on a settings object that is parsed once at construction, and only
 * saveCameraSettings writes that object back.
 */
package com.lorvirio.alarmmobile.android.feature.video.databases

import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem

interface LocalCameraSettingsManager {
    fun getUpstreamCameraSpeakerVolume(customerId: Int, camera: CameraListItem): Float

    fun setUpstreamCameraSpeakerVolume(customerId: Int, camera: CameraListItem, volume: Float)

    fun getLastLiveCameraSelectedMac(customerId: Int, defaultCameraMac: String): String

    fun setLastLiveCameraSelectedMac(customerId: Int, cameraMac: String)

    fun setLastLiveCameraGroupSelectedId(customerId: Int, cameraGroupId: String, isListMode: Boolean)

    fun setLastViewedCameraGroupId(customerId: Int, lastViewedCameraGroupId: Long)

    fun getLastViewedCameraGroupId(customerId: Int): Long

    fun getLastViewCameraModelForEachGroup(customerId: Int): MutableMap<Long, String>

    fun setLastViewCameraModelForEachGroup(
        customerId: Int,
        identifiers: MutableMap<Long, String>
    )

    fun saveCameraSettings()

    /**
     * Each has/showed pair reads or sets one flag that records that an instruction dialog was
     * shown.
     */
    fun hasShownPantiltInstructionDialog(): Boolean
    fun showedPantiltInstructionDialog()

    fun hasShownSingleTapToExpandInstructionDialog(): Boolean
    fun showedSingleTapToExpandInstructionDialog()

    fun hasShownSeasonalOverlayInstructionDialog(): Boolean
    fun showedSeasonalOverlayInstructionDialog()
}
