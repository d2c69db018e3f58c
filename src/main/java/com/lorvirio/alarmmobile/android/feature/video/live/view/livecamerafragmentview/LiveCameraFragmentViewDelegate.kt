package com.lorvirio.alarmmobile.android.feature.video.live.view.livecamerafragmentview

import androidx.lifecycle.LifecycleOwner

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardActivityLauncher

/**
 * Lets [LiveCameraFragmentView] learn information from its hosting fragment to apply differing logic paths
 */
interface LiveCameraFragmentViewDelegate {

    /**
     * The lifecycle owner of the hosting fragment, so the view can inherit its lifecycle
     */
    val lifecycleOwner: LifecycleOwner

    /**
     * Asks whether or not the given Android permission was approved.
     */
    fun hasAndroidPermission(permissionString: String): Boolean

    /**
     * Lets the view know if it hasConnectivity.
     */
    fun hasConnectivity(): Boolean

    /**
     * Allows the delegate to indicate whether or not the close X button should be hidden.
     */
    val shouldHideCloseButton: Boolean

    /**
     * Flurry event source
     */
    val flurryEventSource: String

    /**
     * Determines whether or not the play-sound-by-default feature in [LiveCameraFragmentView] should be enabled.
     */
    val shouldPlaySoundByDefault: Boolean

    /**
     * Launcher provided by the hosting fragment
     */
    val startActivityResultLauncher: DashboardActivityLauncher
}
