/*
 * Sets the JVM class name for this file's functions, so Java callers write
 * GetDeviceInstallationProgressResponseKt.toInstallingCameraMap(response). The function turns each
 * device of the JSON progress reply into an InstallingCamera, the same type the XML camera
 * progress parser builds.
 */
@file:JvmName("GetDeviceInstallationProgressResponseKt")

package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepFactory
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepWrapper

/**
 * The devices as installing cameras, keyed by identifier, with their post-installation steps built
 * from the server's step descriptions.
 */
fun GetDeviceInstallationProgressResponse.toInstallingCameraMap(): Map<String, InstallingCamera> {
    // The map is keyed by identifier: an empty device list gives an empty map, and when two
    // devices share an identifier the later one wins. A null step list becomes an empty one before
    // each step is wrapped and handed to PostInstallationStepFactory.
    return devices.associate { device ->
        device.identifier to InstallingCamera(
            isInstallFinished = device.isInstallFinished,
            isInstallSuccess = device.isInstallSuccess,
            progress = device.progress,
            deviceName = device.deviceName,
            identifier = device.identifier,
            modelName = device.modelName,
            statusMessage = device.statusMessage,
            errorMessage = device.errorMessage,
            canRetryInstallation = device.canRetryInstallation,
            canRestartInstallation = device.canRestartInstallation,
            modalInformation = device.modalInformation,
            postInstallationSteps = PostInstallationStepFactory.generatePostInstallationStepList(
                device.postInstallationJsonWrapperSteps.orEmpty().map { PostInstallationStepWrapper(it) }
            ),
            deviceId = device.deviceId,
            unitId = device.unitId
        )
    }
}
