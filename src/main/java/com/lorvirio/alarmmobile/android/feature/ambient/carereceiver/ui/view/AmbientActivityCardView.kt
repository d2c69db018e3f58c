package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientActivityCardPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The care receiver's steps card: today's steps against the daily average, or what to turn on
 * to share them.
 */
interface AmbientActivityCardView : AlarmView<AmbientActivityCardPresenter> {

    fun showBelowDailyAverage(steps: Int, dailyAverage: Int)

    fun showAboveDailyAverage(steps: Int)

    fun showNoAverage(steps: Int)

    fun showStepsContent()

    fun showPermissionNeededContent()

    fun goToAmbientSettings()
}
