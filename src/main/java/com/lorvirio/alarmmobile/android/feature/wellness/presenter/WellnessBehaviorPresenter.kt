package com.lorvirio.alarmmobile.android.feature.wellness.presenter

import com.lorvirio.alarmmobile.android.feature.wellness.client.WellnessBehaviorClient
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessBehaviorView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the behavior page: one chart page per behavior, a week at a time.
 */
interface WellnessBehaviorPresenter : AlarmPresenter<WellnessBehaviorView, WellnessBehaviorClient> {
    fun onPageSelected(position: Int)

    fun onItemHighlighted(index: Int)

    fun onPreviousWeekButtonClicked()

    fun onNextWeekButtonClicked()
}
