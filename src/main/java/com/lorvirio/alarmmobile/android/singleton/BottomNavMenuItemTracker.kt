package com.lorvirio.alarmmobile.android.singleton

import com.lorvirio.alarmmobile.android.R

@Suppress("MemberVisibilityCanBePrivate")
object BottomNavMenuItemTracker {
    /**
     * Keeps track of current bottom nav menu item id.
     */
    var currentBottomNavMenuItem = R.id.nav_home

    /**
     * True only while the video doorbell item is the tracked bottom nav selection.
     */
    val isVideoDoorbellMenuItem: Boolean
        get() = (currentBottomNavMenuItem == R.id.nav_video_doorbell)
}
