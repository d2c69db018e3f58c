/*
 * Creates the objects NestSavedClipsRepositoryImpl works with: a worker pool, a client for camera
 * list requests, and the Google API client that reports clip history back to a listener. Each call
 * returns a new instance; the repository asks for the pool when it registers as a delegate and
 * shuts it down when it unregisters.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import com.lorvirio.alarmmobile.android.feature.video.savedclips.client.NestRepositorySavedClipsVideoClientImpl
import com.lorvirio.alarmmobile.android.feature.video.sdm.BaseNestApiClientListener
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestApiClientImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Dependency provider for Saved Clips Nest Repository Impl
 */
class RepositoryDependencyProvider {
    /**
     * Each call builds a new pool of four threads, so at most four per-camera clip history
     * requests run at once and the caller must shut the pool down.
     */
    fun provideThreadPoolExecutor(): ExecutorService {
        return Executors.newFixedThreadPool(4)
    }

    fun provideNestRepositorySavedClipsClient(
            alarmApplication: AlarmApplication,
            listener: NestSavedClipsRepositoryImpl
    ): NestRepositorySavedClipsVideoClientImpl {
        return NestRepositorySavedClipsVideoClientImpl(alarmApplication, RequestProcessor(), listener)
    }

    fun provideNestApiClient(listener: BaseNestApiClientListener, alarmApplication: AlarmApplication): NestApiClientImpl {
        return NestApiClientImpl(listener, alarmApplication)
    }
}
