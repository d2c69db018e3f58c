package com.lorvirio.alarmmobile.bluetooth.common.validation;

/**
 * Represents a state of the Bluetooth Adapter
 */
public enum BluetoothState {
    /**
     * Ordinals follow this listing, so reordering the constants changes ordinal() and compareTo
     * results.
     */
    BT_NOT_SUPPORTED,
    BT_NOT_ENABLED,
    BT_AVAILABLE,
}
