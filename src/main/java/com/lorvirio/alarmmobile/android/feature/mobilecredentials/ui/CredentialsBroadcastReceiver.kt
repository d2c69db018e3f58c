/*
 * Listens, through the filter it builds, for changes to the NFC adapter, the Bluetooth adapter and
 * the location providers, and asks its listener to refresh on each broadcast.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.nfc.NfcAdapter

/**
 * Tells its listener when NFC, Bluetooth or location is turned on or off.
 */
class CredentialsBroadcastReceiver(private val listener: CredentialsBroadcastReceiverListener) : BroadcastReceiver() {

    /**
     * The receiver must be registered with this filter; onReceive doesn't check the action, so any
     * broadcast delivered to it triggers a refresh.
     */
    fun provideIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The context and intent are ignored and may be null; the listener reads each state again
        // itself.
        listener.refreshCredentialsState()
    }
}
