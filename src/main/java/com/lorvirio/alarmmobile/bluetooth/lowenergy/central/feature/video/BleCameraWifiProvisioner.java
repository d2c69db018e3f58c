package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video;

import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementErrorProvider;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionFlowProvider;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionStateHolder;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScannerFlowProvider;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;

/**
 * Manager used for connecting to Camera Gatt. Some camera provision functionalities include
 * obtaining camera serial number, and registering a camera to an internet connected network
 */
public interface BleCameraWifiProvisioner extends
        BleCentralScannerFlowProvider,
        BleCentralGattConnectionFlowProvider,
        BluetoothRequirementErrorProvider,
        BleCentralGattConnectionStateHolder {

    /**
     * Triggers a pre-configured scan for finding a list of cameras over Ble.
     *
     * @param scanSettings : Ble Scan Configuration
     * */
    void findCameraListOverBle(CameraAccumulatedScanConfig scanSettings);

    /**
     * Connects to a camera device over Bluetooth Gatt.
     *
     * @param gatt : A device object from the scan result representing a camera.
     * */
    void connectToCameraGatt(CameraScanResult gatt);

    /**
     * Writes to the camera scan wifi characteristic, and opts into emitting
     * notifications from the camera scan wifi notification characteristic.
     *
     * The Ble camera will start scanning for internet accessible networks using
     * its own hardware. Upon completion, the Ble camera emits a string over a notifying
     * characteristic, used for consumers of this API to display a list of networks
     * to the user to connect the camera to.
     *
     * */
    void startScanningWifiNetworksFromCamera();

    /**
     * Writes to the camera wifi credentials characteristic
     *
     * @param ssid - The ssid string to register with the camera.
     * @param isPublic - The flag representing the ssid visibility
     * @param securityAndPassword - A pair used describe the security and password.
     */
    void connectCameraToWifi(String ssid, boolean isPublic, Pair<String, String> securityAndPassword);

    /**
     * Event observable flow
     * */
    Flow<BleCameraWifiProvisionEvent> getWifiProvisionEventFlow();

    /**
     * Stops the current Ble scan and disconnects from the Ble camera
     */
    void stopScanningAndDisconnectFromDevice();
}
