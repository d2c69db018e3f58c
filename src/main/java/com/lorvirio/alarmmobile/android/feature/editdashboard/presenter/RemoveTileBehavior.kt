/*
 * A tile action given to shown tiles. Performing it hands the tile to the presenter's
 * onRemoveTile, which moves it to the hidden section and gives it the add behavior.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior

class RemoveTileBehavior(private val adtEditDashboardPresenter: AdtEditDashboardPresenter) : Behavior<ActionablePresentable> {

    override fun performBehavior(data: ActionablePresentable) {
        adtEditDashboardPresenter.onRemoveTile(data)
    }
}
