/*
 * Binds a thermostat tile in the edit-dashboard list and adds an add/remove button on top of the
 * base thermostat binding. init looks up the button frame and icon once, and update fills them on
 * each bind. The click runs the presentable's own behavior, and the TalkBack text follows that
 * behavior's type.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.ui.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.AddTileBehavior
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.RemoveTileBehavior
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription

class AdtEditThermostatDevicePresentableViewHolder(itemView: View) : AdtDashboardFragment.ThermostatDevicePresentableViewHolder(itemView) {
    private lateinit var actionFrame: FrameLayout
    private lateinit var actionIcon: ImageView

    /**
     * Calls super first so the base views are bound before the add/remove frame and icon are
     * looked up.
     */
    override fun init(itemView: View) {
        super.init(itemView)

        actionFrame = itemView.findViewById(R.id.adt_frame_add_and_remove)
        actionIcon = itemView.findViewById(R.id.adt_image_add_and_remove)
    }

    override fun update(itemPresentable: ThermostatPresentable) {
        // The upcast selects the update overload declared for DevicePresentable<*>, so the shared
        // device binding runs before the action views are set.
        super.update(itemPresentable as DevicePresentable<*>)

        actionIcon.setImageResource(itemPresentable.actionIcon)

        // The listener is replaced on every bind, so a recycled holder always acts on the
        // presentable it currently shows.
        actionFrame.setOnClickListener {
            itemPresentable.onActionBehavior.performBehavior(itemPresentable)
        }

        // If the behavior is neither add nor remove, the description and TalkBack action stay as
        // an earlier bind left them.
        if (itemPresentable.onActionBehavior is AddTileBehavior) {
            actionIcon.contentDescription = itemView.context.getString(R.string.accessibility_add_device, itemPresentable.deviceDescription)
            actionIcon.setTalkBackActionDescription(itemView.context.getString(R.string.accessibility_add))
        } else if (itemPresentable.onActionBehavior is RemoveTileBehavior) {
            actionIcon.contentDescription = itemView.context.getString(R.string.accessibility_remove_device, itemPresentable.deviceDescription)
            actionIcon.setTalkBackActionDescription(itemView.context.getString(R.string.accessibility_remove))
        }
    }

    /**
     * Changes only the image, leaving the click listener and accessibility text from the last
     * update as they were.
     */
    public fun updateActionIcon(resId: Int) {
        actionIcon.setImageResource(resId)
    }
}
