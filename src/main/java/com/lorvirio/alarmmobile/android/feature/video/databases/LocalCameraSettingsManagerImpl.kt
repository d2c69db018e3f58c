/*
 * Implements the camera settings store by parsing one JSON string from the adapter into a
 * MultiCustomerCameraSettings object when the instance is constructed. Every per-customer getter
 * and setter is then served from that in-memory object. Each call first looks up the customer's
 * settings and, for volume, the camera by MAC address. saveCameraSettings serializes the whole
 * object back to JSON and is the only method here that writes it through the adapter. The
 * instruction-dialog flags bypass the JSON object and go straight to the adapter.
 */
package com.lorvirio.alarmmobile.android.feature.video.databases

import android.content.Context
import com.lorvirio.alarmmobile.android.businessobject.video.CameraSettings
import com.lorvirio.alarmmobile.android.businessobject.video.MultiCustomerCameraSettings
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.util.GsonWrapper
import com.google.gson.Gson

class LocalCameraSettingsManagerImpl(
    private val cameraSettingsAdapter: CameraSettingsAdapter) : LocalCameraSettingsManager {

    /**
     * Builds the preference-backed adapter from a context; the primary constructor accepts any
     * CameraSettingsAdapter.
     */
    constructor(context: Context) : this(CameraPreferencesAdapter(context))

    private val gson: Gson = GsonWrapper.getGson()
    /**
     * Parsed once when the instance is created. It must be declared after gson because Kotlin runs
     * property initializers in declaration order.
     */
    private val multiCustomerCameraSettings: MultiCustomerCameraSettings = gson.fromJson(cameraSettingsAdapter.allCustomersVideoCameraSettings, MultiCustomerCameraSettings::class.java)

    /**
     * Get the specified camera settings
     * @param cameraMac camera mac address
     */
    private fun getCameraSettingsForCamera(customerId: Int, cameraMac: String): CameraSettings = multiCustomerCameraSettings.getCameraSettingForCustomer(customerId).getCameraForMac(cameraMac).cameraSettings

    /**
     * Uses the camera's own default upstream audio volume as the default passed to the stored
     * settings. If the camera reports none, this logs an error and uses 0f, so a camera without
     * volume information gets 0f as its default. Throws NullPointerException when the camera has
     * no MAC address.
     */
    override fun getUpstreamCameraSpeakerVolume(customerId: Int, camera:CameraListItem): Float {
        var defaultUpstreamCameraSpeakerVolume = camera.getDefaultUpstreamAudioVolume()?.defaultValue
        if (defaultUpstreamCameraSpeakerVolume == null) {
            BaseLogger.e("Camera volume information can't be null")
            defaultUpstreamCameraSpeakerVolume = 0f
        }
        return getCameraSettingsForCamera(customerId, camera.macAddress!!).getUpstreamCameraSpeakerVolume(defaultUpstreamCameraSpeakerVolume)
    }

    override fun setUpstreamCameraSpeakerVolume(customerId: Int, camera:CameraListItem, volume: Float) {
        getCameraSettingsForCamera(customerId, camera.macAddress!!).setUpstreamCameraSpeakerVolume(volume)
    }

    override fun getLastLiveCameraSelectedMac(customerId: Int, defaultCameraMac: String): String = multiCustomerCameraSettings.getCameraSettingForCustomer(customerId).getLastLiveCameraSelectedMac(defaultCameraMac)

    override fun setLastLiveCameraSelectedMac(customerId: Int, cameraMac: String) = multiCustomerCameraSettings.getCameraSettingForCustomer(customerId).setLastLiveCameraSelectedMac(cameraMac)

    override fun setLastLiveCameraGroupSelectedId(customerId: Int, cameraGroupId: String, isListMode: Boolean) = multiCustomerCameraSettings.getCameraSettingForCustomer(customerId).setLastLiveCameraGroupSelectedId(cameraGroupId, isListMode)

    override fun setLastViewedCameraGroupId(customerId: Int, lastViewedCameraGroupId: Long) = multiCustomerCameraSettings.getCameraSettingForCustomer(customerId).setLastViewedCameraGroupId(lastViewedCameraGroupId)

    override fun getLastViewedCameraGroupId(customerId: Int): Long = multiCustomerCameraSettings.getCameraSettingForCustomer(customerId).getLastViewedCameraGroupId()

    override fun setLastViewCameraModelForEachGroup(
        customerId: Int,
        identifiers: MutableMap<Long, String>
    ) = multiCustomerCameraSettings.getCameraSettingForCustomer(customerId).setLastViewCameraModelForEachGroup(identifiers)

    override fun getLastViewCameraModelForEachGroup(customerId: Int): MutableMap<Long, String> = multiCustomerCameraSettings.getCameraSettingForCustomer(customerId).getLastViewCameraModelForEachGroup()

    /**
     * Serializes the entire multi-customer object, not just the changed entries, and saves the
     * resulting string through the adapter.
     */
    override fun saveCameraSettings() {
        cameraSettingsAdapter.saveAllCustomersVideoCameraSettings(gson.toJson(multiCustomerCameraSettings))
    }

    /**
     * The dialog flags are read and written through the adapter directly, not through the JSON
     * object, so saveCameraSettings plays no part in them.
     */
    override fun hasShownPantiltInstructionDialog(): Boolean  = cameraSettingsAdapter.hasShownPantiltInstructionDialog()
    override fun showedPantiltInstructionDialog() = cameraSettingsAdapter.showedPantiltInstructionDialog()

    override fun hasShownSingleTapToExpandInstructionDialog(): Boolean = cameraSettingsAdapter.hasShownSingleTapToExpandInstructionDialog()
    override fun showedSingleTapToExpandInstructionDialog() = cameraSettingsAdapter.showedSingleTapToExpandInstructionDialog()

    override fun hasShownSeasonalOverlayInstructionDialog(): Boolean = cameraSettingsAdapter.hasShownSeasonalInstructionDialog()
    override fun showedSeasonalOverlayInstructionDialog() = cameraSettingsAdapter.showedSeasonalInstructionInstructionDialog()
}
