/*
 * A tile action that ignores the tile it is given and does nothing when performed.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior

class EmptyBehavior : Behavior<ActionablePresentable> {

    override fun performBehavior(data: ActionablePresentable) {
        // nothing
    }
}
