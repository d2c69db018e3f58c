/*
 * Hosts one screen of the camera installation flow that switches between a scanning prompt and
 * several error pages for Bluetooth requirements and pairing. Each time the fragment starts, it
 * takes a UI state from its launch arguments or, failing that, from a result left by a later
 * fragment, and passes it to the presenter. The presenter answers through updateUiFromState, which
 * picks the page to draw. Button taps on every page go back to the presenter, which then calls one
 * of the launch methods to move to BLE scanning, the access point flow or a troubleshooting web
 * page. Permission requests run through a delegate whose callback reports grant or denial to the
 * presenter.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.BleDeviceConnectionSetupLayoutBinding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationFragmentV2MVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.BleDeviceConnectionSetupPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.BleDeviceConnectionSetupPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.DeviceAccessPointFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.showBlePermissionNotGrantedPage
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.showBluetoothNotEnabledPage
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.showPairingFailedView
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.showScanningPage
import com.lorvirio.alarmmobile.android.fragment.LocalUrlWebViewBasicFragment
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import com.lorvirio.alarmmobile.util.intent.createOpenSettingsIntent

internal class BleDeviceConnectionSetupFragment : BaseInstallationFragmentV2MVP<BleDeviceConnectionSetupPresenter>(),
    BleDeviceConnectionSetupView {

    private val binding: BleDeviceConnectionSetupLayoutBinding by viewBinding {
        BleDeviceConnectionSetupLayoutBinding.bind(it)
    }

    override fun getLayoutToInflate() = R.layout.ble_device_connection_setup_layout

    override fun onStart() {
        super.onStart()
        // The launch arguments take precedence over a state handed back by a later fragment of the flow
        val bleDeviceConnectionSetupPageUiState: BleDeviceConnectionSetupPageUiState? =
            BundleUtils.getAndRemoveParcelable(arguments, "UI_STATE")
        // If neither bundle holds a state, uiState is null and that null is what the presenter
        // receives. Reading in onStart rather than onCreate lets a state left by
        // BleDeviceConnectFragment be picked up when the flow returns here.
        val uiState =
            bleDeviceConnectionSetupPageUiState
                ?: BundleUtils.getAndRemoveParcelable(
                    fragmentResults,
                    "NEXT_UI_STATE_FROM_EXTRA_INFORMATION"
                )

        getCurrentPresenter().updateUi(uiState)
    }

    override fun updateUiFromState(uiState: BleDeviceConnectionSetupPageUiState) {
        // The cases cover the singleton states of both state types plus BlePermissionNotGranted,
        // the only one matched with is because it carries its own title, text and image.
        when (uiState) {
            BleRequirementActionUiState.RequestPermissionWithDialog -> {
                // The scan page is drawn first so it sits behind the permission dialog, whose
                // answer arrives in permissionsDelegate's callback.
                showScanBleDeviceView()
                requestBluetoothPermissions()
            }
            BleDeviceConnectionSetupPageUiState.ReadyForScanning -> showScanBleDeviceView()
            is BleRequirementActionUiState.BlePermissionNotGranted -> {
                showBtPermissionErrorPage(
                    permissionTitle = uiState.permissionTitle,
                    permissionText = uiState.permissionDescription,
                    permissionImage = uiState.permissionImageResource
                )
            }
            BleRequirementActionUiState.BluetoothNotEnabled -> showBtNotEnabledErrorPage()
            BleDeviceConnectionSetupPageUiState.BleDevicePairingFailed -> showPairingFailedView()
        }
    }

    override fun launchApInstallationFlow() {
        startNewFragment(DeviceAccessPointFragment.newInstance(), addToBackStack = true)
    }

    /**
     * Only the device travels to the scan screen; no UI state is passed.
     */
    override fun launchScanBleDeviceScreen() {
        startNewFragment(
            ScanBleDeviceFragment.newInstance(currentlySelectedDevice = currentlySelectedDevice),
            addToBackStack = true
        )
    }

    override fun launchBleTroubleshootArticlePage(url: String) {
        startNewFragment(
            LocalUrlWebViewBasicFragment.newInstance(
                url,
                R.string.camera_installations_add_devices_title,
                -1,
                true
            ),
            addToBackStack = true
        )
    }

    private fun requestBluetoothPermissions() {
        permissionsDelegate.requestPermissions(getCurrentPresenter().getBlePermissionsForPermissionDialog())
    }

    /**
     * Created as a field initializer, so it exists from construction, before any lifecycle
     * callback. Permission counts as granted only if every requested permission came back true:
     * one true and one false gives denied, and an empty result counts as granted.
     */
    private val permissionsDelegate = AndroidMultiplePermissionsDelegate(this) { permissionsGranted ->
        if (permissionsGranted.all { it.value }) {
            getCurrentPresenter().onBluetoothPermissionsGranted()
        } else {
            getCurrentPresenter().onBluetoothPermissionsDenied()
        }
    }

    private fun showScanBleDeviceView() {
        binding.showScanningPage {
            getCurrentPresenter().onScanButtonClicked()
        }
    }

    private fun showBtPermissionErrorPage(permissionTitle: String, permissionText: String,
        @DrawableRes permissionImage: Int) {
        binding.showBlePermissionNotGrantedPage(
            title = permissionTitle,
            description = permissionText,
            imageResource = permissionImage,
            mainActionButtonOnClickListener = View.OnClickListener {
                // When the fragment is no longer attached, context is null and the tap does
                // nothing.
                context?.let {
                    startActivity(createOpenSettingsIntent(it))
                }
            },
            miscActionButtonOnClickListener = continueWithoutBluetoothButtonClickListener
        )
    }

    private fun showBtNotEnabledErrorPage() {
        binding.showBluetoothNotEnabledPage(
            mainActionButtonOnClickListener = View.OnClickListener {
                // Started with startActivity rather than for a result, so no answer comes back
                // here; this fragment sees the user's return only as a new onStart.
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            },
            miscActionButtonOnClickListener = continueWithoutBluetoothButtonClickListener
        )
    }

    private fun showPairingFailedView() {
        binding.showPairingFailedView(
            mainActionButtonOnClickListener = View.OnClickListener {
                getCurrentPresenter().onRetryScanButtonClicked()
            },
            miscActionButtonOnClickListener = View.OnClickListener {
                getCurrentPresenter().onTroubleShootButtonClicked()
            }
        )
    }

    /**
     * Shared by the permission and Bluetooth-off pages. As a property it is built at construction,
     * so it is ready before either page is shown.
     */
    private val continueWithoutBluetoothButtonClickListener = View.OnClickListener {
        getCurrentPresenter().onContinueWithoutBluetoothButtonClicked()
    }

    override fun usesAndroidPermissionDelegate(): Boolean = true

    override fun createPresenter(): BleDeviceConnectionSetupPresenterImpl =
        BleDeviceConnectionSetupPresenterImpl(
            alarmApplication = alarmApplication,
            currentlySelectedDevice = currentlySelectedDevice
        )

    companion object {
        // UI_STATE is the argument key that onStart reads first, ahead of any fragment result.
        fun newInstance(
            currentlySelectedDevice: CurrentlySelectedDevice,
            uiState: BleDeviceConnectionSetupPageUiState
        ): BleDeviceConnectionSetupFragment {
            return BleDeviceConnectionSetupFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("CURRENT_INSTALLING_DEVICE", currentlySelectedDevice)
                    it.putParcelable("UI_STATE", uiState)
                }
            }
        }
    }
}
