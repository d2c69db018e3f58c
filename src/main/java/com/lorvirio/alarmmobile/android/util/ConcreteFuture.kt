package com.lorvirio.alarmmobile.android.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A value handed from one thread to another once: [setValue] completes it, [get] waits for it.
 * Only the first value set counts; a value set before [get] is returned at once.
 */
class ConcreteFuture<T> {

    private val done = CountDownLatch(1)

    @Volatile
    private var value: T? = null

    @Synchronized
    fun setValue(value: T?) {
        if (done.count > 0) {
            this.value = value
            done.countDown()
        }
    }

    /**
     * True once a non-null value was set.
     */
    val successful: Boolean
        get() = done.count == 0L && value != null

    /**
     * Waits up to [timeout] for the value; null when none was set in time (or null was set).
     */
    fun get(timeout: Long, unit: TimeUnit): T? {
        return if (done.await(timeout, unit)) value else null
    }
}
