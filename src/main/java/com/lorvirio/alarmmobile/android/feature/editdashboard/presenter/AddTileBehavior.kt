/*
 * Adapts a presenter to the Behavior interface, so performing this behavior on a tile forwards
 * that tile to the presenter's onAddTile.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior

class AddTileBehavior(private val adtEditDashboardPresenter: AdtEditDashboardPresenter) : Behavior<ActionablePresentable> {

    override fun performBehavior(data: ActionablePresentable) = adtEditDashboardPresenter.onAddTile(data)

}
