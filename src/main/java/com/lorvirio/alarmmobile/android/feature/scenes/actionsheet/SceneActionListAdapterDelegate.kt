/*
 * Renders an ActionSet inside a RecyclerView row. The view holder inflates
 * ScenesActionSheetListBinding. On each bind it asks ActionsUtils to build the action-set body
 * view, sizes it to fill the row, and adds it to sceneActionList. The isPanelEbsCommunicator flag
 * given to the constructor is passed unchanged to that builder.
 */
package com.lorvirio.alarmmobile.android.feature.scenes.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.ScenesActionSheetListBinding
import com.lorvirio.alarmmobile.android.util.ActionsUtils
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet

class SceneActionListAdapterDelegate(val isPanelEbsCommunicator: Boolean): AdapterDelegate<ActionSet, SceneActionListAdapterDelegate.SceneActionListViewHolder> (ActionSet::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = SceneActionListViewHolder(ScenesActionSheetListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindViewHolder(model: ActionSet, viewHolder: SceneActionListViewHolder) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(oldItem: ActionSet, newItem: ActionSet): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ActionSet, newItem: ActionSet): Boolean {
        return oldItem.actionSetId == newItem.actionSetId
    }

    /**
     * Declared inner so that bind can read the outer delegate's isPanelEbsCommunicator flag
     * through this@SceneActionListAdapterDelegate.
     */
    inner class SceneActionListViewHolder(private val scenesActionSheetListBinding: ScenesActionSheetListBinding): RecyclerView.ViewHolder(scenesActionSheetListBinding.root) {
        fun bind(actionSet: ActionSet) = with (scenesActionSheetListBinding) {
            // Both dimensions use MATCH_PARENT, so the generated body fills the container it is
            // added to.
            val actionsView = ActionsUtils.getCustomActionSetDialogBodyView(actionSet, root.context, this@SceneActionListAdapterDelegate.isPanelEbsCommunicator).apply { layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) }
            sceneActionList.addView(actionsView)
        }
    }
}
