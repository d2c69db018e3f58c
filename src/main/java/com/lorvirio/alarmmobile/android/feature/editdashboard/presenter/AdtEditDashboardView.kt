/*
 * Screen contract the edit-dashboard presenter drives: it receives the full tile list to draw,
 * loading state changes, and a call to close after saving.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AdtEditDashboardView : AlarmView<AdtEditDashboardPresenter> {
    fun showTiles(tilePresentables: List<TilePresentable>)
    fun exitScreen()
    fun showLoading()
    fun hideLoading()
}
