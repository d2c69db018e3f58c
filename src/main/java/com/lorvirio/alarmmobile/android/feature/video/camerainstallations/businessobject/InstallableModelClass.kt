package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcelable

/**
 * A model (camera or other video device) the customer may install: what the model picker shows,
 * and what the installation flow reads to pick its pages.
 */
abstract class InstallableModel : Parcelable {
    abstract val modelName: String
    abstract val imageUrl: String
    abstract val canInstall: Boolean
    abstract val cantInstallReason: String?
    abstract val installMethodGroup: List<InstallMethodsGroupProperties>
    abstract val preInstallationSteps: List<PreInstallationStep>
    abstract val hasPreviouslyConnected: Boolean?
}
