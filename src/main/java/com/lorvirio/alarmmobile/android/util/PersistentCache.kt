package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The last response of each type, kept in memory for the life of the app so screens can show it
 * before (or instead of) asking the server again.
 */
class PersistentCache {

    private val items = HashMap<Class<out BaseResponse>, ResponseCacheItem<out BaseResponse>>()

    /**
     * Keeps the response as the latest of its type, replacing any earlier one.
     */
    @Synchronized
    fun <T : BaseResponse> cacheResponse(response: T) {
        items[response.javaClass] = ResponseCacheItem(response)
    }

    @Synchronized
    fun <T : BaseResponse> getCachedResponse(type: Class<T>): T? {
        return items[type]?.data?.let { type.cast(it) }
    }

    @Synchronized
    fun <T : BaseResponse> clearCachedResponse(type: Class<T>) {
        items.remove(type)
    }

    /**
     * True when there is no response of the type yet or the cached one was invalidated.
     */
    @Synchronized
    fun <T : BaseResponse> shouldRefreshCachedResponse(type: Class<T>): Boolean {
        val item = items[type] ?: return true
        return item.cacheTime == 0L
    }

    /**
     * Marks the cached response as stale; it stays readable until replaced.
     */
    @Synchronized
    fun <T : BaseResponse> invalidateCachedResponse(type: Class<T>) {
        items[type]?.invalidate()
    }

    @Synchronized
    fun clearCache() {
        items.clear()
    }
}
