package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui

import android.content.Context
import android.nfc.NfcAdapter
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.state.NfcState

/**
 * Android implementation of the NFC detector: whether the device has an NFC adapter and whether
 * it is turned on.
 */
class AndroidNfcStateDetector(private val context: Context) {

    fun detect(): NfcState {
        return try {
            val adapter = NfcAdapter.getDefaultAdapter(context) ?: return NfcState.NFC_NOT_SUPPORTED
            if (adapter.isEnabled) NfcState.NFC_AVAILABLE else NfcState.NFC_NOT_ENABLED
        } catch (e: Exception) {
            NfcState.NFC_NOT_SUPPORTED
        }
    }
}
