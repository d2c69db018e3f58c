package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallableModel

/**
 * Joins the camera models and the device models, which arrive in two separate responses, into the
 * one list the model picker shows: once both have arrived, onModelsReady gets the cameras followed
 * by the devices. A list fetched again replaces the earlier one and the joined list is sent again.
 */
class SelectCameraModelProcessor(private val onModelsReady: (List<InstallableModel>) -> Unit) {

    private var cameraModels: List<InstallableModel>? = null
    private var deviceModels: List<InstallableModel>? = null

    fun onCameraModelFetched(models: List<InstallableModel>) {
        cameraModels = models
        sendWhenComplete()
    }

    fun onDeviceModelFetched(models: List<InstallableModel>) {
        deviceModels = models
        sendWhenComplete()
    }

    private fun sendWhenComplete() {
        val cameras = cameraModels ?: return
        val devices = deviceModels ?: return
        onModelsReady(cameras + devices)
    }
}
