/*
 * Adds to the activity history presenter the bar chart's choice of one day's steps and the
 * clearing of that choice.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverActivityHistoryClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverActivityHistoryView

interface AmbientCareGiverActivityHistoryPresenter : AlarmPresenter<AmbientCareGiverActivityHistoryView, AmbientCareGiverActivityHistoryClient> {
    /**
     * day and steps come as Floats and are not rounded to whole numbers here.
     */
    fun onBarChartValueSelected(day: Float, steps: Float)
    fun onBarChartValueDeselected()
}
