/*
 * Shows AlarmSnackbars one at a time through a FIFO queue whose head is the snackbar currently on
 * screen. A new snackbar is shown at once only if the queue was empty. When a snackbar is
 * dismissed, its callback removes the head and shows the next entry.
 */
package com.lorvirio.alarmmobile.commonui.util.snackbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lorvirio.alarmmobile.commonui.view.AlarmSnackbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.Pair

class AlarmSnackbarQueueManager {

    private val snackbarQueue: Queue<Pair<Boolean, AlarmSnackbar>> = ConcurrentLinkedDeque()

    private fun dequeueSnackbar(): AlarmSnackbar? {
        // The head is the snackbar just dismissed; the next entry stays queued while it is shown.
        snackbarQueue.poll()
        return snackbarQueue.peek()?.second
    }

    private fun enqueueSnackbar(snackbar: AlarmSnackbar) {
        // An empty queue means nothing is on screen. Otherwise the new snackbar waits until the
        // ones ahead of it are dismissed.
        val showImmediately = snackbarQueue.size == 0
        snackbarQueue.offer(Pair(showImmediately, snackbar))
        if (showImmediately) {
            snackbar.show()
        }
    }

    internal fun showQueuedAlarmSnackBar(message: String, duration: Int, layout: CoordinatorLayout) =
            with(AlarmSnackbar.make(layout, message, duration)) {
                addCallback(object : BaseTransientBottomBar.BaseCallback<AlarmSnackbar>() {
                    // This callback fires for every dismissal reason, such as a timeout, a swipe
                    // or an action click, so the queue keeps advancing.
                    override fun onDismissed(snackbar: AlarmSnackbar, event: Int) {
                        dequeueSnackbar()?.let {
                            it.show()
                        }
                    }
                })
                enqueueSnackbar(this)
            }
}
