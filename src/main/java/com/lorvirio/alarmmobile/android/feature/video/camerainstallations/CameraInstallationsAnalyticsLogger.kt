package com.lorvirio.alarmmobile.android.feature.video.camerainstallations

import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.AlarmClientPoller

/**
 * Analytics of the video device installation flow. Every event is logged under the
 * "Video Installation" feature, with the step of the flow as its location and what the user did
 * (or the state the step was in) as its action.
 */
object CameraInstallationsAnalyticsLogger {

    private const val FEATURE_NAME = "Video Installation"

    /**
     * The installation wizard was opened from the screen named by location.
     */
    @JvmStatic
    fun trackOpenVideoDeviceInstallationWizard(location: String) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, location, "Open_Wizard")
    }

    /**
     * How the device to install was picked: from the tutorials, a typed MAC or a scanned one.
     */
    @JvmStatic
    fun trackInstallationApproach(approach: String) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "Select Model", approach)
    }

    @JvmStatic
    fun trackLedTroubleClicked() {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "LED Tutorial", "LED_Trouble")
    }

    @JvmStatic
    fun trackStepsHelp(action: String) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "Steps Help", action)
    }

    @JvmStatic
    fun trackProvisioning(action: String) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "Provisioning", action)
    }

    @JvmStatic
    fun trackTroubleshooting(buttonType: String) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "Troubleshooting", buttonType)
    }

    /**
     * The configure page was closed while its polling was in pollingState.
     */
    @JvmStatic
    fun trackConfigureScreenCloseClicked(pollingState: AlarmClientPoller.PollingState) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "Configure", "Close", mapOf("PollingState" to pollingState.name))
    }

    @JvmStatic
    fun trackInstallAnotherDeviceClicked(pollingState: AlarmClientPoller.PollingState) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "Configure", "Install_Another", mapOf("PollingState" to pollingState.name))
    }

    @JvmStatic
    fun trackObjectDetection(action: String) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "Object Detection", action)
    }

    @JvmStatic
    fun trackCallOut(state: String) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "Notifications", state)
    }

    @JvmStatic
    fun trackSvrPostInstall(action: String) {
        ADCAnalyticsUtilsActions.feature(FEATURE_NAME, "SVR Post Install", action)
    }
}
