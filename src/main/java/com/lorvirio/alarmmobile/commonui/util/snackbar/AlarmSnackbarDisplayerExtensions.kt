/*
 * Extension functions on AlarmSnackbarDisplayer that show and dismiss snackbars, each running its
 * work through runOnUiThread. Plain messages go to queueManager, so they appear one after another
 * in a CoordinatorLayout, which is snackbarContainer unless a layout is passed. Actionable
 * snackbars skip the queue: they are shown at once and kept in currentActionableSnackbar so that
 * dismissActionableSnackbar can close them later.
 */
package com.lorvirio.alarmmobile.commonui.util.snackbar

import android.view.View
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder
import com.lorvirio.alarmmobile.commonui.view.AlarmSnackbar
import com.google.android.material.snackbar.Snackbar

fun AlarmSnackbarDisplayer.showSnackbar(@StringRes messageResId: Int, layout: CoordinatorLayout?) =
        runOnUiThread { queueSnackbar(snackbarContext.resources.getString(messageResId), Snackbar.LENGTH_LONG, layout) }

@JvmOverloads
fun AlarmSnackbarDisplayer.showSnackbar(@StringRes messageResId: Int, duration: Int = Snackbar.LENGTH_LONG) =
        runOnUiThread { queueSnackbar(snackbarContext.resources.getString(messageResId), duration, snackbarContainer) }

@JvmOverloads
fun AlarmSnackbarDisplayer.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG) =
        runOnUiThread { queueSnackbar(message, duration, snackbarContainer) }

/**
 * A null layout drops the message without queuing it for later.
 */
private fun AlarmSnackbarDisplayer.queueSnackbar(message: String, duration: Int, layout: CoordinatorLayout?) {
    layout?.let {
        queueManager.showQueuedAlarmSnackBar(message, duration, it)
    }
}

/**
 * This snackbar shows immediately even while a queued one is on screen. Each call replaces
 * currentActionableSnackbar, so only the latest one can be dismissed. Its action text takes the
 * brand accent color.
 */
fun AlarmSnackbarDisplayer.showActionableSnackbar(@StringRes messageResId: Int, @StringRes actionResId: Int, listener: View.OnClickListener) =
        runOnUiThread {
            snackbarContainer?.let{
                currentActionableSnackbar = AlarmSnackbar.make(it, messageResId, Snackbar.LENGTH_LONG)
                        .setActionTextColor(BrandingManagerHolder.brandingManager.getAccentColor(snackbarContext))
                        .setAction(actionResId, listener).also {
                            it.show()
                        }
            }
        }

/**
 * Does nothing if no actionable snackbar was stored or it is no longer shown.
 */
fun AlarmSnackbarDisplayer.dismissActionableSnackbar() =
        runOnUiThread { currentActionableSnackbar?.takeIf { it.isShown }?.dismiss() }
