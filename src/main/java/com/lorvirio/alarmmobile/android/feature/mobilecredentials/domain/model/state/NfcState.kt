package com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.state

/**
 * The state of the device's NFC adapter.
 */
enum class NfcState {
    NFC_NOT_SUPPORTED,
    NFC_NOT_ENABLED,
    NFC_AVAILABLE
}
