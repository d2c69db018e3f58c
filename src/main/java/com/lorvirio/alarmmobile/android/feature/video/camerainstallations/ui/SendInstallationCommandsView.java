package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter.WifiProvisionerPageClient;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SendInstallationCommandsPresenter;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem;

import java.util.List;

/**
 * The screen that talks to the camera over its own network and sends it the home Wi-Fi: a
 * connecting page, a spinner while commands run, the list of networks to pick from, the network
 * setup pages, and the restart and no-access-point pages.
 */
public interface SendInstallationCommandsView extends AlarmView<SendInstallationCommandsPresenter> {

    SharedInstallingCamerasHelper getSharedCameraHelper();

    /**
     * The camera being installed.
     */
    SharedInstallingCamera getInstallingCamera();

    void setWifiAsDefaultNetwork();

    void removeWifiAsDefaultNetwork();

    void enableNextButton();

    void disableNextButton();

    void showNavButton(String buttonString);

    void hideNavButton();

    void hideInputKeyboard();

    void trackProvisioning(String provisioningType);

    void showConnectingPage();

    void updateConnectingPage(InstallableModel installableModel, String givenName);

    void showSpinnerPage();

    void showWifiSelectionPage();

    void showLookingForSurroundingNetworks();

    void showAccessPointsCard(List<StoredWifiCredentials> accessPoints);

    void showRoutersCard(List<StoredWifiCredentials> routers);

    void setSiteSurveyList(List<WifiNetworkListItem> networks, boolean showSignalStrength);

    void showNoNetworksRow();

    void showRetryButton();

    void hideOtherNetworksUi();

    void hideScanNetworksButton();

    void initNetworkSetupPageWithOptions();

    void setupNetworkSetupPageUI(@Nullable WifiNetworkListItem network,
                                 List<WifiProvisionerPageClient> pageClients,
                                 WifiProvisionPagerPage.NavButtonListener navButtonListener,
                                 boolean isAttemptingToRecover,
                                 BaseInstallationInfoResponse installationInfoResponse);

    /**
     * The Wi-Fi settings entered on the network setup page shown, or null when they are not
     * complete.
     */
    @Nullable
    WifiProvisionItem getProvisionDetails();

    void showRestartPage();

    void showNoValidAccessPointsPage(String deviceSpecificNetworkInformation);

    void showNoConnectionDialog();

    void showAdvancedCameraRecoveryDialog(String messageHeader, String advancedNetworkMessage);

    void showDisconnectFromConfigNetworkSnackbar();

    void restartInstallation(InstallableModel installableModel);

    void exitInstallation();

    /**
     * All commands were sent; the camera joins the network named ssid.
     */
    void launchInstallationScreen(String ssid);
}
