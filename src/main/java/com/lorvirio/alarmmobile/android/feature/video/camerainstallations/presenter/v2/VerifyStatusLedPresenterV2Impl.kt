/*
 * Drives the status-LED check step of camera installation and reacts to its two buttons.
 * Troubleshoot logs an analytics event and opens the LED reference guide. Next either asks for
 * Bluetooth access or opens BLE device connection setup, depending on the Bluetooth validator.
 * Both handlers do nothing while no view is attached.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import androidx.fragment.app.FragmentActivity

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.dependencyprovider.BaseInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupPageUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.VerifyStatusLedViewV2
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidator
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidatorImpl

/**
 * The validator defaults to one built from the application context, and the nullable activity is
 * kept only to pass to its permission-dialog check.
 */
class VerifyStatusLedPresenterV2Impl(
    application: AlarmApplication,
    currentlySelectedDevice: CurrentlySelectedDevice,
    private val activity: FragmentActivity?,
    dependencyProvider: BaseInstallationDependencyProvider = BaseInstallationDependencyProvider(),
    private val bluetoothValidator: BluetoothValidator = BluetoothValidatorImpl(application.context),
) : BaseInstallationPresenterV2Impl<VerifyStatusLedViewV2>(
    application, currentlySelectedDevice, dependencyProvider
), VerifyStatusLedPresenterV2 {

    override fun onTroubleshootButtonClicked() {
        // With no attached view, neither the analytics event nor the navigation happens.
        getCurrentView()?.let { view ->
            CameraInstallationsAnalyticsLogger.trackLedTroubleClicked()
            view.goToLedReferenceGuide()
        }
    }

    override fun onNextButtonClicked() {
        getCurrentView()?.let { view ->
            if (bluetoothValidator.shouldShowBleCentralPermissionDialog(activity)) {
                view.launchAllowBluetoothAccessFragment()
            } else {
                // Permission and Bluetooth-enabled flags are read at click time, so the setup page
                // starts from the current device state rather than a cached one.
                view.launchBleDeviceConnectionSetupFragment(
                    BleDeviceConnectionSetupPageUiState.getUiState(
                        mAlarmApplication.context,
                        false,
                        bluetoothValidator.areBleCentralPermissionsGranted(),
                        bluetoothValidator.isBluetoothEnabled(),
                    )
                )
            }
        }
    }

    /**
     * This presenter has no flows to collect, so the hook is left empty.
     */
    override fun initializeFlowCollectionJob() {}
}
