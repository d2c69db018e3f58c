/*
 * Gathers default factory methods that forward their arguments to the constructors of the four
 * camera Wi-Fi provisioning requests, so an implementer can override any one of them to return a
 * different request.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request

interface BleWifiProvisionRequestProvider {
    fun getEncryptionPropertiesRequest(id: Int, modelName: String): GetWifiProvisioningEncryptionPropertiesRequest {
        return GetWifiProvisioningEncryptionPropertiesRequest(id, modelName)
    }

    fun getCameraStoredWifiCredentialsRequest(id: Int, modelName: String): GetCameraStoredWifiCredentialsRequest {
        return GetCameraStoredWifiCredentialsRequest(id, modelName)
    }

    /**
     * The only factory without a model name, since the request it builds sets no post data.
     */
    fun getCameraScanWifiConstraintsRequest(id: Int): GetCameraScanWifiConstraintsRequest {
        return GetCameraScanWifiConstraintsRequest(id)
    }

    fun getCameraManualNetworkSetupConstraintsRequest(id: Int, modelName: String): GetCameraManualNetworkSetupConstraintsRequest {
        return GetCameraManualNetworkSetupConstraintsRequest(id, modelName)
    }
}
