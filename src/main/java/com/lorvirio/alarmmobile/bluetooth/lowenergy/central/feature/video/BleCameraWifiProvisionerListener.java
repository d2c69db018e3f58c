package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video;

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResultError;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleCentralGattCharacteristicListener;

import java.util.List;

/**
 * Listener for registering a camera over Ble to connect to a network
 */
public interface BleCameraWifiProvisionerListener extends BleCentralGattCharacteristicListener {
    /**
     * Callback when a match is found during a BLE scan
     *
     * @param cameraScanResults : Ble devices found from scan
     * */
    void cameraScanResultsFromBleScan(List<CameraScanResult> cameraScanResults);


    /**
     * Callback for a list of accessible internet accessible networks from a scan
     * over Ble.
     *
     * @param payload : raw input string
     */
    void onCameraScanWifiNetworksResultReceived(String payload);

    /**
     * Callback for a camera successfully connecting to a wifi network
     * */
    void cameraConnectedToWifiSuccessfully();

    /**
     * Callback when a camera fails to connect to a wifi network,
     * representing a reason
     *
     * @param reason : The result error of the failure
     * */
    void cameraFailedToConnectToWifi(BleCameraWifiConnectResultError reason);

}
