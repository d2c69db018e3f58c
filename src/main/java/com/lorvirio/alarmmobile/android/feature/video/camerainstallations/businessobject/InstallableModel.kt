/*
 * Extension helpers on InstallableModel: one picks the install mode, falling back to VPN_MODE when
 * the group list is empty, and one maps model W115C to its display name.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

fun InstallableModel.installModeTypes(): InstallationModeEnum {
    return if(this.installMethodGroup.isEmpty()) {
        InstallationModeEnum.VPN_MODE
    } else {
        this.installMethodGroup.first().installMethod
    }
}

fun InstallableModel.getDisplayName() : String {
    return if (this.modelName == "W115C") {
        "ADC-W115C"
    } else {
        this.modelName
    }
}
