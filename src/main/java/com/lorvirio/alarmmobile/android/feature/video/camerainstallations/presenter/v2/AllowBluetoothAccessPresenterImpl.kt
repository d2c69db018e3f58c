/*
 * Presents the screen that asks for Bluetooth access before BLE camera setup. It fills the view's
 * title and description from string resources chosen by whether the device runs Android 12 or
 * later. On the next button it gathers the current permission and Bluetooth state into a
 * BleDeviceConnectionSetupPageUiState and hands it to the view. Both calls reach the view through
 * currentView, so each does nothing while no view is attached.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.dependencyprovider.BaseInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.AllowBluetoothAccessView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.BleDeviceConnectionSetupPageUiState
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidator
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothValidatorImpl

/**
 * Impl for [AllowBluetoothAccessPresenter]
 */
@VisibleForTesting
internal class AllowBluetoothAccessPresenterImpl(
    alarmApplication: AlarmApplication,
    currentlySelectedDevice: CurrentlySelectedDevice,
    private val activity: FragmentActivity,
    dependencyProvider: BaseInstallationDependencyProvider = BaseInstallationDependencyProvider(),
    private val bluetoothValidator: BluetoothValidator = BluetoothValidatorImpl(alarmApplication.context)
) : BaseInstallationPresenterV2Impl<AllowBluetoothAccessView>(
    alarmApplication,
    currentlySelectedDevice,
    dependencyProvider
) , AllowBluetoothAccessPresenter{
    /**
     * The title and the description are picked by the same flag, so both always come from the same
     * Android version branch. The view receives resolved strings, not resource ids.
     */
    override fun updateUiBasedOnAndroidVersion() {
        currentView?.updateUi(
            getStringResource(
                if (IS_ANDROID_12_OR_LATER) {
                    R.string.camera_installation_allow_bluetooth_access_android_12_and_above_title
                } else {
                    R.string.camera_installation_allow_bluetooth_access_android_12_below_title
                }
            ),
            getStringResource(
                if (IS_ANDROID_12_OR_LATER) {
                    R.string.camera_installation_allow_bluetooth_access_android_12_and_above_main_description
                } else {
                    R.string.camera_installation_allow_bluetooth_access_android_12_below_main_description
                }
            )
        )
    }

    /**
     * Left empty because this screen has nothing to subscribe to. All its work happens in direct
     * calls from the view.
     */
    override fun initializeFlowCollectionJob() {}

    override fun onNextButtonClicked() {
        // The three validator checks run at click time and are not cached, so a permission granted
        // or Bluetooth switched on after the screen opened is reflected. How these flags map to a
        // page is decided inside getUiState.
        val uiState = BleDeviceConnectionSetupPageUiState.getUiState(
            context = mAlarmApplication.context,
            shouldShowPermissionDialog = bluetoothValidator.shouldShowBleCentralPermissionDialog(activity),
            isPermissionGranted = bluetoothValidator.areBleCentralPermissionsGranted(),
            isBluetoothEnabled = bluetoothValidator.isBluetoothEnabled()
        )
        currentView?.launchBleDeviceConnectionSetupFragment(uiState)
    }

    /**
     * Resolves through the application context rather than through the activity this presenter
     * holds.
     */
    private fun getStringResource(@StringRes stringId: Int): String =
        mAlarmApplication.context.getString(stringId)
}
