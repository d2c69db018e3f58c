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

    /**
     * Starts at the constructor value (2 by default) and, unlike EmptyTilePresentable, can be
     * reassigned.
     */
    override var span: Int = span

    /**
     * The id comes from the text's hash, so two tiles with the same text share an id.
     */
    override val tileId: Int = text.hashCode()

    override val onClickBehavior: Behavior<*>
        get() = EmptyBehavior()

    override val onLongClickBehavior: Behavior<*>
        get() = EmptyBehavior()

    override val onDialogFinishedBehavior: Behavior<*>
        get() = EmptyBehavior()

    override val customerId: Int = -1

    override fun getDialogFragment(dialogId: Int, viewMetricLocation: String): DialogFragment? = null

    override val featureScreenFragment: AlarmFragment? = null

    override val presentableType: Int = 6

    override val isHiddenFromPeek: Boolean = false
}
