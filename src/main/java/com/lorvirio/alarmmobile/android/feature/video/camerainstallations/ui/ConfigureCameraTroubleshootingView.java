/*
 * Screen contract the troubleshooting presenter drives: analytics tracking, the error, advice and
 * camera name texts, retry and restart visibility, navigation to tutorials, MAC entry or the BLE
 * flows, and reading back stack names.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.ConfigureCameraTroubleshootingPresenter;

import java.util.List;

public interface ConfigureCameraTroubleshootingView extends CameraInstallationView<ConfigureCameraTroubleshootingPresenter> {

    void trackTroubleshooting(String buttonType);
    void setErrorText(String errorText);
    void setErrorHandlingText(String errorHandlingText);
    void setCameraName(String partnerName);
    void setRetryVisibility(boolean visible);
    void setRestartVisibility(boolean visible);
    void goToWifiTutorial(InstallableModel cameraModel);
    /**
     * The shown fragment implementation loads this string as a tutorial URL.
     */
    void goToEthernetTutorial(String partnerModelId);
    void goToEnterMacPage(InstallableModel cameraModel);
    void goToExistingBleInstallationFlow();
    void launchNewBleInstallationFlow();
    List<String> getBackStackEntryNames();
}
