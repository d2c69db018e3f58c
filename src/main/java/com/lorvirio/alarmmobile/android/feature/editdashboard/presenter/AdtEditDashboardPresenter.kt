/*
 * Declares the presenter for dashboard editing, which pairs an AdtEditDashboardView with an
 * EditDashboardClient. It handles tile moves by position, tile additions and removals, and a save
 * request.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.client.EditDashboardClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AdtEditDashboardPresenter : AlarmPresenter<AdtEditDashboardView, EditDashboardClient> {
    fun onTilePositionChanged(from: Int, to: Int)
    fun onSave()
    fun onAddTile(presentable: ActionablePresentable)
    fun onRemoveTile(presentable: ActionablePresentable)
}
