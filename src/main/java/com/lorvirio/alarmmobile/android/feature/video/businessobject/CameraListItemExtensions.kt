/*
 * Extension functions over camera list items. The list checks report whether any camera has a
 * given capability, and the lookups return the first camera that matches a device ID or MAC
 * address. The resolution helpers build a tunnelled RTSP resolution request.
 * getRtspResolutionRequestForCamera uses getResolutionForCamera, which falls back to a
 * network-based automatic choice when the stored resolution map gives UNKNOWN for the camera.
 */
package com.lorvirio.alarmmobile.android.feature.video.businessobject

import android.content.Context
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum
import com.lorvirio.alarmmobile.android.businessobject.VideoStreamTypeEnum
import com.lorvirio.alarmmobile.android.util.VideoResolutionMap
import com.lorvirio.alarmmobile.android.webservice.request.SetCameraResolutionRequest
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.core.util.network.Connectivity

/**
 * Like every contains check here, this returns false for an empty list and stops at the first
 * matching camera.
 */
fun List<CameraListItem>.containsResolutionCommands(): Boolean {
    return any { camera -> camera.supportsMobileResolutionCommands }
}

fun List<CameraListItem>.containsVolumeAdjustmentCamera(): Boolean {
    return any { camera ->
        camera.supportsVolumeAdjustment()
    }
}

fun List<CameraListItem>.containsCameraCalibration(): Boolean {
    return any { camera ->
        camera.supportsCameraCalibration()
    }
}

fun List<CameraListItem>.containsPrivacyZonesCameras(): Boolean {
    return any { camera ->
        camera.supportsPrivacyZones
    }
}

fun List<CameraListItem>.containsSdCardInfoCameras(): Boolean {
    return any { camera ->
        camera.supportsSdCardInfo
    }
}

fun List<CameraListItem>.containsCameraWithLight(): Boolean {
    return any { camera ->
        camera.supportsCameraLight
    }
}

fun List<CameraListItem>.containsSignalStrengthCameras(): Boolean {
    return any { camera ->
        camera.supportsSignalStrength
    }
}

/**
 * Returns null when nothing matches. If device IDs repeat, the first camera in list order wins.
 */
fun List<CameraListItem>.findCamera(deviceId: Int): CameraListItem? {
    return firstOrNull { cameraListItem ->
        cameraListItem.deviceId == deviceId
    }
}

fun List<CameraListItem>.findCamera(macAddress: String): CameraListItem? {
    return firstOrNull { cameraListItem ->
        cameraListItem.macAddress == macAddress
    }
}

/**
 * Returns null without looking up a resolution when the camera lacks mobile resolution commands.
 * Otherwise it pairs the chosen resolution with the RTSP H.264 tunnelled stream type, both
 * converted to ints.
 */
fun CameraListItem.getRtspResolutionRequestForCamera(context: Context, customerId: Int, videoResolutions: String): SetCameraResolutionRequest? {
    return if (supportsMobileResolutionCommands)
        SetCameraResolutionRequest(customerId, macAddress,
                getResolutionForCamera(context, videoResolutions).toInt(),
                VideoStreamTypeEnum.RTSP_H264_TUNNELLED.toInt())
    else
        null
}

fun CameraListItem.getResolutionForCamera(context: Context, videoResolutions: String): DirectStreamResolutionEnum {
    // The videoResolutions string is parsed into a map and looked up by this camera's MAC address.
    // An UNKNOWN result switches to automatic mode below.
    var resolutionType = VideoResolutionMap(videoResolutions).getResolution(macAddress)
    if (resolutionType == DirectStreamResolutionEnum.UNKNOWN) {
        resolutionType = determineResolutionForAutoMode(context)
    }

    return resolutionType
}

/**
 * Automatic mode picks HIGH when on Wi-Fi and MEDIUM in every other case.
 */
private fun determineResolutionForAutoMode(context: Context?): DirectStreamResolutionEnum {
    return if (Connectivity.isConnectedWifi(context))
        DirectStreamResolutionEnum.HIGH
    else
        DirectStreamResolutionEnum.MEDIUM
}
