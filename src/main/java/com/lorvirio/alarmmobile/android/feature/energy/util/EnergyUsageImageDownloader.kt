package com.lorvirio.alarmmobile.android.feature.energy.util

import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Keeps the energy usage charts that EnergyUsageImageRequest writes to the app's cache folder, one
 * file per customer, device, period and size, each named "EnergyUsage_...".
 */
class EnergyUsageImageDownloader private constructor() {

    /**
     * Deletes every cached energy usage chart, so the next charts are downloaded again. Does
     * nothing before the application registered itself.
     */
    fun clearCache() {
        val cacheDir = AppInstanceHolder().appInstance?.context?.cacheDir ?: return
        cacheDir.listFiles { file -> file.isFile && file.name.startsWith(CACHE_FILE_PREFIX) }
            ?.forEach { file ->
                if (!file.delete()) {
                    BaseLogger.w("Could not delete cached energy usage chart ${file.name}")
                }
            }
    }

    companion object {
        private const val CACHE_FILE_PREFIX = "EnergyUsage_"

        private val instance = EnergyUsageImageDownloader()

        @JvmStatic
        fun getInstance(): EnergyUsageImageDownloader = instance
    }
}
