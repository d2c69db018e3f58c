/*
 * Builds camera Wi-Fi provisioning web requests for the currently selected customer and suspends
 * until their typed responses arrive. Each method asks the request provider for a request, passing
 * mAlarmApplication.selectedCustomerId plus a device ID (except for the scan-constraints call),
 * and returns what the inherited coroutinesSyncResponseHandler yields for it. The customer ID is
 * read at call time rather than stored, so the four calls share no state beyond the provider and
 * need no particular order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.client

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request.BleWifiProvisionRequestProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request.GetCameraManualNetworkSetupConstraintsRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request.GetCameraScanWifiConstraintsRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request.GetCameraStoredWifiCredentialsRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.request.GetWifiProvisioningEncryptionPropertiesRequest
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraManualNetworkSetupConstraintsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraScanWifiConstraintsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraStoredWifiCredentialsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetWifiProvisioningEncryptionPropertiesResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class BleWifiProvisionClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener,
    private val requestProvider: BleWifiProvisionRequestProvider = object : BleWifiProvisionRequestProvider {}
) : AlarmClientImpl(application, requestProcessor, clientListener) {
    // Suspends the calling coroutine until the encryption-properties response for this customer
    // and device is available.
    suspend fun doGetEncryptionPropertiesRequest(deviceId: String): GetWifiProvisioningEncryptionPropertiesResponse {
        val encryptionPropertiesRequest: GetWifiProvisioningEncryptionPropertiesRequest =
            requestProvider.getEncryptionPropertiesRequest(mAlarmApplication.selectedCustomerId, deviceId)
        return coroutinesSyncResponseHandler.getResponse(encryptionPropertiesRequest)
    }

    // Same request-then-await shape, here asking for the Wi-Fi credentials the camera has stored.
    suspend fun doGetCameraStoredWifiCredentialsRequest(deviceId: String): GetCameraStoredWifiCredentialsResponse {
        val cameraStoredWifiCredentialsRequest: GetCameraStoredWifiCredentialsRequest =
            requestProvider.getCameraStoredWifiCredentialsRequest(mAlarmApplication.selectedCustomerId, deviceId)
        return coroutinesSyncResponseHandler.getResponse(cameraStoredWifiCredentialsRequest)
    }

    // Unlike the other three calls, this request is scoped only to the customer, so it carries no
    // device ID.
    suspend fun doGetCameraScanWifiConstraintsRequest(): GetCameraScanWifiConstraintsResponse {
        val cameraScanWifiConstraintsRequest: GetCameraScanWifiConstraintsRequest =
            requestProvider.getCameraScanWifiConstraintsRequest(mAlarmApplication.selectedCustomerId)
        return coroutinesSyncResponseHandler.getResponse(cameraScanWifiConstraintsRequest)
    }

    // Device-scoped like the stored-credentials call, fetching constraints for manual network
    // setup.
    suspend fun doGetCameraManualNetworkSetupConstraintsRequest(deviceId: String): GetCameraManualNetworkSetupConstraintsResponse {
        val cameraManualNetworkSetupConstraintsRequest: GetCameraManualNetworkSetupConstraintsRequest =
            requestProvider.getCameraManualNetworkSetupConstraintsRequest(mAlarmApplication.selectedCustomerId, deviceId)
        return coroutinesSyncResponseHandler.getResponse(cameraManualNetworkSetupConstraintsRequest)
    }

    // Answers false for every key, null included.
    override fun isUpdateRelevant(key: String?): Boolean = false
}
