package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A non-camera video device model from GetAuthorizedDeviceModels, installed by its MAC address.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class DeviceModel(
    override val modelName: String = "",
    override val imageUrl: String = "",
    override val canInstall: Boolean = false,
    override val cantInstallReason: String? = null,
    override val installMethodGroup: List<InstallMethodsGroupProperties> = listOf(),
    override val preInstallationSteps: List<PreInstallationStep> = listOf(),
    val macAddress: String? = null,
    override val hasPreviouslyConnected: Boolean? = null
) : InstallableModel()
