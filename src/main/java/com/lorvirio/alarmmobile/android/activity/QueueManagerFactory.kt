/*
 * Supplies a function object that constructs a new AlarmSnackbarQueueManager on every call, so
 * separate callers never share a queue.
 */
package com.lorvirio.alarmmobile.android.activity

import com.lorvirio.alarmmobile.commonui.util.snackbar.AlarmSnackbarQueueManager

internal object QueueManagerFactory : () -> AlarmSnackbarQueueManager {
    /**
     * Creates a new [AlarmSnackbarQueueManager].
     */
    override operator fun invoke(): AlarmSnackbarQueueManager = AlarmSnackbarQueueManager()

}
