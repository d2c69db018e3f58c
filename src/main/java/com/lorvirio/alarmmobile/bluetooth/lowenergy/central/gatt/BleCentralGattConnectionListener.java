package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt;

import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementErrorListener;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScannerListener;

/**
 * Callbacks that indicate events related to a forming a Gatt connection
 * with a peripheral device.
 */
public interface BleCentralGattConnectionListener extends
        BluetoothRequirementErrorListener,
        BleCentralScannerListener {
    /**
     * A Gatt connection was formed successfully to a peripheral device
     */
    void onBluetoothGattConnected();

    /**
     * A Gatt connection was disconnected from a peripheral device after an error has occurred.
     */
    void onBluetoothGattError(int status);

    /**
     * A Gatt connection was disconnected from a peripheral device.
     */
    void onBluetoothGattDisconnected();

    /**
     * A Gatt connection was disconnected from a peripheral device due to the
     * Bluetooth Adapter being disabled.
     */
    void onBluetoothGattDisconnectFromBluetoothDisabled();

    /**
     * A BLE Gatt service discovery has completed.
     */
    void onBluetoothGattServicesDiscovered();
}
