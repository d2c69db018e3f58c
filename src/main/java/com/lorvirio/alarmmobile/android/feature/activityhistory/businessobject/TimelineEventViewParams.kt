package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.SelectableEventHistoryTimelinePresenter
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityInlineVideoClipHelper

/**
 * Parameters needed to display timeline event in view.
 */
data class TimelineEventViewParams(val presenter: SelectableEventHistoryTimelinePresenter?,
                                   val isInVideoScreen: Boolean = false,
                                   val inlineVideoClipHelper: ActivityInlineVideoClipHelper?,
                                   val shrinkThumbnailInLandscape: Boolean = false,
                                   val inActionSheet: Boolean = false,
                                   val hasContinuousRecordingOrSvr: Boolean = false)
