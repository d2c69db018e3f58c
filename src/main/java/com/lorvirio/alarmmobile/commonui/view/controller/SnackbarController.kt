package com.lorvirio.alarmmobile.commonui.view.controller

import android.view.View
import androidx.annotation.StringRes

/**
 * A view that can show a short message in a snackbar.
 */
interface SnackbarController {
    fun showSnackbar(@StringRes messageResId: Int)

    fun showSnackbar(message: String)

    /**
     * A snackbar with one action button (e.g. "Retry") that runs [listener].
     */
    fun showActionableSnackbar(@StringRes messageResId: Int, @StringRes actionResId: Int, listener: View.OnClickListener)
}
