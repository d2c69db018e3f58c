package com.lorvirio.alarmmobile.android.activity

import android.widget.Toast
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * Shows a toast with the given [message] and [duration], unless a previous toast is still running
 * and [showToastAfterRunningToast] is false. The shown toast is kept as the activity's last toast.
 */
internal class ShowToastFromBackgroundAction(
    private val showToastAfterRunningToast: Boolean,
    private val activity: BaseActivity,
    private val message: String,
    private val duration: Int
) : () -> Unit {

    override fun invoke() {
        // A still-running toast blocks the new one unless the caller chose to show it anyway.
        if (showToastAfterRunningToast || activity.isToastStillRunning.not()) {
            activity.apply {
                val toast = Toast.makeText(this@apply, message, duration)
                // Toast callbacks exist only from Android 11 (API 30), so older versions show the
                // toast without one.
                if (BaseVersionUtils.isVersionAtLeast11) {
                    toast.addCallback(ToastCallback())
                }

                toast.show()
                lastToast = toast
            }
        }
    }
}
