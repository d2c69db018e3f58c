package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.video.InstallingVideoDevice
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallationModeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.BleVideoDeviceInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupPageUiState
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupView
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateListener
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidator
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidatorImpl

/**
 * Presenter for Ble Device Connection Setup page
 */
@Suppress("SafeCast")
internal class BleDeviceConnectionSetupPresenterImpl(
    alarmApplication: AlarmApplication,
    currentlySelectedDevice: CurrentlySelectedDevice,
    // do not inject
    dependencyProvider: BleVideoDeviceInstallationDependencyProvider = BleVideoDeviceInstallationDependencyProvider(),
    private val bluetoothValidator: BluetoothValidator = BluetoothValidatorImpl(alarmApplication.context)
) : BaseInstallationPresenterV2Impl<BleDeviceConnectionSetupView>(
    alarmApplication,
    currentlySelectedDevice,
    dependencyProvider
), BleDeviceConnectionSetupPresenter,
    BluetoothStateListener {

    /**
     * Lazy, so the provider is created on first use and is then the same instance in onStart and
     * onStop; unregister then removes the listener that register added.
     */
    private val bluetoothStateProvider by lazy { dependencyProvider.provideBluetoothStateProvider() }
    /**
     * Starts as ReadyForScanning and is passed back into getUiState on each rebuild, so the
     * previous state feeds into the next.
     */
    private var currentUiState: BleDeviceConnectionSetupPageUiState = BleDeviceConnectionSetupPageUiState.ReadyForScanning
    /**
     * Null when the selected device is not an InstallingVideoDevice; the mode and fallback updates
     * are then skipped.
     */
    private val currentInstallingVideoDevice: InstallingVideoDevice? =
        currentlySelectedDevice as? InstallingVideoDevice

    override fun getBlePermissionsForPermissionDialog(): Array<String> =
        BluetoothPermissions.bleCentralPermissionNames

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so Bluetooth on and off events only refresh
        // the page while it is started.
        bluetoothStateProvider.registerListener(this, mAlarmApplication.context)

        //This will reset the device installation mode back to default.
        //In case the user returned to this page after an earlier fallback to AP installation, the app should reset the installation mode to the default.
        currentInstallingVideoDevice?.setWasFallenBackToApInstallation(false)
        currentInstallingVideoDevice?.updateInstallationModeEnum(InstallationModeEnum.BLE_MODE)
    }

    override fun onStop() {
        super.onStop()
        bluetoothStateProvider.unregisterListener(this, mAlarmApplication.context)
    }

    override fun initializeFlowCollectionJob() {
        // no impl yet
    }

    override fun onBluetoothDisabled() {
        // Both Bluetooth events rebuild the page from current settings rather than from the event
        // alone.
        updateUi()
    }

    override fun onBluetoothEnabled() {
        updateUi()
    }

    override fun updateUi(currentUiState: BleDeviceConnectionSetupPageUiState?) {
        /*
         * If a UI state is provided then set current UI state with it, then update the UI.
         * Useful from onPermissionDenied callback
         * which does not have easy access to BluetoothValidator
         */
        if (currentUiState != null) {
            // The parameter shadows the property, so the qualified this is needed to write the
            // field.
            this@BleDeviceConnectionSetupPresenterImpl.currentUiState = currentUiState
            updateUiFromCurrentUiState()
        } else {
            /*
             * If a UI state is not provided, assume the
             * caller wants UI state to reflect system settings
             * (eg, permissions granted or denied, ble enabled or disabled)
             */
            val devicesSpectrumIntegration =
                false

            this@BleDeviceConnectionSetupPresenterImpl.currentUiState =
                BleDeviceConnectionSetupPageUiState.getUiState(
                    context = mAlarmApplication.context,
                    shouldShowPermissionDialog = devicesSpectrumIntegration,
                    isPermissionGranted = bluetoothValidator.areBleCentralPermissionsGranted(),
                    isBluetoothEnabled = bluetoothValidator.isBluetoothEnabled(),
                    bleDeviceConnectionSetupPageUiState = this@BleDeviceConnectionSetupPresenterImpl.currentUiState
                )
            updateUiFromCurrentUiState()
        }
    }

    private fun updateUiFromCurrentUiState() {
        // Does nothing when no view is attached, but the stored state is kept.
        currentView?.updateUiFromState(currentUiState)
    }

    override fun onContinueWithoutBluetoothButtonClicked() {
        // Launch the Direct AP installation flow
        currentView?.launchApInstallationFlow()
        /*
        Mark the device as fallen back to AP installation and switch its installation mode.
         */
        currentInstallingVideoDevice?.setWasFallenBackToApInstallation(true)
        // If the device is not an InstallingVideoDevice, the AP flow still launches but no mode or
        // fallback is recorded.
        currentInstallingVideoDevice?.updateInstallationModeEnum(InstallationModeEnum.AP_MODE)
    }

    override fun onRetryScanButtonClicked() {
        // Sets ReadyForScanning without rechecking permissions or Bluetooth; a later updateUi()
        // with no argument rechecks them.
        updateUi(BleDeviceConnectionSetupPageUiState.ReadyForScanning)
    }

    override fun onTroubleShootButtonClicked() {
        currentView?.launchBleTroubleshootArticlePage("https://answers.vendor.example/Partner/Installation_and_Troubleshooting/Video_Devices/General_Video_Information/Bluetooth_Mode_Installation_guide")
    }

    override fun onScanButtonClicked() {
        currentView?.launchScanBleDeviceScreen()
    }

    override fun onBluetoothPermissionsGranted() {
        // No state is passed, so the granted result is confirmed through the validator rather than
        // assumed.
        updateUi()
    }

    override fun onBluetoothPermissionsDenied() {
        // A denial is shown as a fixed error state, not rebuilt from the validator's checks.
        currentUiState =
            BleDeviceConnectionSetupPageUiState.blePermissionErrorDetailsProvider(mAlarmApplication.context,)

        updateUiFromCurrentUiState()
    }

    companion object
}
