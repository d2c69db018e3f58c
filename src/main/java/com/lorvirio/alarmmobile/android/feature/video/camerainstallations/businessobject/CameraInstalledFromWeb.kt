package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A camera whose installation was started on the website; the app adds it to the cameras it polls
 * for installation progress.
 */
@Parcelize
data class CameraInstalledFromWeb(
    val identifier: String = "",
    val deviceName: String = "",
    val modelName: String = ""
) : Parcelable
