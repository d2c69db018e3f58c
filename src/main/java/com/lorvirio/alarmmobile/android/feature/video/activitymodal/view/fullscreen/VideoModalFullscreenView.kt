package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.fullscreen

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalView

/**
 * The full-screen video modal's view: the base video modal view, shown without the scrubber and
 * activity history panel.
 */
interface VideoModalFullscreenView : BaseVideoModalView
