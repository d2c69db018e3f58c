package com.lorvirio.alarmmobile.commonui.view.controller

import androidx.annotation.StringRes

/**
 * A view that can show a short message in a snackbar.
 */
interface SnackbarController {
    fun showSnackbar(@StringRes messageResId: Int)

    fun showSnackbar(message: String)
}
