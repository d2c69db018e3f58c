package com.lorvirio.alarmmobile.android.feature.dailysummary.presenter

import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog.MakeDailySummaryBetterDialogView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter of the dialog that suggests recording rules to get more out of the daily summary.
 */
interface MakeDailySummaryBetterPresenter : AlarmPresenter<MakeDailySummaryBetterDialogView, AlarmNoClient> {
    fun recordingRulesClicked()
}
