/*
 * Fullscreen variant of the video modal presenter that keeps all behaviour of
 * BaseVideoModalPresenterImpl and changes only minimizing. Before the base minimize runs, player
 * manager state, and view state when the view is a VideoModalFullscreenView, are written into one
 * new Bundle.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.fullscreen

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.VideoModalPresenterDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.presenter.BaseVideoModalPresenterImpl
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.fullscreen.VideoModalFullscreenView
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper
import com.lorvirio.alarmmobile.api.AlarmApplication

class VideoModalFullScreenPresenterImpl(
    alarmApplication: AlarmApplication,
    dependencyProvider: VideoModalPresenterDependencyProvider = VideoModalPresenterDependencyProvider(),
    streamHandoffHelper: StreamHandoffHelper?
) : BaseVideoModalPresenterImpl(
    alarmApplication,
    dependencyProvider,
    streamHandoffHelper
) {
    override fun onMinimizeView() {
        val bundle = Bundle()
        playerManager.onSaveAdditionalInformation(bundle)
        (view as? VideoModalFullscreenView)?.onSaveAdditionalInformation(bundle)
        // The base minimize runs only after both saves have finished.
        super.onMinimizeView()
    }
}
