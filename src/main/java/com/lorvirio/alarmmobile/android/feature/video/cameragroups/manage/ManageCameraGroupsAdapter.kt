/*
 * Binds camera-group rows for the manage screen and switches each row between a browse layout and
 * an edit layout. The fragment passes itself as the listener, and row taps and checkbox changes go
 * back through it as adapter positions. In edit mode a tap on the row flips the checkbox, whose
 * change listener then reports the new state, so row taps and checkbox taps end up on one path.
 * Drag start and drag cancel events from the touch helper restyle the dragged row.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.CameraGroupsManageItemBinding
import com.lorvirio.alarmmobile.android.util.applyMovingState
import com.lorvirio.alarmmobile.android.util.applySelectableBackground
import com.lorvirio.alarmmobile.android.util.setVisibilityVisibleOrInvisible
import com.lorvirio.alarmmobile.android.view.UpdatableRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.view.holder.UpdatableViewHolder

class ManageCameraGroupsAdapter(private val manageCameraGroupsItemListener: ManageCameraGroupsItemListener) : UpdatableRecyclerViewAdapter<ManageCameraGroupsAdapter.ManageCameraGroupsViewHolder, ManageCameraGroupsPresentable>(null) {

    /**
     * Replacing the list redraws every row through notifyDataSetChanged, since old and new items
     * are not compared.
     */
    override var items: List<ManageCameraGroupsPresentable> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageCameraGroupsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val cameraGroupItem = CameraGroupsManageItemBinding.inflate(layoutInflater, parent, false)
        return ManageCameraGroupsViewHolder(cameraGroupItem, manageCameraGroupsItemListener)
    }

    override fun dragStarted(viewHolder: RecyclerView.ViewHolder?) {
        // Only this adapter's own holders are restyled; any other holder type is ignored.
        if (viewHolder != null && viewHolder is ManageCameraGroupsViewHolder) {
            viewHolder.onItemSelected()
        }
    }

    override fun dragCancelled(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder != null && viewHolder is ManageCameraGroupsViewHolder) {
            viewHolder.onItemClear()
        }
    }

    interface ManageCameraGroupsItemListener {
        fun onCameraGroupItemClicked(position: Int)
        fun onCheckChanged(position: Int, checked: Boolean)
    }

    class ManageCameraGroupsViewHolder(private val viewBinding: CameraGroupsManageItemBinding, private val listener: ManageCameraGroupsItemListener) : RecyclerView.ViewHolder(viewBinding.root), UpdatableViewHolder<ManageCameraGroupsPresentable> {

        private val cameraGroupName: TextView = viewBinding.cameraGroupName
        private val checkBox: CheckBox = viewBinding.cameraGroupsManageCheckbox
        private var presentable: ManageCameraGroupsPresentable? = null

        init {
            itemView.setOnClickListener {
                // Outside edit mode, or before the first bind while presentable is still null, a
                // tap opens the group instead of toggling it.
                if (presentable != null && presentable!!.isEditMode) {
                    checkBox.isChecked = !checkBox.isChecked
                } else {
                    listener.onCameraGroupItemClicked(bindingAdapterPosition)
                }
            }
            // The position is read when the event fires, so it reflects the row's current place
            // after any reorder.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                listener.onCheckChanged(bindingAdapterPosition, isChecked)
            }
            cameraGroupName.isSelected = true
        }

        override fun update(item: ManageCameraGroupsPresentable) {
            presentable = item
            cameraGroupName.text = item.cameraGroup.name
            viewBinding.cameraGroupCameraCount.text = item.cameraGroup.cameraIds.size.toString()
            checkBox.isChecked = item.isSelected

            // The chevron and the checkbox appear only for selectable items: the chevron outside
            // edit mode, the checkbox inside it. For example, a selectable item in edit mode shows
            // its checkbox and reorder handle and hides its chevron.
            viewBinding.chevronRight.setVisibilityVisibleOrInvisible(!item.isEditMode && item.isSelectable())
            checkBox.visibility = if (item.isEditMode && item.isSelectable()) View.VISIBLE else View.GONE
            viewBinding.cameraGroupReorder.setVisibilityVisibleOrInvisible(item.isEditMode)
        }

        fun onItemSelected() {
            itemView.applyMovingState()
        }

        fun onItemClear() {
            itemView.applySelectableBackground()
        }
    }
}
