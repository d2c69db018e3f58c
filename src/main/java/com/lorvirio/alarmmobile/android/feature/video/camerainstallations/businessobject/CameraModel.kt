/*
 * Holds one installable camera model with a default for every field, so it can be built empty and
 * filled later. @Parcelize writes all nine constructor properties, which lets it travel inside
 * SharedInstallingCamera's parcel.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import kotlinx.parcelize.Parcelize

/**
 * A camera model from GetAuthorizedCameraModels: what the picker shows and how it is installed.
 */
@Parcelize
data class CameraModel(
    override var modelName: String = "",
    override var imageUrl: String = "",
    override var canInstall: Boolean = false,
    override var cantInstallReason: String? = null,
    override var installMethodGroup: List<InstallMethodsGroupProperties> = listOf(),
    override var preInstallationSteps: List<PreInstallationStep> = listOf(),
    override var hasPreviouslyConnected: Boolean? = null,
    var cameraType: CameraTypeEnum = CameraTypeEnum.ADC,
    var videoDeviceTypeEnum: VideoDeviceTypeEnum = VideoDeviceTypeEnum.CAMERA
) : InstallableModel() {

    /**
     * Gives Java callers a plain canInstall() call that returns the same flag as the property,
     * whose JVM getter is named getCanInstall.
     */
    fun canInstall(): Boolean = canInstall
}
