/*
 * Shows an animated LED status guide for the camera being installed, with troubleshoot and next
 * buttons. Both buttons only notify the presenter, which then calls one of the view's navigation
 * methods: the LED reference guide web page, the Bluetooth access screen, or the BLE connection
 * setup screen with a given page state. The GIF is loaded with Glide once the view is created.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.os.Bundle
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.VerifyStatusLedLayoutV2Binding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationFragmentV2MVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.VerifyStatusLedPresenterV2
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.VerifyStatusLedPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.bumptech.glide.Glide

// This fragment shows the device link to open reference guide and also gif which has led status.
class VerifyStatusLedFragmentV2: BaseInstallationFragmentV2MVP<VerifyStatusLedPresenterV2>(), VerifyStatusLedViewV2 {

    companion object {
        /**
         * Unlike the scan fragment's factory, this one only stores the device under the argument
         * key and does not touch any presenter cache.
         */
        fun newInstance(currentlySelectedDevice: CurrentlySelectedDevice): VerifyStatusLedFragmentV2 {
            val fragment = VerifyStatusLedFragmentV2()

            val args = Bundle()
            args.putParcelable("CURRENT_INSTALLING_DEVICE", currentlySelectedDevice)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(VerifyStatusLedLayoutV2Binding::bind)

    override fun getLayoutToInflate(): Int = R.layout.verify_status_led_layout_v2

    /**
     * The presenter also receives the hosting activity, which is null if the fragment is not
     * attached when this runs.
     */
    override fun createPresenter() = VerifyStatusLedPresenterV2Impl(
        application = alarmApplication,
        currentlySelectedDevice = currentlySelectedDevice,
        activity = activity
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeButtons()
        setGif()
    }

    private fun setGif() {
        // Glide.with(this) ties the request to this fragment's lifecycle, so it is stopped or
        // cleared along with the fragment; asGif decodes the drawable as an animation instead of a
        // still frame.
        Glide.with(this)
            .asGif()
            .load(R.drawable.video_camera_led_status)
            .into(binding.ledGif)
    }

    override fun goToLedReferenceGuide() {
        // Opens the reference guide for the presenter's current model name, passing the title both
        // as a resource id and as its resolved string.
        startNewFragment(
            EmberWebViewFragment.newInstance(
                WebViewItemEnum.VIDEO_LED_REFERENCE_GUIDE,
                presenter.modelName,
                R.string.camera_installations_add_devices_title,
                getString(R.string.camera_installations_add_devices_title),
                true,
                false
            ),
            true
        )
    }

    override fun launchAllowBluetoothAccessFragment() {
        startNewFragment(
            AllowBluetoothAccessFragment.newInstance(currentlySelectedDevice),
            true
        )
    }

    /**
     * The page state chosen by the presenter is forwarded unchanged to the setup fragment.
     */
    override fun launchBleDeviceConnectionSetupFragment(uiState: BleDeviceConnectionSetupPageUiState) {
        startNewFragment(
            BleDeviceConnectionSetupFragment.newInstance(currentlySelectedDevice, uiState),
            true
        )
    }

    /**
     * No navigation happens here; each click is handed to the presenter, which picks the next
     * screen.
     */
    private fun initializeButtons() = with(binding) {
        troubleshootButton.setOnClickListener { currentPresenter.onTroubleshootButtonClicked() }
        nextButton.setOnClickListener { currentPresenter.onNextButtonClicked() }
    }
}
