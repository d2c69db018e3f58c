package com.lorvirio.alarmmobile.android.feature.dailysummary.factory

import com.lorvirio.alarmmobile.dailysummary.DSManager

/**
 * A new player on every call.
 */
class DSFactoryImpl : DSFactory {
    override fun getDsManager(): DSManager = DSManager()
}
