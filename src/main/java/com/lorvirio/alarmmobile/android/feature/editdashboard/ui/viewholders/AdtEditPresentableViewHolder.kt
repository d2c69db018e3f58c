/*
 * Shows a device tile in edit mode, adding a tap target that adds the tile to or removes it from
 * the dashboard. Views are looked up once in init. update first lets the base holder bind the
 * device, then sets the action icon, the click handler and the accessibility text from the
 * presentable's behavior. The drawer adapter calls updateActionIcon to switch the icon while a
 * drag is in progress.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.AddTileBehavior
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.RemoveTileBehavior
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription

class AdtEditPresentableViewHolder<P>(view: View) : AdtDashboardFragment.DevicePresentableViewHolder<P>(view)
        where P : DevicePresentable<*>, P : ActionablePresentable {

    private lateinit var actionFrame: FrameLayout

    private lateinit var actionIcon: ImageView

    override fun init(itemView: View) {
        super.init(itemView)

        actionFrame = itemView.findViewById(R.id.adt_frame_add_and_remove)
        actionIcon = itemView.findViewById(R.id.adt_image_add_and_remove)
    }

    override fun update(itemPresentable: P) {
        super.update(itemPresentable)

        // The bound on P already guarantees the item is actionable, so this cast cannot fail.
        val actionablePresentable = itemPresentable as ActionablePresentable

        actionIcon.setImageResource(actionablePresentable.actionIcon)

        // Passes the presentable to its own behavior, so the behavior decides what the tap does;
        // it is bound again on every update so recycled rows act on the current item.
        actionFrame.setOnClickListener {
            actionablePresentable.onActionBehavior.performBehavior(itemPresentable)
        }

        // Only AddTileBehavior and RemoveTileBehavior get spoken labels; with any other behavior
        // the previous labels stay.
        if (actionablePresentable.onActionBehavior is AddTileBehavior) {
            actionIcon.contentDescription = itemView.context.getString(R.string.accessibility_add_device, itemPresentable.deviceDescription)
            actionIcon.setTalkBackActionDescription(itemView.context.getString(R.string.accessibility_add))
        } else if (actionablePresentable.onActionBehavior is RemoveTileBehavior) {
            actionIcon.contentDescription = itemView.context.getString(R.string.accessibility_remove_device, itemPresentable.deviceDescription)
            actionIcon.setTalkBackActionDescription(itemView.context.getString(R.string.accessibility_remove))
        }

    }

    /**
     * Drag feedback only; the icon set here lasts until the next update or a drag cancel puts back
     * the presentable's icon.
     */
    fun updateActionIcon(@DrawableRes icon: Int) {
        actionIcon.setImageResource(icon)
    }

}
