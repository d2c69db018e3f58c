/*
 * A Loading state under its own type that passes the listener on with no date string.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener

internal data class CameraPropertiesRefreshing(private var listener: IPlaybackListener? = null) : Loading(listener)
