package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper

/**
 * What the header of the installing cameras list shows: how many cameras are installing and how
 * many of them have finished, successfully or not.
 */
class ConfigureCameraHeaderViewData(
    val installingCount: Int,
    val installedCount: Int,
    val failedCount: Int
)

/**
 * What the footer of the installing cameras list shows: whether a progress answer has come back
 * since the page started, and whether the server lets the customer install another device.
 */
data class ConfigureCameraFooterViewData @JvmOverloads constructor(
    val isProgressReceived: Boolean,
    val canInstallAnotherDevice: Boolean = false
)

/**
 * The header and footer around the installing cameras list. The page starts without a header.
 */
class ConfigureCameraViewData @JvmOverloads constructor(
    val header: ConfigureCameraHeaderViewData? = null,
    val footer: ConfigureCameraFooterViewData = ConfigureCameraFooterViewData(false)
)

/**
 * Counts the helper's installing cameras for the header. Each call makes a new header, which the
 * page takes as a header change.
 */
fun collectHeaderViewData(camerasHelper: SharedInstallingCamerasHelper): ConfigureCameraHeaderViewData {
    val cameras = camerasHelper.getInstallingCameras()
    return ConfigureCameraHeaderViewData(
        installingCount = cameras.size,
        installedCount = cameras.count { it.camera.isInstallFinished && it.isInstallSuccess },
        failedCount = cameras.count { it.camera.isInstallFinished && !it.isInstallSuccess }
    )
}
