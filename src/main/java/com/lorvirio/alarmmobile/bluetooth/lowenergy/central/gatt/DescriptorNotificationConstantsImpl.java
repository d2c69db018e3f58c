/*
 * Exposes the platform's Client Characteristic Configuration descriptor values through
 * DescriptorNotificationConstants: one enables indications, one enables notifications, and one
 * disables them. A single shared instance is provided.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt;

import android.bluetooth.BluetoothGattDescriptor;

/**
 * Implementation for CCC descriptor notification constants
 */
@SuppressWarnings("deprecation")
public final class DescriptorNotificationConstantsImpl implements DescriptorNotificationConstants {

    public static final DescriptorNotificationConstantsImpl INSTANCE = new DescriptorNotificationConstantsImpl();

    /**
     * The getters return these same array references that were taken from the platform constants.
     */
    public static final byte[] enableIndicationValue = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
    public static final byte[] enableNotificationValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
    public static final byte[] disableNotificationValue = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;

    @Override
    public byte[] getDisableNotificationValue() {
        return disableNotificationValue;
    }

    @Override
    public byte[] getEnableIndicationValue() {
        return enableIndicationValue;
    }

    @Override
    public byte[] getEnableNotificationValue() {
        return enableNotificationValue;
    }
}
