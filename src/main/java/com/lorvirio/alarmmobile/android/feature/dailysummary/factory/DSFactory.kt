package com.lorvirio.alarmmobile.android.feature.dailysummary.factory

import com.lorvirio.alarmmobile.dailysummary.DSManager

/**
 * Gives the daily summary card the player that plays its playlist.
 */
interface DSFactory {
    fun getDsManager(): DSManager
}
