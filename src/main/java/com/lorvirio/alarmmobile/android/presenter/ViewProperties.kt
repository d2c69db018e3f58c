package com.lorvirio.alarmmobile.android.presenter

import android.app.Activity
import com.lorvirio.alarmmobile.android.util.Utils

/**
 * Properties of the view a presenter is attached to, read from the activity that hosts it.
 * Subclasses add what their presenter needs to know about the view.
 */
open class ViewProperties(private val activity: Activity?) {

    /**
     * Whether the hosting activity shows the dark theme. False without an activity.
     */
    fun isDarkMode(): Boolean {
        return activity?.let { Utils.isDarkThemeActive(it.resources) } ?: false
    }
}
