package com.lorvirio.alarmmobile.commonui.util.snackbar

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lorvirio.alarmmobile.commonui.view.AlarmSnackbar

/**
 * A screen that shows snackbars through the extensions in AlarmSnackbarDisplayerExtensions: it
 * gives the container and context to show them in, keeps their queue and the actionable snackbar
 * on show, and runs work on its UI thread.
 */
interface AlarmSnackbarDisplayer {
    val snackbarContext: Context

    /**
     * Null when the screen has no container at the moment; messages are then dropped.
     */
    val snackbarContainer: CoordinatorLayout?

    val queueManager: AlarmSnackbarQueueManager

    var currentActionableSnackbar: AlarmSnackbar?

    fun runOnUiThread(action: Runnable)
}
