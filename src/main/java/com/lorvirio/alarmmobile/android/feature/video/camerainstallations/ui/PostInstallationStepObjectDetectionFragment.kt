/*
 * Runs the post-installation step for a camera's object detection. createPresenter builds the
 * presenter from the camera and position stored in the arguments by newInstance. onViewCreated
 * sets the header text and passes taps on the create-recording-schedule control to the presenter.
 * The presenter calls launchWebView, which opens the web view step and passes the same camera and
 * position along.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.PostInstallationStepObjectDetectionBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationEmberWebViewFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepObjectDetectionPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepObjectDetectionPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Camera Installation step to set up camera's object detection.
 */
class PostInstallationStepObjectDetectionFragment : BasePostInstallationStepFragment<AlarmNoClient, PostInstallationStepObjectDetectionView, PostInstallationStepObjectDetectionPresenter>(R.layout.post_installation_step_object_detection), PostInstallationStepObjectDetectionView {
    /**
     * Bound to this fragment's layout through the viewBinding delegate.
     */
    private val viewBinding: PostInstallationStepObjectDetectionBinding by viewBinding(PostInstallationStepObjectDetectionBinding::bind)

    override fun createPresenter(): PostInstallationStepObjectDetectionPresenterImpl? {
        // With no arguments the presenter is null. A missing EXTRA_POSITION reads as 0, and a
        // missing EXTRA_CAMERA reads as null.
        return arguments?.let { cameraModelBundle ->
            PostInstallationStepObjectDetectionPresenterImpl(
                alarmApplication,
                MultiSystemAccessManager(),
                RequestProcessor(),
                cameraModelBundle.getParcelable<SharedInstallingCamera>("EXTRA_CAMERA"),
                cameraModelBundle.getInt("EXTRA_POSITION")
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding.objectDetectionHeader) {
            cameraInstallationsHeaderTitle.setText(R.string.post_installation_obj_detection_title)
            cameraInstallationsHeaderDesc.setText(R.string.post_installation_obj_detection_description)
        }

        viewBinding.objectDetectionCreateRecordingSchedule.setOnClickListener {
            // The fragment only passes the tap on; what it leads to is decided by the presenter,
            // which may call launchWebView.
            presenter.onCreateRecordingScheduleClick()
        }
    }

    override fun launchWebView(webViewType: WebViewItemEnum, camera: SharedInstallingCamera, position: Int) {
        // The next fragment receives the camera's identifier, the recording-schedule title string,
        // and the same camera and position. This lets it carry on with the same camera at the same
        // position in the flow.
        startNewFragment(
            PostInstallationEmberWebViewFragment.newInstance(
                webViewType,
                camera.camera.identifier,
                R.string.recording_schedules_configure,
                camera,
                position
            ),
            true
        )
    }

    companion object {
        /**
         * The camera may be null and is stored as is. The keys must match the ones createPresenter
         * reads.
         */
        fun newInstance(camera: SharedInstallingCamera?, position: Int) : PostInstallationStepObjectDetectionFragment {
            return PostInstallationStepObjectDetectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_CAMERA", camera)
                    putInt("EXTRA_POSITION", position)
                }
            }
        }
    }
}
