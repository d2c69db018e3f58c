/*
 * Extends a tile presentable with a mutable action icon and a mutable Behavior typed on
 * ActionablePresentable.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable

interface ActionablePresentable : TilePresentable {

    var actionIcon: Int

    var onActionBehavior: Behavior<ActionablePresentable>

}
