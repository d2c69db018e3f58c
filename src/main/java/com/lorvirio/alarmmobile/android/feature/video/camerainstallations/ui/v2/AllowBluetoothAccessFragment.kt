/*
 * Shows the screen that asks the user to allow Bluetooth access during a camera installation, then
 * hands off to the BLE connection setup screen. Once the view exists, the presenter is asked to
 * fill in the title and description for the running Android version, which it does through
 * updateUi. The next button is wired to the presenter. The presenter decides when to move on and
 * calls launchBleDeviceConnectionSetupFragment with the UI state the next screen should open in,
 * and that screen is pushed onto the back stack.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AllowBluetoothAccessLayoutBinding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationFragmentV2MVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.AllowBluetoothAccessPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.AllowBluetoothAccessPresenterImpl
import com.lorvirio.alarmmobile.android.util.viewBinding

internal class AllowBluetoothAccessFragment : BaseInstallationFragmentV2MVP<AllowBluetoothAccessPresenter>(),
    AllowBluetoothAccessView {
    private val binding by viewBinding(AllowBluetoothAccessLayoutBinding::bind)

    override fun getLayoutToInflate() = R.layout.allow_bluetooth_access_layout

    /**
     * Both steps run after super.onViewCreated so the binding can reach the inflated views. The
     * texts come from the presenter instead of being set directly here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getCurrentPresenter().updateUiBasedOnAndroidVersion()
        initializeNextButton()
    }

    override fun createPresenter(): AllowBluetoothAccessPresenterImpl = AllowBluetoothAccessPresenterImpl(
        alarmApplication = alarmApplication,
        currentlySelectedDevice = currentlySelectedDevice,
        activity = requireActivity()
    )

    private fun initializeNextButton() = with(binding) {
        nextButton.setOnClickListener {
            getCurrentPresenter().onNextButtonClicked()
        }
    }

    /**
     * The state chosen by the presenter travels in the new fragment's arguments, where
     * BleDeviceConnectionSetupFragment reads it under UI_STATE in onStart.
     */
    override fun launchBleDeviceConnectionSetupFragment(uiState: BleDeviceConnectionSetupPageUiState) {
        startNewFragment(
            BleDeviceConnectionSetupFragment.newInstance(currentlySelectedDevice, uiState),
            addToBackStack = true
        )
    }

    override fun isLayoutAddedDynamically() = true

    /**
     * The explicit this.title is needed because the title parameter shadows the binding's title
     * view inside with(binding).
     */
    override fun updateUi(title: String, mainDescription: String) = with(binding) {
        this.title.setText(title)
        allowBluetoothAccessDescription.setText(mainDescription)
    }

    companion object {
        fun newInstance(currentlySelectedDevice: CurrentlySelectedDevice): AllowBluetoothAccessFragment {
            return AllowBluetoothAccessFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("CURRENT_INSTALLING_DEVICE", currentlySelectedDevice)
                }
            }
        }
    }
}
