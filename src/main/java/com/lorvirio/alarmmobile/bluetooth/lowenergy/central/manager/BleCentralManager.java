/*
 * Joins the BLE scanning, GATT connection, connection state, scan and connection flow and
 * Bluetooth requirement error contracts into one type, so callers can depend on a single
 * central-role object.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.manager;

import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementErrorProvider;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnection;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionFlowProvider;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.BleCentralGattConnectionStateHolder;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScanner;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.BleCentralScannerFlowProvider;

public interface BleCentralManager extends BleCentralScanner, BleCentralGattConnection, BleCentralGattConnectionStateHolder, BleCentralScannerFlowProvider,  BleCentralGattConnectionFlowProvider, BluetoothRequirementErrorProvider {

    /**
     * Declared here on top of the inherited contracts so that scanning and the device connection
     * can be ended together in one call.
     */
    void stopScanningAndDisconnectFromDevice();

}
