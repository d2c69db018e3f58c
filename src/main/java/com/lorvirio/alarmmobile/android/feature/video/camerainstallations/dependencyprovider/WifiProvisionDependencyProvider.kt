/*
 * Supplies the WiFi provisioning flow with a BLE-backed repository for a given model name and a
 * provisioning manager bound to a caller's coroutine scope. Each call builds a new instance and
 * returns it as an interface.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.dependencyprovider.BaseInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.BleWifiProvisionRepositoryImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.WifiProvisionRepository
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.manager.BleCameraWifiProvisioningManagerImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.manager.WifiProvisioningManager
import com.lorvirio.alarmmobile.api.AlarmApplication
import kotlinx.coroutines.CoroutineScope

/**
 * This Provider is a wrapper for all the dependencies of the Video Camera Wifi Provision Flow
 * For example:
 *  - Client
 *  - Repository
 *  - custom objects (Model/Manager/Database/Handlers)
 */
class WifiProvisionDependencyProvider : BaseInstallationDependencyProvider() {

    fun provideWifiProvisionRepository(
        alarmApplication: AlarmApplication,
        modelName: String
    ): WifiProvisionRepository {
        return BleWifiProvisionRepositoryImpl(
            alarmApplication,
            modelName
        )
    }

    /**
     * The scope comes from the caller rather than being created here, so the caller decides how
     * long the manager's coroutine work may run.
     */
    fun provideCameraWifiProvisioningManager(
        alarmApplication: AlarmApplication,
        coroutineScope: CoroutineScope
    ): WifiProvisioningManager {
        return BleCameraWifiProvisioningManagerImpl(
            alarmApplication,
            coroutineScope
        )
    }
}
