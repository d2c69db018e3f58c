package com.lorvirio.alarmmobile.android.feature.video.savedclips.dependencyprovider

import android.graphics.Bitmap
import android.util.LruCache
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager
import com.lorvirio.alarmmobile.android.util.thumbnails.NestThumbnail
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Dependency provider for the saved clips presenter: the pool that fetches Nest properties and
 * thumbnails, and the thumbnail cache. Each call builds a new instance.
 */
class SavedClipsPresenterDependencyProvider {

    /**
     * At most four tasks run at once; idle threads end after a minute.
     */
    fun getThreadPoolExecutor(): ThreadPoolExecutor =
        ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60L, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
            allowCoreThreadTimeOut(true)
        }

    /**
     * The thumbnails of the Nest clips by clip id, for the most recently shown clips.
     */
    fun getBitmapCache(): LruCache<String, List<Bitmap>> = LruCache(BITMAP_CACHE_CLIPS)

    /**
     * The thumbnail fetches in flight by clip id. Written from the pool's threads, so concurrent.
     */
    fun getBitmapFutures(): MutableMap<String, Future<List<Bitmap>>> = ConcurrentHashMap()

    fun provideNestThumbnail(): NestThumbnail = NestThumbnail(GoogleSignInManager, NestPropertiesManager)

    private companion object {
        const val POOL_SIZE = 4
        const val BITMAP_CACHE_CLIPS = 50
    }
}
