package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientCareGiverCheckedListener
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client.AmbientSettingsClient
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientSettingsView
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter for the Ambient settings screen. Through the interfaces it extends, it also handles
 * care giver checked events and location request callbacks, besides the sharing, device and setup
 * actions below.
 */
interface AmbientSettingsPresenter : AlarmPresenter<AmbientSettingsView, AmbientSettingsClient>,
    AmbientCareGiverCheckedListener, LocationRequestPresenter {

    /**
     * Updates activity sharing.
     *
     * @param enabled Whether to enable activity sharing.
     */
    fun ambientActivitySharingUpdated(enabled: Boolean)

    /**
     * Updates location sharing.
     *
     * @param locationSharing Whether to enable location sharing
     * @param shouldShowSettingsDialog Whether the system no longer prompts for the missing location
     * permissions, so only the settings can grant them
     */
    fun ambientLocationSharingUpdated(locationSharing: Boolean, shouldShowSettingsDialog: Boolean)

    /**
     * Manages button event for 'use this device' button.
     */
    fun onUseThisDeviceButtonClicked()

    /**
     * Manages button event for 'confirm use of this device' button.
     */
    fun useThisDeviceConfirmed()

    /**
     * Called when the user updates the Ambient Shared Data setting.
     *
     * @param enabled true if shared data should be enabled on the device, false otherwise.
     */
    fun ambientSharedDataUpdated(enabled: Boolean)

    /**
     * Called when a work flow resulting in the device permissions being updated has completed.
     */
    fun onPermissionsUpdate()

    /**
     * Called when a work flow resulting in the activity permissions being updated has completed.
     */
    fun onActivityPermissionUpdate()

    /**
     * Marks the first time setup as completed; unless keepOpen is true, the screen then exits.
     */
    fun setupComplete(keepOpen: Boolean)

    /**
     * Called when the view is back in the foreground after displaying the location settings check dialog.
     */
    fun onLocationSettingsResult()

    /**
     * The screen came back: whether location and activity are granted, and whether the system may
     * still prompt for them.
     */
    override fun onResumeCalled(
        userHasGrantedLocationPermission: Boolean,
        userHasGrantedActivityPermission: Boolean,
        canPromptUserAgain: Boolean
    )
}
