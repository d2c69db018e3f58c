package com.lorvirio.alarmmobile.bluetooth.common.permission;

/**
 * Represents the state of a Bluetooth related permission
 */
public enum BluetoothPermissionState {
    /**
     * Ordinals follow this listing, so reordering the constants changes ordinal() and compareTo
     * results.
     */
    BT_PERMISSION_DENIED,
    BT_PERMISSION_GRANTED,
}
