/*
 * View side of the recording rules suggestion dialog; it declares one method, which shows the
 * recording rules screen.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.ui.dialog

import com.lorvirio.alarmmobile.android.feature.dailysummary.presenter.MakeDailySummaryBetterPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface MakeDailySummaryBetterDialogView : AlarmView<MakeDailySummaryBetterPresenter> {
    fun showRecordingRulesFragment()
}
