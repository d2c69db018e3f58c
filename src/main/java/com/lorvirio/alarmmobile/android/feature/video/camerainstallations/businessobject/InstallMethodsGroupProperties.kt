package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One way of installing a model, with the LED instructions shown for it.
 *
 * @param installMethodValue Integer value of the install method, see [InstallationModeEnum]
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class InstallMethodsGroupProperties(
    val installMethodValue: Int = InstallationModeEnum.VPN_MODE.value,
    val isInstallMethodEnabled: Boolean = false,
    val ledDescription: String = "",
    val ledInstructionImageUrl: String = ""
) : Parcelable {

    @IgnoredOnParcel
    val installMethod: InstallationModeEnum
        get() = InstallationModeEnum.fromInt(installMethodValue)
}
