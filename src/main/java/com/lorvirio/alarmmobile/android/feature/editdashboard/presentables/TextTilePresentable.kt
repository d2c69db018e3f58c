/*
 * Supplies a text tile for the edit-dashboard grid that does nothing when tapped, since all its
 * behaviors are empty. Unlike the empty placeholder, its span can be changed, and it starts at two
 * by default.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.presentables

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.EmptyBehavior
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class TextTilePresentable(
    val text: String,
    val showSeparator: Boolean = false,
    span: Int = 2
) : TilePresentable  {

    private var tileSpan: Int = span

    override fun getSpan(): Int = tileSpan

    override fun setSpan(span: Int) {
        tileSpan = span
    }

    /**
     * The id is the hash of the text, so two tiles with equal text get the same id.
     */
    override fun getTileId(): Int = text.hashCode()

    override fun getOnClickBehavior(): Behavior<*> = EmptyBehavior()

    override fun getOnLongClickBehavior(): Behavior<*> = EmptyBehavior()

    override fun getOnDialogFinishedBehavior(): Behavior<*> = EmptyBehavior()

    override fun getCustomerId(): Int = -1

    override fun getDialogFragment(dialogId: Int, viewMetricLocation: String?): DialogFragment? = null

    override fun getFeatureScreenFragment(): AlarmFragment? = null

    /**
     * Returns 6, which sets this tile apart from the empty tile's type 0.
     */
    override fun getPresentableType(): Int = 6

    override fun isHiddenFromPeek(): Boolean = false
}
