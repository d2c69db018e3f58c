/*
 * Shows one post-installation step for a camera: a header, a camera card with its install status
 * widgets hidden, an embedded live video child and a signal strength card. The presenter is built
 * from the camera and position stored in the fragment arguments, and it drives the screen through
 * the view interface methods, which write into the binding. The binding exists only between
 * onCreateView and onDestroyView, so the view methods reach it through safe calls. The signal
 * button forwards clicks to the presenter, and results come back through showSignalStrength or
 * showErrorSignalStrength, which share one delegate and the pulse animation.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PeekinFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepPeekInClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepPeekInPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepPeekInPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.FullscreenLiveCameraFragment
import com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder.SignalStrengthViewHolderDelegate
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.android.fragment.LiveCameraFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class PostInstallationStepPeekInFragment : BasePostInstallationStepFragment<PostInstallationStepPeekInClient, PostInstallationStepPeekInView, PostInstallationStepPeekInPresenter>(), PostInstallationStepPeekInView {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: PeekinFragmentBinding? = null
    private var liveCameraFragment: LiveCameraFragment? = null
    /**
     * Assigned in onViewCreated; the signal methods use it only inside binding?.let, which keeps
     * them from touching it before that point.
     */
    private lateinit var pulseAnimation: ProgressPulseAnimation
    /**
     * One delegate in SIGNAL_STRENGTH mode serves both the success and the error binding of the
     * same card.
     */
    private var signalStrengthDelegate: SignalStrengthViewHolderDelegate =SignalStrengthViewHolderDelegate(SignalStrengthViewHolderDelegate.Mode.SIGNAL_STRENGTH)

    /**
     * Yields null when the fragment has no arguments; a missing EXTRA_POSITION reads as 0 through
     * getInt's default.
     */
    override fun createPresenter() = arguments?.let {
        PostInstallationStepPeekInPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor(), it.getParcelable<SharedInstallingCamera>("EXTRA_CAMERA"), it.getInt("EXTRA_POSITION"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class result is ignored; the inflated binding root is the view this fragment
        // returns.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = PeekinFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            binding.header.cameraInstallationsHeaderTitle.text = getString(R.string.camera_installations_place_camera)

            // The shared camera item layout is reused here as a plain name-and-image card, so its
            // status, spinner and message widgets are hidden and its elevation is flattened.
            binding.peekInCameraItem.apply {
                root.elevation = 0f
                installErrorIcon.visibility = View.GONE
                installStatusIcon.visibility = View.GONE
                installSpinner.visibility = View.GONE
                installMessageLabel.visibility = View.GONE
                installMessageLabelPlaceholder.visibility = View.GONE
            }

            binding.peekInRequestSignal.let { peekInSignal->
                peekInSignal.videoRequestSignalStrengthBtn.setOnClickListener {
                    presenter?.onRequestSignalStrengthClick()
                }
            }
        }
        // Built after the binding, so it gets the signal icon; without a binding it receives null.
        pulseAnimation = ProgressPulseAnimation(binding?.peekInRequestSignal?.videoSignalStrengthIcon)

        // Called last, so anything the base class triggers here finds the click listener and pulse
        // animation already set.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createLiveVideoCard(macAddress: String) {
        // One live video child is kept. onDestroyView clears the reference, so a recreated view
        // first looks up the child the child manager still holds and builds a fresh one only if none exists.
        liveCameraFragment = liveCameraFragment ?: childFragmentManager.findFragmentByTag(LIVE_VIDEO_FRAGMENT_TAG) as? LiveCameraFragment
        if (liveCameraFragment == null) {
            // The live child shows only this camera, hides its close button, includes doorbell
            // cameras and reports this screen as its source.
            val bundle = BundleUtils.newBundle("MAC_ADDRESS", macAddress).apply {
                putString("SOURCE", "peek_in_fragment")
                putBoolean("HIDE_CLOSE_BUTTON", true)
                putBoolean("LIMIT_TO_ONE_CAMERA", true)
                putBoolean("EXTRA_INCLUDE_DOORBELL_CAMS", true)
            }
            liveCameraFragment = FullscreenLiveCameraFragment.newInstance(bundle)
        }

        liveCameraFragment?.let {
            // A child found by tag is already added, so only a freshly built one is committed;
            // commitNow adds it synchronously before this method returns.
            if (!it.isAdded) {
                childFragmentManager.beginTransaction().add(R.id.peek_in_camera_view, it, LIVE_VIDEO_FRAGMENT_TAG).commitNow()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here; the next view looks the child up again by its tag.
        liveCameraFragment = null
        binding = null
    }

    override fun setSingleStepCameraHeaderDesc() {
        binding?.header?.cameraInstallationsHeaderDesc?.text = getString(R.string.post_installation_single_step_camera_header)
    }

    override fun setMultiStepCameraHeaderDesc() {
        binding?.header?.cameraInstallationsHeaderDesc?.text = getString(R.string.post_installation_multi_step_camera_header)
    }

    override fun setDoorbellCameraHeaderDesc() {
        binding?.header?.cameraInstallationsHeaderDesc?.text = getString(R.string.post_installation_doorbell_camera_header)
    }

    override fun setCameraName(cameraName: String) {
        binding?.peekInCameraItem?.nameLabel?.text = cameraName
        binding?.peekInCameraItem?.nameLabelPlaceholder?.text = cameraName
    }

    override fun showCameraImage(imageUrl: String) {
        // When no view exists the target passed is null.
        ImageUrl.getCameraModelImage(imageUrl).downloadDrawableWith(this).crossFade().into(binding?.peekInCameraItem?.cameraModelImage)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The live child gets the same permission result so it can react to permissions it
        // requested; with no child nothing is forwarded.
        liveCameraFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getPresenterKey(): String? {
        // Appends the camera identifier so each camera's step gets its own presenter key, for
        // example base key "K" and identifier "42" give "K42"; a missing camera appends the text
        // "null".
        return super.getPresenterKey() + arguments?.getParcelable<SharedInstallingCamera>("EXTRA_CAMERA")?.identifier
    }

    override fun showSignalStrength(position: Int, signalStrength: SignalStrengthUiModel) {
        binding?.peekInRequestSignal?.let {
            signalStrengthDelegate.bindIcon(it.videoSignalStrengthIcon, signalStrength)
            signalStrengthDelegate.bindSignalHealthLabel(it.videoSignalStrengthValueTw, signalStrength)
            signalStrengthDelegate.bindLoading(pulseAnimation, signalStrength)

        }
    }

    override fun showErrorSignalStrength(position: Int, signalStrength: SignalStrengthUiModel) {
        binding?.peekInRequestSignal?.let {
            signalStrengthDelegate.bindIcon(it.videoSignalStrengthIcon, signalStrength)
            // Unlike the success path, the error path writes the update time into the same text
            // view instead of the health label.
            signalStrengthDelegate.bindUpdateTime(it.videoSignalStrengthValueTw, signalStrength)
            signalStrengthDelegate.bindLoading(pulseAnimation, signalStrength)
        }
    }

    override fun changeRequestSignalStrengthButtonEnableState(enabled: Boolean) {
        binding?.peekInRequestSignal?.videoRequestSignalStrengthBtn?.apply {
            isEnabled = enabled
            // Both flags are set so a disabled button also stops taking clicks.
            isClickable = enabled
        }
    }

    override fun onChangeSignalStrengthCardVisibility(visibility: Int) {
        // Expects one of the View visibility constants.
        binding?.peekInRequestSignal?.root?.visibility = visibility
    }

    companion object {
        /**
         * Lets createLiveVideoCard find the live child again after the view is recreated.
         */
        private const val LIVE_VIDEO_FRAGMENT_TAG = "peek_in_fragment"

        fun newInstance(camera: SharedInstallingCamera, position: Int):
                PostInstallationStepPeekInFragment = PostInstallationStepPeekInFragment().apply {
            // These keys must match the ones read in createPresenter and getPresenterKey.
            arguments = Bundle().apply {
                putParcelable("EXTRA_CAMERA", camera)
                putInt("EXTRA_POSITION", position)
            }
        }
    }
}
