package com.lorvirio.alarmmobile.android.presenter.doorbell;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.VideoDeviceTypeEnum;
import com.lorvirio.alarmmobile.android.util.Triplet;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo;
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.shared.AlarmException;

import java.util.ArrayList;

/**
 * Helper for the doorbell recovery flow.
 * Callers implement the listener interfaces below to react to its steps.
 */
public class DoorbellRecoveryHelper
{
    /**
     * interface for allowing the actions in this helper to be initiated
     */
    public interface DoorbellRecoveryHelperListener
    {
        void showDoorbellInstallationView(ArrayList<Integer> videoDeviceTypes, DoorbellRecoveryInfo doorbellRecoveryInfo);

        void showConfirmWifiNetworkDialog(DoorbellRecoveryInfo doorbellRecoveryInfo);

        void showNotConnectedToWifiDialog(DoorbellRecoveryInfo doorbellRecoveryInfo);

        void showFailedToRetrieveNetworkInfoDialog(DoorbellRecoveryInfo doorbellRecoveryInfo);

        boolean isConnectedToWifi();

        String getSsid();

        Triplet<String, String, String> getWifiNetworkInfo() throws AlarmException;
    }

    /**
     * The first recovery step needs only the recovery dialog, so it uses this narrower listener.
     */
    public interface DoorbellCameraRecoveryHelperListener
    {
        void showCameraRecoveryDialog(DoorbellRecoveryInfo doorbellRecoveryInfo);
    }

    /**
     * if the response has recovery info that should be shown,
     * notify listener to show the camera recovery dialog
     *
     * @param cameraListItem the camera whose name is set on the recovery info
     */
    public void cameraRecoveryWarningClicked(DoorbellCameraRecoveryHelperListener listener, GetDoorbellCameraListResponse response, CameraListItem cameraListItem)
    {
        // With no list there is nothing to recover.
        if (response == null)
        {
            return;
        }

        DoorbellRecoveryInfo doorbellRecoveryInfo = response.getDoorbellRecoveryInfo();

        // The device name is set on the recovery info held by the response itself, before the
        // dialog receives it.
        if (doorbellRecoveryInfo != null && doorbellRecoveryInfo.showRecoveryInfo())
        {
            // set the camera name
            doorbellRecoveryInfo.setDeviceName(cameraListItem);

            listener.showCameraRecoveryDialog(doorbellRecoveryInfo);
        }
    }

    public void recoveryDialogOkClicked(DoorbellRecoveryHelperListener listener, DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        if (doorbellRecoveryInfo == null)
        {
            return;
        }

        // The SSID is stored on the recovery info before the confirm dialog receives it.
        if (listener.isConnectedToWifi())
        {
            String ssid = listener.getSsid();
            BaseLogger.d("Connected to wifi - SSID: " + ssid);
            doorbellRecoveryInfo.setSsid(ssid);

            listener.showConfirmWifiNetworkDialog(doorbellRecoveryInfo);
        }
        else
        {
            BaseLogger.d("Not connected to wifi");

            // can't do anything if we're not on a wifi connection, notify user
            listener.showNotConnectedToWifiDialog(doorbellRecoveryInfo);
        }
    }

    /**
     * continue on to Recovery of doorbells:
     * check again that we're connected to Wifi
     * get info needed by camera to recover
     * show the doorbell installation view
     */
    public void confirmWifiDialogOkClicked(final DoorbellRecoveryHelperListener listener, DoorbellRecoveryInfo doorbellRecoveryInfo)
    {
        // Wi-Fi is checked again, because the connection can change while the confirm dialog is
        // open.
        boolean shouldDoubleCheckWifiConnection = listener.isConnectedToWifi();
        boolean macAddressesRetrieved = false;

        if (shouldDoubleCheckWifiConnection)
        {
            Triplet<String, String, String> activeNetworkInfo;
            try
            {
                activeNetworkInfo = listener.getWifiNetworkInfo();
                // A null result, unlike an exception, leads to the failed-to-retrieve dialog.
                macAddressesRetrieved = (activeNetworkInfo != null);
            }
            catch (AlarmException e)
            {
                // When the network info throws, the failed-to-retrieve dialog is shown.
                listener.showFailedToRetrieveNetworkInfoDialog(doorbellRecoveryInfo);
                return;
            }

            // we were not able to obtain the network information
            if (!macAddressesRetrieved)
            {
                BaseLogger.w("Failed to obtain network information while recovering doorbell");
                listener.showFailedToRetrieveNetworkInfoDialog(doorbellRecoveryInfo);
            }
            else
            {
                ArrayList<Integer> videoDeviceTypes = new ArrayList<>();
                videoDeviceTypes.add(VideoDeviceTypeEnum.DOORBELL.getValue());

                // The three network values are copied in left, middle, right order onto the
                // recovery info before the installation view opens.
                doorbellRecoveryInfo.setWifiInfo(activeNetworkInfo.left,
                        activeNetworkInfo.middle,
                        activeNetworkInfo.right);

                listener.showDoorbellInstallationView(videoDeviceTypes, doorbellRecoveryInfo);
            }
        }
        else
        {
            listener.showNotConnectedToWifiDialog(doorbellRecoveryInfo);
        }
    }
}
