/*
 * Declares the view contract, typed through AlarmView by DoorbellPresenter, for the main doorbell
 * camera screen. It mixes queries the view answers, such as separate permission checks per feature
 * and the current Wi-Fi connection, network info and SSID, with commands: dialogs built from a
 * DoorbellRecoveryInfo, camera list updates, and navigation to call, recorded video, settings,
 * installation and notification screens. Camera launches take a camera id, while selectCamera
 * takes a list position.
 */
package com.lorvirio.alarmmobile.android.fragment;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.CameraListItemPresentable;
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellPresenter;
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig;
import com.lorvirio.alarmmobile.android.util.Triplet;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo;

import java.util.ArrayList;
import java.util.List;

public interface DoorbellView extends AlarmView<DoorbellPresenter> {


    void showFailedToRetrieveNetworkInfoDialog(DoorbellRecoveryInfo doorbellRecoveryInfo);

    void showConfirmWifiNetworkDialog(final DoorbellRecoveryInfo doorbellRecoveryInfo);

    void showNoCamerasDialog();

    boolean hasDoorbellCameraListPermissions();

    /**
     * Receives the raw camera items and their presentable forms as two parallel lists.
     */
    void updateCameraItemList(List<CameraListItem> cameraList, List<CameraListItemPresentable> cameraListItemPresentables);

    void launchDoorbellCallActivity(int selectedCameraID);

    void launchDeviceVideoSettings(int cameraId);

    void launchTroubleItemActionSheet(TroubleItemActionSheetItem actionSheetItem);

    /**
     * Takes the list of wedge devices needing install together with recovery info, while
     * launchInstallFragment takes only the list.
     */
    void showDoorbellInstallationView(ArrayList<Integer> wedgeDevicesNeedingInstall, DoorbellRecoveryInfo doorbellRecoveryInfo);

    void launchInstallFragment(ArrayList<Integer> wedgeDevicesNeedingInstall);

    void launchDoorbellSelection();

    void launchDoorbellSettingsFragment(DoorbellSettingsConfig doorbellSettingsConfig);

    void launchVideoSettingsFragment();

    boolean hasStartInstallationPermission();

    void showSettingsMenuItem(boolean settingsMenuItemVisible);

    /**
     * Selects by position in the list, not by camera id.
     */
    void selectCamera(int position);

    void showInsufficientStreamingPermissionsDialog();

    boolean hasStreamingPermission();

    boolean hasSettingsPermission();

    boolean hasNotificationsPermission();

    void launchNotificationPage();

    /**
     * The first flag controls whether the notification layout shows, the second what enabled state
     * it reflects.
     */
    void showNotificatonLayout(boolean showNotificationLayout, boolean isNotificationEnabled);

    boolean hasRecordedVideoPermissions();

    void launchRecordedVideoActivity(int selectedCameraID);

    void showNotConnectedToWifiDialog(DoorbellRecoveryInfo doorbellRecoveryInfo);

    boolean isConnectedToWifi();

    Triplet<String, String, String> getWifiNetworkInfo();

    String getSsid();

    void showCameraRecoveryDialog(DoorbellRecoveryInfo doorbellRecoveryInfo);

    void launchDoorbellNotificationWebView();

    /**
     * The flag decides whether the no-cameras dialog is also shown.
     */
    void displayUiForNoCameras(boolean showNoCamerasDialog);

    void showCameraRecoveryButton(boolean showCameraRecoveryButton, DoorbellRecoveryInfo doorbellRecoveryInfo);
}
