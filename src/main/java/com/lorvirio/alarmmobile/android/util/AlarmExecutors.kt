/*
 * Holds three lazily created shared executors: one thread for disk work, a fixed pool for network
 * work, and the main thread.
 */
package com.lorvirio.alarmmobile.android.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AlarmExecutors {
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    /**
     * For 4 processors this gives 9 network threads.
     */
    private val MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1

    val diskIO: Executor by lazy {
        Executors.newSingleThreadExecutor()
    }

    val networkIO: ThreadPoolExecutor by lazy {
        // Core size equals maximum size and the queue is unbounded, so the pool never grows past
        // this size and extra tasks wait in the queue.
        ThreadPoolExecutor(MAXIMUM_POOL_SIZE, MAXIMUM_POOL_SIZE, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
    }

    val mainThread: Executor by lazy {
        MainThreadExecutor()
    }

    private class MainThreadExecutor: Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(runnable: Runnable?) {
            runnable?.let { mainThreadHandler.post(it) }
        }
    }
}
