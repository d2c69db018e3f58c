/*
 * Turns adapter state-change broadcasts into listener calls: STATE_OFF calls onBluetoothDisabled
 * and STATE_ON calls onBluetoothEnabled. provideIntentFilter supplies the matching filter for
 * registration.
 */
package com.lorvirio.alarmmobile.bluetooth.common.util

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BluetoothBroadcastReceiver(private val listener: BluetoothStateListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // Intermediate states and a missing extras bundle match no branch and are ignored.
            when (intent.extras?.getInt(BluetoothAdapter.EXTRA_STATE)) {
                BluetoothAdapter.STATE_OFF -> listener.onBluetoothDisabled()
                BluetoothAdapter.STATE_ON -> listener.onBluetoothEnabled()
            }
        }
    }

    fun provideIntentFilter(): IntentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
}
