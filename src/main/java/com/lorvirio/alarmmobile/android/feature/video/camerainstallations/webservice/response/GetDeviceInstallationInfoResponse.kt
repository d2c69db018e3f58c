/*
 * Describes the installation-info response and gives every constructor parameter a default. Keys
 * missing from the JSON therefore fall back to empty lists, an empty name format, a Wi-Fi that is
 * not hidden, and the WPA2 encryption value. Both lists are copied into new mutable lists before
 * being passed to BaseInstallationInfoResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.webservice.response.WifiEncryptionTypeEnum
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetDeviceInstallationInfoResponse(
  potentialConnectionInfo: List<PotentialConnectionInfo> = ArrayList(),
  storedWifiCredentials: List<StoredWifiCredentials> = ArrayList(),
  deviceWifiNameFormat: String = "",
  isWifiHidden: Boolean = false,
  encryptionType: Int = WifiEncryptionTypeEnum.WPA2.value
) : BaseInstallationInfoResponse(
  potentialConnectionInfo.toMutableList(),
  storedWifiCredentials.toMutableList(),
  deviceWifiNameFormat,
  isWifiHidden,
  encryptionType
)
