package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.StringRes

/**
 * One row of the app settings screen: its title, and what a tap on it does. A row that is not
 * clickable still shows, greyed out.
 */
abstract class SettingItem(@StringRes val titleResource: Int) {

    var isClickable: Boolean = true
        private set

    fun setIsClickable(clickable: Boolean) {
        isClickable = clickable
    }

    abstract fun onClick()
}
