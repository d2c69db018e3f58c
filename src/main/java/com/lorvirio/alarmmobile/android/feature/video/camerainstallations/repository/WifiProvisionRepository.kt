/*
 * Declares the suspend calls that Wi-Fi provisioning uses to load security property maps,
 * encryption properties, unsupported SSID formats, stored Wi-Fi credentials and the constraints
 * for the manual network setup page.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiSecurityPropertiesMaps
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetCameraManualNetworkSetupConstraintsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response.GetWifiProvisioningEncryptionPropertiesResponse

interface WifiProvisionRepository {
    suspend fun getWifiSecurityPropertiesMap(): WifiSecurityPropertiesMaps
    /**
     * This call and getManualSetupPageConstraints return web service response types rather than
     * business objects, so callers depend on those response classes directly.
     */
    suspend fun getEncryptionProperties(): GetWifiProvisioningEncryptionPropertiesResponse
    suspend fun getUnsupportedSSIDFormats(): List<String>
    suspend fun getStoredWifiCredentials(): List<StoredWifiCredentials>
    suspend fun getManualSetupPageConstraints(): GetCameraManualNetworkSetupConstraintsResponse
}
