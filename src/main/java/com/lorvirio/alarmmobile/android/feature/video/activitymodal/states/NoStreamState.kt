package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

/**
 * No Stream State shared for all.
 */
object NoStreamState : StreamState()
