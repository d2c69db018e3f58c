/*
 * Holds the navigation state of the camera installation flow in one process-wide object and picks
 * which fragment comes next. Entry fragment getters record the back stack name the flow started
 * from, and clearInstallationBackstack later pops back to that entry. Per-key
 * SharedInstallingCamerasHelper instances hold the camera being installed. The launch methods
 * clear it, getCameraInstallationFragmentWithoutPreInstallation stores the model and mode in it,
 * and getNextInstallationFlowFragment reads that model back, so for a given key the model must be
 * stored before the next-step lookup.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util

import android.util.SparseArray

import androidx.fragment.app.FragmentManager

import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.businessobject.InstallationProgressBarStateManagerImpl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.video.InstallingVideoDeviceImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraInstalledFromWeb
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallationModeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.installModeTypes
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.CameraInstallationsLaunchFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.ConfigureCameraFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.LedTutorialFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PreInstallationStepFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SearchUninstalledEthernetDevicesFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SelectCameraModelFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.WebViewInstallationTutorialFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.entermac.EnterDeviceMacFragment
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.NameCameraFragmentV2
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.util.isNullOrEmpty

object CameraInstallationFlowManager {

    /**
     * True by default and reset to true on every mode selection. Only the BLE path with the debug
     * flag on sets it to false, and only this object can write it.
     */
    var shouldShowBottomNavigationView = true
        private set
    /**
     * Back stack entry name recorded by the three entry getters and used as the pop target. When
     * it is null, clearInstallationBackstack pops only the top entry.
     */
    private var originalLocation : String? = null

    /**
     * One helper per integer key, created on first request and never removed by this object.
     */
    private val sharedInstallingCamerasHelpers : SparseArray<SharedInstallingCamerasHelper> by lazy {
        SparseArray<SharedInstallingCamerasHelper>()
    }

    fun getBackStackFragmentList(fragmentManager: FragmentManager): List<String> {
        return fragmentManager.getBackStackEntryNames()
    }

    /**
     * Collects names from the bottom of the stack (index 0) to the top. Null names become an empty
     * string, so the list length always equals backStackEntryCount.
     */
    private fun FragmentManager.getBackStackEntryNames(): List<String> {
        val backStackEntryNames: MutableList<String> = mutableListOf()
        for (i in 0 until this.backStackEntryCount) {
            val backStackEntry = this.getBackStackEntryAt(i)
            backStackEntryNames.add(backStackEntry.name.orEmpty())
        }
        return backStackEntryNames
    }

    /**
     * SparseArray returns null for an unknown key, so the first call for a key creates, stores and
     * returns a new helper, and later calls get that same instance.
     */
    @JvmStatic
    fun getSharedInstallingCamerasHelper(helperKey: Int) : SharedInstallingCamerasHelper =
        sharedInstallingCamerasHelpers[helperKey] ?: SharedInstallingCamerasHelper().also {
            sharedInstallingCamerasHelpers.put(helperKey, it)
        }

    @JvmStatic
    fun getEthernetNoFilterFragment(location: String, videoDeviceTypes: ArrayList<Int>): AlarmFragment {
        originalLocation = location
        return SearchUninstalledEthernetDevicesFragment.newInstance(
            SearchUninstalledEthernetDevicesFragment.EthernetFilterEnum.NO_FILTER,
            null,
            videoDeviceTypes
        )
    }

    @JvmStatic
    fun getSelectCameraModelFragment(location: String, videoDeviceTypes: ArrayList<Int>): AlarmFragment {
        originalLocation = location
        return SelectCameraModelFragment.newInstance(videoDeviceTypes)
    }

    @JvmStatic
    fun getPollingFragment(location: String): AlarmFragment {
        originalLocation = location

        return ConfigureCameraFragment.newInstance()
    }

    @JvmStatic
    fun getPollingFragmentWithInstalledCameras(camerasInstalledFromWeb: ArrayList<CameraInstalledFromWeb>): AlarmFragment =
        ConfigureCameraFragment.newInstance(camerasInstalledFromWeb)

    @JvmStatic
    fun clearInstallationBackstack(manager: FragmentManager?, resetOriginalLocation: Boolean) {
        if (originalLocation.isNullOrEmpty()) {
            BaseLogger.e("Original Location is null, popping backstack to previous fragment. Ensure Original Location is non-null to pop further.")
        }

        // With flags 0, popBackStack pops every entry above the one named originalLocation and
        // keeps that entry. With a null name only the top entry is popped, which is what the log
        // above warns about.
        manager?.popBackStack(originalLocation, 0)

        // Passing false keeps the recorded name, so a later call can pop to the same entry again.
        if (resetOriginalLocation) {
            originalLocation = null
        }
    }

    /**
     * Pops back to the entry named fragmentName and keeps it. A null manager makes this do
     * nothing.
     */
    @JvmStatic
    fun moveToTargetFragment(
        manager: FragmentManager?,
        fragmentName: String?
    ) {
        manager?.popBackStack(fragmentName, 0)
    }


    /**
     * Fresh start: the key's helper is cleared and pending cameras are not skipped.
     */
    @JvmStatic
    fun launchCameraInstallationFragment(
        helperKey: Int,
        videoDeviceTypes: ArrayList<Int>,
    ): CameraInstallationsLaunchFragment {
        getSharedInstallingCamerasHelper(helperKey).clearCurrentInstallingCamera()

        return CameraInstallationsLaunchFragment.newInstance(
            videoDeviceTypes = videoDeviceTypes,
            skipPendingCameras = false,
        )
    }

    /**
     * Recovery variant. The recoveryInfo is written after clearCurrentInstallingCamera has run,
     * and the launch fragment is told to skip pending cameras.
     */
    @JvmStatic
    fun launchCameraInstallationFragment(
        helperKey: Int,
        videoDeviceTypes: ArrayList<Int>,
        recoveryInfo: DoorbellRecoveryInfo,
    ): CameraInstallationsLaunchFragment {
        getSharedInstallingCamerasHelper(helperKey).apply {
            clearCurrentInstallingCamera()
            currentInstallingCamera.recoveryInfo = recoveryInfo
        }

        return CameraInstallationsLaunchFragment.newInstance(
            videoDeviceTypes = videoDeviceTypes,
            skipPendingCameras = true,
        )
    }

    /**
     * When the model lists pre-installation steps, returns that step fragment without touching the
     * helper or the bottom navigation flag. helperKey, videoDeviceTypes and skipProgressBar are
     * only used on the other branch.
     */
    @JvmStatic
    fun getCameraInstallationFragmentWithOrWithoutPreInstallation(
        helperKey: Int,
        model: InstallableModel,
        videoDeviceTypes: List<Int> = emptyList(),
        skipProgressBar: Boolean = false,
    ): AlarmFragment {
        return if (!model.preInstallationSteps.isNullOrEmpty()) {
            PreInstallationStepFragment.newInstance(model)
        } else {
            getCameraInstallationFragmentWithoutPreInstallation(helperKey, model, videoDeviceTypes, skipProgressBar)
        }
    }

    @JvmStatic
    fun getCameraInstallationFragmentWithoutPreInstallation(
        helperKey: Int,
        model: InstallableModel,
        videoDeviceTypes: List<Int> = emptyList(),
        skipProgressBar: Boolean = false,
    ): AlarmFragment {
        val installationMode = model.installModeTypes()

        // Stores the model and mode on the key's helper before choosing a fragment.
        // getNextInstallationFlowFragment later reads this back as installableModel.
        getSharedInstallingCamerasHelper(helperKey).currentInstallingCamera.apply {
            this.installableModel = model
            this.installationModeEnum = installationMode
        }

        shouldShowBottomNavigationView = true

        // The when is used as a value with no else branch, so it must cover every
        // InstallationModeEnum entry. A new mode will not compile until a branch is added here.
        return when (installationMode) {
            InstallationModeEnum.VPN_MODE -> WebViewInstallationTutorialFragment.newInstance(
                model.modelName,
                ArrayList(videoDeviceTypes)
            )
            InstallationModeEnum.BLE_MODE -> {
                // With the debug flag on, the BLE flow hides the bottom navigation and goes
                // straight to naming. skipProgressBar only decides whether the progress bar
                // constraints are initialised.
                if (DebugFeatureFlags.useBleCameraInstall) {
                    shouldShowBottomNavigationView = false
                    NameCameraFragmentV2.newInstance(InstallingVideoDeviceImpl(helperKey)).also {
                        if (!skipProgressBar) {
                            InstallationProgressBarStateManagerImpl
                                .getInstance()
                                .initializeInstallationScreenConstraints(7)
                        }
                    }
                } else {
                    LedTutorialFragment.newInstance(model as CameraModel)
                }
            }
            InstallationModeEnum.AP_MODE -> {
                // An exact, case-sensitive match on this model name sends AP mode to manual MAC
                // entry instead of the LED tutorial.
                if (model.modelName == "W115C") {
                    EnterDeviceMacFragment.newInstance(model)
                } else {
                    LedTutorialFragment.newInstance(model)
                }
            }
        }
    }

    /**
     * Requires the key's helper to already hold an installable model. The W115C check uses that
     * stored model, while the ethernet search gets the modelName argument, so the two names can
     * differ.
     */
    @JvmStatic
    fun getNextInstallationFlowFragment(
        helperKey: Int,
        skipProgressBar: Boolean,
        modelName: String,
        videoDeviceTypes: ArrayList<Int>
    ) : AlarmFragment {
        val model = getSharedInstallingCamerasHelper(helperKey).currentInstallingCamera.installableModel

        return if (model.modelName == "W115C") { // W115C goes through manual MAC entry
            EnterDeviceMacFragment.newInstance(model, skipProgressBar)
        } else {
            SearchUninstalledEthernetDevicesFragment.newInstance(modelName, skipProgressBar, videoDeviceTypes)
        }
    }
}
