/*
 * Runs the camera-naming step of a device installation as the view half of an MVP pair. The
 * fragment shows the model name and image. Every edit of the name field goes through the
 * presenter's validation filter. When Next or the keyboard Done action fires, the typed name is
 * handed to the presenter. The presenter answers only through the NameCameraViewV2 callbacks. Each
 * of these forwards to a binding helper to hide loading, show or clear a name error, update the
 * length counter, toggle the Next button, or open the plug-in step.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NameCameraFragmentV2Binding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationFragmentV2MVP
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InputTextDetails
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.NameCameraPresenterV2
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2.NameCameraPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.disableNextButton
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.enableNextButton
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.hideDeviceNameError
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.hideLoading
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.setModelImage
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.setModelName
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.showDeviceNameError
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.showLoading
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.updateDeviceNameLengthCounter
import com.lorvirio.alarmmobile.android.util.viewBinding

class NameCameraFragmentV2 : BaseInstallationFragmentV2MVP<NameCameraPresenterV2>(), NameCameraViewV2 {

    companion object {
        /**
         * Puts the device into the fragment arguments under the same key that
         * PlugInDeviceFragmentV2.newInstance uses, so Android restores it with the arguments when
         * the fragment is recreated.
         */
        fun newInstance(currentlySelectedDevice: CurrentlySelectedDevice): NameCameraFragmentV2 {
            return NameCameraFragmentV2().apply {
                arguments = bundleOf("CURRENT_INSTALLING_DEVICE" to currentlySelectedDevice)
            }
        }
    }

    override fun getLayoutToInflate(): Int = R.layout.name_camera_fragment_v2

    private val binding by viewBinding(NameCameraFragmentV2Binding::bind)

    /**
     * Builds the presenter from the application object and the device chosen for this
     * installation.
     */
    override fun createPresenter(): NameCameraPresenterV2 {
        return NameCameraPresenterV2Impl(
            alarmApplication,
            currentlySelectedDevice
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before the view setup in onViewCreated.
        currentPresenter.removeRequestFromCache()

        // Resize the layout when the soft keyboard is shown
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is shown first, and in this class it is only cleared when hideLoading is called
        // back through the view interface.
        showLoading()
        initializeDeviceNameInputField()
        initializeNextButton()
        // Starts the counter at zero without reading the field; later values arrive through
        // updateDeviceNameLengthCounter.
        binding.updateDeviceNameLengthCounter(0)
        setModelInformation()
    }

    private fun showLoading() {
        binding.showLoading()
    }

    override fun hideLoading() {
        binding.hideLoading()
    }

    private fun initializeDeviceNameInputField() {
        with (binding.deviceNameInput) {
            // Assigning the array replaces any filters the field already had, so the presenter's
            // validation is the only filter that sees each insertion, deletion or replacement.
            filters = arrayOf(DeviceNameInputFilter())
            setOnEditorActionListener(KeyboardDoneActionListener())
        }
    }

    private fun initializeNextButton() {
        // Sets the starting Next button state from the current text length; the ?. passes null to
        // the presenter if the field has no text object.
        currentPresenter.updateNextButtonState(binding.deviceNameInput.text?.length)
        binding.nextButton.setOnClickListener {
            // Sends the raw text, which may be empty; unlike the Done action, no emptiness check
            // is made here.
            currentPresenter.onNextButtonClicked(
                binding.deviceNameInput.text.toString()
            )
        }
    }

    private fun setModelInformation() {
        binding.setModelName(presenter.modelName)
        binding.setModelImage(alarmApplication, presenter.modelImage)
    }

    override fun showDeviceNameError(errorMessage: String) {
        binding.showDeviceNameError(errorMessage)
    }

    override fun hideDeviceNameError() {
        binding.hideDeviceNameError()
    }

    override fun updateDeviceNameLengthCounter(deviceNameLength: Int) {
        binding.updateDeviceNameLengthCounter(deviceNameLength)
    }

    override fun disableNextButton() {
        binding.disableNextButton()
    }

    override fun enableNextButton() {
        binding.enableNextButton()
    }

    override fun launchPluginDeviceFragment() {
        // Pushes the plug-in step onto the back stack with the same device, so Back returns to
        // this naming screen.
        startNewFragment(PlugInDeviceFragmentV2.newInstance(currentlySelectedDevice), addToBackStack = true)
    }

    /**
     * Wraps the filter arguments into two InputTextDetails: the incoming text range, and the range
     * of the current text that it replaces. The presenter's result is returned unchanged. Under
     * InputFilter, null accepts the edit as typed, while any other value, such as an empty string,
     * replaces the inserted text. For example, typing "a" after "Cam" gives source "a" 0..1 and
     * dest "Cam" 3..3.
     */
    private inner class DeviceNameInputFilter : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val sourceTextDetails = InputTextDetails(source, start, end)
            val destinationTextDetails = InputTextDetails(dest, dstart, dend)

            return currentPresenter.validateInputText(
                sourceTextDetails,
                destinationTextDetails
            )
        }
    }

    private inner class KeyboardDoneActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Handles only Done with non-empty text and submits the same way as the Next button.
            // Returning false in every other case leaves the editor's default handling in place,
            // so Done on an empty field does nothing here.
            if (actionId == IME_ACTION_DONE && textView?.text?.isNotEmpty() == true) {
                currentPresenter.onNextButtonClicked(textView.text.toString())
                return true
            }
            return false
        }
    }
}
