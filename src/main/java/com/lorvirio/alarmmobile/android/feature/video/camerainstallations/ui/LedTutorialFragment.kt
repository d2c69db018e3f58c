/*
 * Shows the LED check step for one installable model, which is chosen by whoever calls
 * newInstance. The model travels in the arguments bundle and is read back in onCreate. From there
 * it feeds both the presenter key and the presenter itself. The presenter then drives the view
 * methods that set the title, image and description, and that navigate to the LED reference guide
 * web page, the camera naming screen or the Skybell location screen.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.LedTutorialFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.permissions.LedInternalBetaPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.LedTutorialPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.LedTutorialPresenterImpl
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class LedTutorialFragment :
    BaseCameraInstallationFragmentMVP<AlarmNoClient, LedTutorialView, LedTutorialPresenter>(R.layout.led_tutorial_fragment),
    LedTutorialView {

    /**
     * Because this is lateinit, getPresenterKey and createPresenter throw if they are reached
     * before onCreate assigns it from the arguments.
     */
    private lateinit var model: InstallableModel
    private val binding by viewBinding(LedTutorialFragmentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments
        if (args != null) {
            // On newer versions the typed getParcelable is used. Otherwise the untyped call with a
            // safe cast turns a value of another type into null. Both branches read the key that
            // newInstance writes.
            val installableModel = if (BaseVersionUtils.isVersionAtLeast13()) {
                args.getParcelable("EXTRA_CAMERA_MODEL", InstallableModel::class.java)
            } else {
                args.getParcelable<Parcelable?>("EXTRA_CAMERA_MODEL") as? InstallableModel
            }
            if (installableModel != null) {
                model = installableModel
                super.onCreate(savedInstanceState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.additionalLedInformation.setOnClickListener { presenter.onAdditionalLedInformationClicked() }
    }

    override fun getPresenterKey(): String {
        // Appending the model name gives each model its own key, so a presenter stored for one
        // model is kept apart from a presenter for another.
        return super.getPresenterKey() + model.modelName
    }

    override fun createPresenter(): LedTutorialPresenter {
        // The presenter receives the same model that the key was built from.
        return LedTutorialPresenterImpl(
            alarmApplication, MultiSystemAccessManager(), RequestProcessor(), model
        )
    }

    override fun onNextButtonClicked() {
        presenter.onNextClicked()
    }
    // LedTutorialView Methods
    override fun setCameraLedTutorialTitle() {
        binding.ledTutorialCameraInstallationsHeaderView.cameraInstallationsHeaderTitle.setText(R.string.camera_installations_verify_led_light)
    }

    override fun setDeviceLedTutorialTitle() {
        binding.ledTutorialCameraInstallationsHeaderView.cameraInstallationsHeaderTitle.setText(R.string.camera_installations_verify_device_on)
    }

    override fun setImage(url: String) {
        // Loads the camera model image for the given URL, with the download tied to this fragment,
        // into the ledGif view.
        ImageUrl.getCameraModelImage(url).downloadDrawableWith(this).into(binding.ledGif)
    }

    override fun setDescription(ledDescription: String) {
        binding.ledTutorialCameraInstallationsHeaderView.cameraInstallationsHeaderDesc.setText(
            ledDescription
        )
    }

    override fun goToLedReferenceGuide(modelName: String) {
        // Passes the guide item together with modelName, and supplies the title both as a resource
        // ID and as its resolved string.
        startNewFragment(
            EmberWebViewFragment.newInstance(
                WebViewItemEnum.VIDEO_LED_REFERENCE_GUIDE,
                modelName,
                R.string.camera_installations_add_devices_title,
                getString(R.string.camera_installations_add_devices_title),
                true,
                false
            ), true
        )
    }

    override fun goToNameCameraFragment(model: InstallableModel) {
        // Both navigations push a new fragment built from the model the presenter supplies.
        startNewFragment(NameCameraFragment.newInstance(model), true)
    }

    override fun goToSkybellLocationFragment(cameraModel: CameraModel) {
        startNewFragment(SkybellLocationFragment.newInstance(cameraModel), true)
    }

    override fun hasInternalBetaPermission(): Boolean {
        // Delegates the check to hasPermissions with a new LedInternalBetaPermissionChecker.
        return hasPermissions(LedInternalBetaPermissionChecker())
    }

    override fun trackLedTroubleClicked() {
        CameraInstallationsAnalyticsLogger.trackLedTroubleClicked()
    }

    // Menu Item Methods
    override fun hasNextButton(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(model: InstallableModel): LedTutorialFragment {
            val fragment = LedTutorialFragment()
            val bundle = Bundle()
            // The model is stored under the same key that onCreate reads; if it is missing or of
            // another type, model is left unassigned.
            bundle.putParcelable("EXTRA_CAMERA_MODEL", model)
            fragment.arguments = bundle

            return fragment
        }
    }
}
