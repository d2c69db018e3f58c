/*
 * Encodes a profile photo on a background thread and hands the result back on the main thread.
 * Each encodeImage call queues a task on one worker thread, so requests finish in the order they
 * were made. dispose stops the worker, and no encodeImage call should follow it.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import android.os.Handler
import android.os.Looper
import com.lorvirio.alarmmobile.api.AlarmApplication
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ProfileImageProcessor {
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so the worker thread is created on first use.
     */
    private val executorService: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val utils = AmbientCareGiverUtils()

    fun encodeImage(
        alarmApplication: AlarmApplication,
        profilePhotoPath: String,
        callback: ProfileImageProcessorCallback
    ) {
        executorService.execute {
            val encodedImage = utils.getEncodedImage(alarmApplication, profilePhotoPath)
            // Posting to the main looper lets the callback update views directly.
            uiHandler.post {
                callback.imageProcessed(profilePhotoPath, encodedImage)
            }
        }
    }

    fun dispose() {
        executorService.shutdown()
        // Blocks the calling thread for up to three seconds while queued work finishes, then
        // interrupts whatever is still running.
        if (!executorService.awaitTermination(3, TimeUnit.SECONDS)) {
            executorService.shutdownNow()
        }
    }

    companion object

    interface ProfileImageProcessorCallback {
        fun imageProcessed(photoPath: String, image: String)
    }
}
