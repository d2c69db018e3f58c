/*
 * Supplies a placeholder tile that fills a grid slot without doing anything. Every behavior,
 * including the action behavior, starts as a new EmptyBehavior, and no dialog or feature screen is
 * offered. Its span stays at one whatever a caller sets.
 */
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
     * Every empty tile returns id 0 and type 0, so instances cannot be told apart by id.
     */
    override fun getTileId(): Int = 0

    override fun getOnClickBehavior(): Behavior<*> = EmptyBehavior()

    override fun getOnLongClickBehavior(): Behavior<*> = EmptyBehavior()

    override fun getOnDialogFinishedBehavior(): Behavior<*> = EmptyBehavior()

    override fun getCustomerId(): Int = -1

    override fun getDialogFragment(dialogId: Int, viewMetricLocation: String?): DialogFragment? = null

    override fun getFeatureScreenFragment(): AlarmFragment? = null

    override fun getPresentableType(): Int = 0

    // Span is fixed; assignments are ignored
    override fun getSpan(): Int = 1

    override fun setSpan(span: Int) {}

    override fun isHiddenFromPeek(): Boolean = false

    /**
     * The icon and the action behavior are mutable, so a caller may replace them on one
     * placeholder without affecting the others.
     */
    override var actionIcon: Int = 0

    override var onActionBehavior: Behavior<ActionablePresentable> = EmptyBehavior()

}
