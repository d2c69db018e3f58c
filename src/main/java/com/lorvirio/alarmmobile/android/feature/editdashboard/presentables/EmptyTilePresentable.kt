package com.lorvirio.alarmmobile.android.feature.editdashboard.presentables

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.EmptyBehavior
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * An empty tile whose click behaviors do nothing.
 */
class EmptyTilePresentable : ActionablePresentable {

    /**
     * tileId 0 and customerId -1 are the same for every instance, so empty tiles cannot be told
     * apart by id.
     */
    override val tileId: Int = 0

    /**
     * Each read creates a new EmptyBehavior instance.
     */
    override val onClickBehavior: Behavior<*>
        get() = EmptyBehavior()

    override val onLongClickBehavior: Behavior<*>
        get() = EmptyBehavior()

    override val onDialogFinishedBehavior: Behavior<*>
        get() = EmptyBehavior()

    override val customerId: Int = -1

    override fun getDialogFragment(dialogId: Int, viewMetricLocation: String): DialogFragment? = null

    override val featureScreenFragment: AlarmFragment? = null

    override val presentableType: Int = 0

    // Span is fixed; assignments are ignored
    override var span: Int
        get() = 1
        set(value) {}

    override val isHiddenFromPeek: Boolean = false

    /**
     * Unlike the click behaviors, the action icon and action behavior are vars and can be
     * replaced.
     */
    override var actionIcon: Int = 0

    override var onActionBehavior: Behavior<ActionablePresentable> = EmptyBehavior<ActionablePresentable>()

}
