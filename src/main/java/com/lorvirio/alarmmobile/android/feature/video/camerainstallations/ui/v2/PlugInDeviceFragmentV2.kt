/*
 * Shows the plug-in step of the camera installation, where the Next button is the only control
 * wired up. A tap is forwarded to the presenter with no data. launchVerifyLedStatusFragment then
 * pushes the LED status step for the same device onto the back stack. The presenter is built from
 * the application object and currentlySelectedDevice, as in the naming step.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PlugInDeviceFragmentV2Binding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationFragmentV2MVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.PlugInDevicePresenterV2
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.PlugInDevicePresenterV2Impl
import com.lorvirio.alarmmobile.android.util.viewBinding

class PlugInDeviceFragmentV2 : BaseInstallationFragmentV2MVP<PlugInDevicePresenterV2>(), PlugInDeviceViewV2 {

    companion object {
        /**
         * Uses the same argument key as NameCameraFragmentV2, so the device passed along the flow
         * is stored the same way at each step.
         */
        fun newInstance(currentlySelectedDevice: CurrentlySelectedDevice): PlugInDeviceFragmentV2 {
            return PlugInDeviceFragmentV2().apply {
                arguments = bundleOf("CURRENT_INSTALLING_DEVICE" to currentlySelectedDevice)
            }
        }
    }

    override fun getLayoutToInflate() = R.layout.plug_in_device_fragment_v2

    private val binding by viewBinding(PlugInDeviceFragmentV2Binding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeNextButton()
    }

    private fun initializeNextButton() {
        // The tap carries no input, so the presenter alone decides what follows.
        binding.nextButton.setOnClickListener {
            currentPresenter.onNextButtonClicked()
        }
    }

    override fun launchVerifyLedStatusFragment() {
        // Added to the back stack so Back returns to this plug-in step.
        startNewFragment(
            VerifyStatusLedFragmentV2.newInstance(currentlySelectedDevice),
            addToBackStack = true
        )
    }

    /**
     * The return type is narrowed to the implementation class, which Kotlin allows for an
     * override.
     */
    override fun createPresenter(): PlugInDevicePresenterV2Impl {
        return PlugInDevicePresenterV2Impl(alarmApplication, currentlySelectedDevice)
    }
}
