package com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository

/**
 * The mobile credential kept on the phone and how it is presented to readers.
 */
interface CredentialsSettingsRepository {
    /**
     * The downloaded credential, or null when none is kept.
     */
    var credential: String?

    /**
     * True when the credential is presented over NFC rather than Bluetooth.
     */
    fun preferNfc(): Boolean
}
