/*
 * Shows the step where the user names the camera being installed, with a presenter making the
 * decisions. On view creation it passes the camera model from the fragment arguments to the
 * presenter, sets the header text, shows the name field and sends each edit back to the presenter.
 * The presenter then calls this view's methods to fill the card (display name, image, MAC
 * address), show name errors, toggle the header spinner and move on to the Wi-Fi or Ethernet step.
 * Menu setup, menu preparation and next-button taps are also forwarded to the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NameCameraFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.getDisplayName
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.InstallationClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.NameCameraPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.NameCameraPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.bumptech.glide.Glide

/**
 * Fragment to facilitate allowing the user to name the camera.
 */
class NameCameraFragment : BaseCameraInstallationFragmentMVP<InstallationClient, NameCameraView, NameCameraPresenter>(R.layout.name_camera_fragment),
    NameCameraView {

    private val binding: NameCameraFragmentBinding by viewBinding(NameCameraFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written by both newInstance factories. If the fragment was
        // built without arguments, or the key is absent, the presenter receives null.
        presenter?.setCameraModel(arguments?.getParcelable<InstallableModel>("EXTRA_CAMERA_MODEL"))

        // setup header
        val headerBinding = binding.nameCameraInstallationsHeaderView
        headerBinding.cameraInstallationsHeaderTitle.setText(R.string.camera_installations_name_device)
        headerBinding.cameraInstallationsHeaderDesc.setText(R.string.camera_installations_name_device_desc)

        // setup name card
        val nameCardBinding = binding.nameCameraNameCardView
        nameCardBinding.cameraNameCardImageLabel.visibility = View.VISIBLE
        nameCardBinding.cameraNameCardEditText.apply {
            visibility = View.VISIBLE
            // Only afterTextChanged does anything, so the presenter is told once per change and
            // reads the new value itself through getEditTextValue.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    presenter?.onNameTextChanged()
                }
            })
        }
    }

    /**
     * Calling toString drops any spans, so the presenter always receives plain text.
     */
    override fun getEditTextValue(): String {
        return binding.nameCameraNameCardView.cameraNameCardEditText.text.toString()
    }

    override fun updateViewForMacAddress(macAddress: String) {
        val nameCameraNameCardView = binding.nameCameraNameCardView
        // The bold range starts at length − 6 and covers 6 characters, which is the last six
        // characters of the address. For a 12-character address such as AABBCCDDEEFF, the range
        // starts at index 6.
        nameCameraNameCardView.cameraNameCardIdValue.setText(
            StringUtils.getPartlyBoldedText(
                macAddress,
                macAddress.length - 6,
                6
            ),
            TextView.BufferType.SPANNABLE
        )
        nameCameraNameCardView.cameraNameCardIdLabel.setText(R.string.camera_mac_address_label)
        // The ID row is made visible only here, so it appears only after the presenter supplies a
        // MAC address.
        nameCameraNameCardView.cameraNameCardIdContainer.visibility = View.VISIBLE
    }

    override fun showCameraNameError(error: String?) {
        // A null value clears the error shown on the field.
        binding.nameCameraNameCardView.cameraNameCardEditText.error = error
    }

    override fun hideInputKeyboard() {
        hideKeyboard()
    }

    override fun setupCameraNameCard(installableModel: InstallableModel) {
        binding.nameCameraNameCardView.apply {
            cameraNameCardImageLabel.text = installableModel.getDisplayName()
            // The image load is tied to the application context rather than to this fragment's
            // lifecycle.
            Glide.with(alarmApplication.context)
                .load(installableModel.imageUrl)
                .into(cameraNameCardImage)
        }
    }

    public override fun createPresenter(): NameCameraPresenterImpl {
        // Each call builds a new presenter with its own new MultiSystemAccessManager and
        // RequestProcessor.
        return NameCameraPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor())
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        // The base class sets up the menu first, and then the presenter can adjust it.
        presenter?.initOptionsMenu()
    }

    override fun onNextButtonClicked() {
        super.onNextButtonClicked()
        presenter?.onNextButtonClicked()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // This asks the presenter to re-check the name whenever the menu is prepared, not only
        // after a text edit.
        presenter?.onNameTextChanged()
    }

    override fun showContentLoadingSpinner() {
        binding.nameCameraInstallationsHeaderView.cameraInstallationsHeaderLoadingSpinner.visibility = View.VISIBLE
    }

    override fun hideContentLoadingSpinner() {
        binding.nameCameraInstallationsHeaderView.cameraInstallationsHeaderLoadingSpinner.visibility = View.GONE
    }

    override fun launchWifiScreen() {
        // This is one of two next steps the presenter can choose; startEthernetDeviceInstallation
        // below is the other.
        startNewFragment(DeviceAccessPointFragment.newInstance(), true)
    }

    override fun startEthernetDeviceInstallation() {
        startNewFragment(ConfigureCameraFragment.newInstance(), true)
    }

    override fun hasNextButton(): Boolean {
        // This screen always reports that it has a next button, and taps on it reach
        // onNextButtonClicked.
        return true
    }

    companion object {
        /**
         * Creates a new instance of the fragment.
         * @param cameraModel The camera that is being paired.
         */
        @JvmStatic
        fun newInstance(cameraModel: InstallableModel): NameCameraFragment {
            val fragment = NameCameraFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_CAMERA_MODEL", cameraModel)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(cameraModel: InstallableModel, pointToStaging: Boolean): NameCameraFragment {
            val fragment = NameCameraFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_CAMERA_MODEL", cameraModel)
            // This stores the staging flag next to the camera model, under its own key.
            bundle.putBoolean("EXTRA_POINT_TO_STAGING", pointToStaging)
            fragment.arguments = bundle
            return fragment
        }
    }
}
