package com.lorvirio.alarmmobile.android.videostreamer.extensions

import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

/**
 * Submits the task unless the executor has been shut down, in which case the task is dropped and
 * logged (a stream's commands may arrive after it was stopped).
 */
fun ExecutorService.submitTask(task: () -> Unit) {
    try {
        submit(task)
    } catch (e: RejectedExecutionException) {
        AlarmVideoLogger.w(e, "Task rejected, the executor has been shut down")
    }
}
