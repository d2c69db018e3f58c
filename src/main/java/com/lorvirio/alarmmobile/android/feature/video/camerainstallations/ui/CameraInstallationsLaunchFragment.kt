/*
 * Routes the user into the camera installation flow and shows no content of its own. The companion
 * factories write launch options into the arguments bundle, and createPresenter reads them back to
 * build the presenter. On each onStart the presenter decides where to go and calls one of the view
 * methods here. Each of those methods either starts another fragment built by
 * CameraInstallationFlowManager or SelectCameraModelFragment, or leaves the flow. The extra keys
 * must stay in sync between the factories, createPresenter and getListenerTag.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraInstalledFromWeb
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.CameraInstallationsLaunchClient
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.CameraInstallationsLaunchPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.CameraInstallationsLaunchPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class CameraInstallationsLaunchFragment :
    BaseCameraInstallationFragmentMVP<CameraInstallationsLaunchClient, CameraInstallationsLaunchView, CameraInstallationsLaunchPresenter>(),
    CameraInstallationsLaunchView {


    /**
     * Inflates only the launch layout, because all of the screen's work happens through the
     * presenter callbacks below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.empty_launch_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not just once, so coming back to this fragment makes the
        // presenter choose a destination again.
        presenter.launchOrLeaveInstallations(sharedCameraHelper)
    }

    override fun launchPollingPage() {
        // The polling, connected devices and select model launches pass getListenerTag on, which
        // is the original location tag from newInstance when one was given.
        startNewFragment(CameraInstallationFlowManager.getPollingFragment(getListenerTag()), true)
    }

    override fun launchPollingPageWithInstalledCameras(installedCameras: ArrayList<CameraInstalledFromWeb>) {
        // No listener tag goes along here; only the cameras installed from the web are passed.
        startNewFragment(CameraInstallationFlowManager.getPollingFragmentWithInstalledCameras(installedCameras), true)
    }

    override fun launchConnectedDevicesPage(videoDeviceTypes: ArrayList<Int>) {
        startNewFragment(
            CameraInstallationFlowManager.getEthernetNoFilterFragment(getListenerTag(), videoDeviceTypes),
            true
        )
    }

    override fun launchSelectModelPage(videoDeviceTypes: ArrayList<Int>) {
        startNewFragment(
            CameraInstallationFlowManager.getSelectCameraModelFragment(getListenerTag(), videoDeviceTypes),
            true
        )
    }

    override fun leaveCameraInstallations() {
        BaseLogger.d("Leaving Camera Installations")
        // The safe call skips the toolbar cancel when no activity is attached, but finishFragment
        // still runs.
        alarmActivity?.toolBarCancelButtonClicked()
        finishFragment()
    }

    override fun launchCameraInstallationFragmentWithOrWithoutPreInstallation(cameraModel: CameraModel) {
        startNewFragment(
            CameraInstallationFlowManager.getCameraInstallationFragmentWithOrWithoutPreInstallation(
                selectedCustomerId,
                cameraModel,
                arrayListOf()
            ), true
        )
    }

    override fun launchSelectCameraModelFragment(errorString: String) {
        startNewFragment(SelectCameraModelFragment.newInstance(errorMessage = errorString), true)
    }

    override fun launchSelectCameraModelFragmentNoCameras() {
        startNewFragment(
            SelectCameraModelFragment.newInstance(
                errorMessage = getString(
                    R.string.video_install_wizard_no_permission
                )
            ), true
        )
    }

    /**
     * Falls back to the base tag when there are no arguments or EXTRA_ORIGINAL_LOCATION holds
     * null, which is what newInstance stores by default.
     */
    override fun getListenerTag(): String =
        arguments?.getString(EXTRA_ORIGINAL_LOCATION) ?: super.getListenerTag()

    override fun createPresenter(): CameraInstallationsLaunchPresenterImpl {
        // Every extra has a default, so the presenter always gets non-null values: an empty type
        // list, false, an empty model name and an empty camera list. For example, a fragment from
        // newInstance(modelName) yields empty types, true, that name and no web cameras.
        val videoDeviceTypes = arguments?.getIntegerArrayList(EXTRA_VIDEO_DEVICE_TYPES) ?: arrayListOf()
        val skipPendingCameras = arguments?.getBoolean(EXTRA_SKIP_PENDING_CAMERAS) == true
        val modelName = arguments?.getString(EXTRA_MODEL_NAME).orEmpty()
        val camerasInstalledFromWeb =
            arguments?.getParcelableArrayList<CameraInstalledFromWeb>(EXTRA_CAMERAS_INSTALLED_FROM_WEB) ?: arrayListOf()

        return CameraInstallationsLaunchPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            videoDeviceTypes,
            skipPendingCameras,
            modelName,
            camerasInstalledFromWeb
        )
    }

    override fun shouldUpdateForProperties(): Boolean {
        return false
    }

    companion object {
        private const val EXTRA_VIDEO_DEVICE_TYPES = "EXTRA_VIDEO_DEVICE_TYPES"
        private const val EXTRA_SKIP_PENDING_CAMERAS = "EXTRA_SKIP_PENDING_CAMERAS"
        private const val EXTRA_ORIGINAL_LOCATION = "EXTRA_ORIGINAL_LOCATION"
        private const val EXTRA_MODEL_NAME = "EXTRA_MODEL_NAME"
        private const val EXTRA_CAMERAS_INSTALLED_FROM_WEB = "EXTRA_CAMERAS_INSTALLED_FROM_WEB"

        /**
         * Only this overload is exposed to Java as a static method. The other two build on it with
         * empty device types and skipPendingCameras set to true.
         */
        @JvmStatic
        fun newInstance(
            videoDeviceTypes: ArrayList<Int> = arrayListOf(),
            skipPendingCameras: Boolean,
            originalLocationTag: String? = null
        ): CameraInstallationsLaunchFragment {
            val fragment = CameraInstallationsLaunchFragment()
            val bundle = Bundle()
            bundle.putIntegerArrayList(EXTRA_VIDEO_DEVICE_TYPES, videoDeviceTypes)
            bundle.putBoolean(EXTRA_SKIP_PENDING_CAMERAS, skipPendingCameras)
            bundle.putString(EXTRA_ORIGINAL_LOCATION, originalLocationTag)
            fragment.arguments = bundle

            return fragment
        }

        fun newInstance(camerasInstalledFromWeb: ArrayList<CameraInstalledFromWeb>): CameraInstallationsLaunchFragment {
            val fragment = newInstance(arrayListOf(), true)
            fragment.arguments?.putParcelableArrayList(EXTRA_CAMERAS_INSTALLED_FROM_WEB, camerasInstalledFromWeb)
            // Adds its extra to the bundle made by the first overload, then calls
            // removePresenterFromCacheIfPresent, which the first overload does not do.
            fragment.removePresenterFromCacheIfPresent()
            return fragment
        }

        fun newInstance(modelName: String): CameraInstallationsLaunchFragment {
            val fragment = newInstance(arrayListOf(), true)
            // Only the model name is added, so createPresenter reads an empty list for the
            // web-installed cameras.
            fragment.arguments?.putString(EXTRA_MODEL_NAME, modelName)
            fragment.removePresenterFromCacheIfPresent()
            return fragment
        }
    }
}
