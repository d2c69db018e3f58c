package com.lorvirio.alarmmobile.bluetooth.common.validation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.bluetooth.common.permission.BluetoothPermissions;

import java.util.List;

/**
 * Provides validation logic for verifying the state of Bluetooth on the device
 */
public interface BluetoothValidator {

    /**
     *  Checks if Bluetooth is enabled on the device.
     *
     *  @return true if Bluetooth is enabled on the device
     */
    boolean isBluetoothEnabled();

    /**
     *  Checks all Bluetooth permissions for central operations are granted.
     *
     *  @return true if all required permissions are granted.
     */
    boolean areBleCentralPermissionsGranted();

    /**
     * Determines if the host should show the Bluetooth permission dialog
     *
     * @param activity the activity that would show the dialog
     *
     * @return true if the Bluetooth dialog should be shown to the user
     */
    boolean shouldShowBleCentralPermissionDialog(Activity activity);

    /**
     * Validate that Bluetooth is available and enabled on the device.
     * @return {@link BluetoothRequirement}
     */
    BluetoothRequirement validateBluetoothRequirements(@NonNull List<? extends BluetoothPermissions> permissions);

    /**
     * Validate that Bluetooth is available, enabled, and permissions are all granted
     * @param permissions : the permissions to be inspected
     * @return {@link BluetoothRequirement}
     */
    BluetoothRequirement validateBluetoothPermissionGranted(@NonNull List<? extends BluetoothPermissions> permissions);
}
