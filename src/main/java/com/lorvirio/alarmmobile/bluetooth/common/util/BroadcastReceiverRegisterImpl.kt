package com.lorvirio.alarmmobile.bluetooth.common.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Registers and unregisters a receiver on the given context. The adapter state broadcast comes from
 * the system, so the receiver need not be exported to other apps.
 */
class BroadcastReceiverRegisterImpl {

    fun registerReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        context.unregisterReceiver(receiver)
    }
}
