/*
 * Supplies the AP installation flow with a base installation info repository and builds the
 * DeviceInformation for the camera being installed. Which fields that information carries depends
 * on the installable model: a DeviceModel gets only device name and model name, while any other
 * model also gets installation mode, the new-install flag, the recovery flag and recovery wifi
 * info. The class extends VideoDeviceInstallationDependencyProvider, so the shared video providers
 * are available too.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceInformation
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.BaseInstallationInfoRepository
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.BaseInstallationInfoRepositoryImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * This Provider is a wrapper for all the dependencies of the Video Camera Installation By AP Flow
 * For example:
 *  - Client
 *  - Repository
 */
class ApDeviceInstallationDependencyProvider : VideoDeviceInstallationDependencyProvider() {

    fun provideBaseInstallationInfoRepository(
        alarmApplication: AlarmApplication
    ): BaseInstallationInfoRepository {
        return BaseInstallationInfoRepositoryImpl(alarmApplication)
    }

    fun provideDeviceInformation(
        currentInstallingCamera: SharedInstallingCamera,
        isNewInstall: Boolean
    ): DeviceInformation {

        // Device models use the two-argument constructor, so installation mode, isNewInstall and
        // recovery data are not passed for them.
        return if (currentInstallingCamera.installableModel is DeviceModel) {
            DeviceInformation(
                currentInstallingCamera.deviceName,
                currentInstallingCamera.modelName
            )
        } else {
            // Example: with isAttemptingToRecover false the wifi info is null even if recoveryInfo
            // is stored; with it true the result can still be null when recoveryInfo itself is
            // null.
            val attemptingToRecover = currentInstallingCamera.isAttemptingToRecover
            // Wifi info is only passed along when recovering the device
            val recoveryInfo = if (attemptingToRecover) currentInstallingCamera.recoveryInfo?.wifiInfo else null

            // isNewInstall comes from the caller rather than the shared camera, and the mode is
            // passed as the enum's raw value.
            DeviceInformation(
                currentInstallingCamera.deviceName,
                currentInstallingCamera.modelName,
                currentInstallingCamera.installationModeEnum.value,
                isNewInstall,
                currentInstallingCamera.isAttemptingToRecover,
                recoveryInfo
            )
        }

    }
}
