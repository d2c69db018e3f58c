package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepFactory
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStepWrapper
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The installation progress of the non-camera devices being installed.
 */
@JsonClass(generateAdapter = true)
data class GetDeviceInstallationProgressResponse(
    @Json(name = "InstallingDevices")
    val devices: List<InstallingDevice> = emptyList()
) : BaseResponse()

/**
 * The devices as installing cameras, keyed by identifier, with their post-installation steps built
 * from the server's step descriptions.
 */
fun GetDeviceInstallationProgressResponse.toInstallingCameraMap(): Map<String, InstallingCamera> {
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
