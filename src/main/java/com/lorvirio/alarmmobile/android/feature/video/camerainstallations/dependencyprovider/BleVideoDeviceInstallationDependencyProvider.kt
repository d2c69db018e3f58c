package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider

import android.content.Context
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateProvider
import com.lorvirio.alarmmobile.bluetooth.common.util.BluetoothStateProviderImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisioner
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.BleCameraWifiProvisionerImpl
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraAccumulatedScanConfig

/**
 * This Provider is a wrapper for all the dependencies of the Video Camera Installation by BLE Flow
 * For example:
 *  - Client
 *  - Repository
 *  - custom objects (Model/Manager/Database/Handlers)
 */
class BleVideoDeviceInstallationDependencyProvider : VideoDeviceInstallationDependencyProvider() {

    /**
     * Provides the BleCameraWifiProvisioner instance that manages the Ble setup and communications.
     */
    fun provideBleCameraWifiProvisionerImpl(context: Context): BleCameraWifiProvisioner {
        // getInstance is called with the given context on each call.
        return BleCameraWifiProvisionerImpl.getInstance(context)
    }

    /**
     * BluetoothStateProviderImpl is used as an expression here, so every caller gets that same
     * shared instance.
     */
    fun provideBluetoothStateProvider(): BluetoothStateProvider =
        BluetoothStateProviderImpl

    /**
     * A new scan config is created on every call.
     */
    fun provideCameraAccumulatedScanConfig(): CameraAccumulatedScanConfig {
        return CameraAccumulatedScanConfig()
    }
}
