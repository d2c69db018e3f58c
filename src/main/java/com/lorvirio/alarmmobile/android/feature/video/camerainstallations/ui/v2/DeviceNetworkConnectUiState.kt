/*
 * States of sending network credentials to the device: connecting, or credentials rejected as
 * invalid.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2

enum class DeviceNetworkConnectUiState {
    CONNECTING_TO_NETWORK,
    INVALID_WIFI_CREDENTIALS_SENT
}
