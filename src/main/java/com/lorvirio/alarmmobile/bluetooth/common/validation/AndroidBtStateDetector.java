package com.lorvirio.alarmmobile.bluetooth.common.validation;

import android.bluetooth.BluetoothAdapter;

import androidx.annotation.Nullable;

/**
 * Android implementation of the detector, which essentially checks if the Bluetooth adapter
 * is enabled and if the device supports Bluetooth
 */
public final class AndroidBtStateDetector implements BtStateDetector {
    @Override
    public BluetoothState detect(@Nullable BluetoothAdapter adapter) {
        try {
            // A null argument falls back to the platform default adapter, which is itself null on
            // devices without Bluetooth.
            BluetoothAdapter btAdapter = adapter != null ? adapter : BluetoothAdapter.getDefaultAdapter();
            if (btAdapter == null) {
                return BluetoothState.BT_NOT_SUPPORTED;
            }
            if (!btAdapter.isEnabled()) {
                return BluetoothState.BT_NOT_ENABLED;
            }
            return BluetoothState.BT_AVAILABLE;
        } catch (Exception e) {
            return BluetoothState.BT_NOT_SUPPORTED;
        }
    }
}
