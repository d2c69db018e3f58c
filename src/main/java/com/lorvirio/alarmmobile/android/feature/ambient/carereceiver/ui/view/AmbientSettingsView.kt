package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareGiverItem
import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestView
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The care receiver's sharing settings: which device shares, the data, activity and location
 * switches and the care givers who see the shared data.
 */
interface AmbientSettingsView : AlarmView<AmbientSettingsPresenter>, LocationRequestView {

    fun setCurrentDeviceName(currentDeviceName: String)

    /** Asks to confirm that this phone becomes the device that shares. */
    fun showConfirmationDialog()

    /** This phone now shares: the care receiver onboarding steps follow. */
    fun navigateToOnboardingSteps()

    fun exit()

    fun showCurrentDeviceNotActive(currentDeviceName: String)

    fun showCurrentDeviceActive(
        isSharingData: Boolean,
        isSharingLocation: Boolean,
        isSharingActivity: Boolean,
        careGivers: List<AmbientCareGiverItem>
    )

    fun showLoading(isLoading: Boolean)

    fun showShareContent(shouldShowContent: Boolean)

    fun requestPermissions(sharedPrefKey: String, permissions: Array<String>, requestCode: Int)

    fun updateActivitySwitch(isChecked: Boolean)

    fun updateLocationSwitch(isChecked: Boolean)

    fun setSwitchesEnabled(enabled: Boolean)

    fun showDataShareTurnedOffDialog()

    /** Asks the system to turn location services on. */
    fun checkLocationSettings()

    /**
     * The location sharing switch is the user's confirmation here, so the presenter goes straight
     * to the permissions and this screen never asks about the paused features.
     */
    override fun showEnableGeoServicesDialog(features: List<GeoServicesFeature>) = Unit
}
