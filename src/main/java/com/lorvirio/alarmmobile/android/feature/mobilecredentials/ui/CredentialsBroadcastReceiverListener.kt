package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui

/**
 * Told when one of the phone's settings that a credential needs (NFC, Bluetooth, location) changed.
 */
interface CredentialsBroadcastReceiverListener {
    fun refreshCredentialsState()
}
