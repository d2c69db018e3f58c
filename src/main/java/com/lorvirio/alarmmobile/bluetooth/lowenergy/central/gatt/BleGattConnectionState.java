package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt;

/**
 * Represents the connection flow state when forming a Gatt connection with a peripheral device
 */
public enum BleGattConnectionState {
    /**
     * DISCONNECTING is listed last, so any comparison by ordinal places it after
     * SERVICES_DISCOVERED.
     */
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    SERVICES_DISCOVERED,
    DISCONNECTING
}
