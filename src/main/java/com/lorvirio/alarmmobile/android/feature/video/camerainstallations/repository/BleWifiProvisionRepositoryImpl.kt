/*
 * Provides the data for Wi-Fi provisioning over BLE: stored credentials, encryption properties,
 * manual setup constraints and unsupported SSID formats. Each getter first looks for a cached
 * response of its type in the application and sends a request through the client only when that
 * lookup yields nothing. All requests except the scan constraints one carry the camera model name
 * given at construction. The security properties map is derived from the encryption properties, so
 * it follows the same cache-first path.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.BleWifiProvisionRepositoryDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiSecurityPropertiesMaps
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.client.BleWifiProvisionClientImpl
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraManualNetworkSetupConstraintsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraScanWifiConstraintsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraStoredWifiCredentialsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetWifiProvisioningEncryptionPropertiesResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.toWifiSecurityPropertiesMaps
import com.lorvirio.alarmmobile.android.feature.video.common.repository.BaseVideoRepositoryImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

class BleWifiProvisionRepositoryImpl(
    private val alarmApplication: AlarmApplication,
    private val modelName: String,
    private val dependencyProvider: BleWifiProvisionRepositoryDependencyProvider = BleWifiProvisionRepositoryDependencyProvider()
) : BaseVideoRepositoryImpl<BleWifiProvisionClientImpl>(), WifiProvisionRepository {
    /**
     * When the cache lookup yields nothing, or its list is null, the stored credentials request is
     * sent for modelName and its list is returned.
     */
    override suspend fun getStoredWifiCredentials(): List<StoredWifiCredentials> {
        return alarmApplication.getCachedResponse(GetCameraStoredWifiCredentialsResponse::class.java)
            ?.storedWifiCredentials
            ?: client.doGetCameraStoredWifiCredentialsRequest(
                    modelName
                ).storedWifiCredentials
    }

    /**
     * A cached encryption response is returned as a whole. Otherwise the request is sent for this
     * model.
     */
    override suspend fun getEncryptionProperties(): GetWifiProvisioningEncryptionPropertiesResponse {
        return alarmApplication.getCachedResponse(GetWifiProvisioningEncryptionPropertiesResponse::class.java)
            ?: client.doGetEncryptionPropertiesRequest(modelName)
    }

    /**
     * The manual network setup constraints follow the same rule: a cached response is used before
     * any request for modelName.
     */
    override suspend fun getManualSetupPageConstraints(): GetCameraManualNetworkSetupConstraintsResponse {
        return alarmApplication.getCachedResponse(GetCameraManualNetworkSetupConstraintsResponse::class.java)
            ?: client.doGetCameraManualNetworkSetupConstraintsRequest(modelName)
    }

    /**
     * Unlike the other requests, the scan Wi-Fi constraints request takes no model name. When the
     * cache lookup yields nothing or a null list, the format list comes from the client response.
     */
    override suspend fun getUnsupportedSSIDFormats(): List<String> {
        return alarmApplication.getCachedResponse(GetCameraScanWifiConstraintsResponse::class.java)
            ?.unsupportedSsidFormatList
            ?: client.doGetCameraScanWifiConstraintsRequest().unsupportedSsidFormatList
    }

    /**
     * Reuses getEncryptionProperties, so the map comes from a cached response when one exists and
     * from a fresh request otherwise.
     */
    override suspend fun getWifiSecurityPropertiesMap(): WifiSecurityPropertiesMaps {
        return getEncryptionProperties().toWifiSecurityPropertiesMaps()
    }

    /**
     * Passes this repository as the client listener, with the application, through the injected
     * dependency provider.
     */
    override fun createClient(): BleWifiProvisionClientImpl {
        return dependencyProvider.provideBleWifiProvisionClient(
            alarmApplication,
            this
        )
    }

}
