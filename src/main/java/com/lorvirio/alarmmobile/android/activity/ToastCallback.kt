package com.lorvirio.alarmmobile.android.activity

import android.widget.Toast

/**
 * Tracks whether a toast shown through BaseActivity is on screen (Android 11 and later report
 * this only through a callback).
 */
class ToastCallback : Toast.Callback() {

    override fun onToastShown() {
        isToastShowing = true
    }

    override fun onToastHidden() {
        isToastShowing = false
    }

    companion object {
        @JvmStatic
        @Volatile
        var isToastShowing: Boolean = false
            private set
    }
}
