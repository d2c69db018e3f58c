package com.lorvirio.alarmmobile.android.view.holder

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.addremove.model.MovableItemModel
import com.lorvirio.alarmmobile.android.databinding.MovableListItemBinding
import com.lorvirio.alarmmobile.android.util.applyBackgroundWithBottomBorder
import com.lorvirio.alarmmobile.android.util.applyMovingState
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.commonui.R as commonuiR

/**
 * This is a row in an add/remove list that can also be reordered by dragging its handle.
 */
class MovableItemViewHolder(
    private val movableListItemBinding: MovableListItemBinding,
    private val addRemoveItemCallback: (MovableItemModel<*>) -> Unit,
    @StringRes private val addItemActionDescriptionRes: Int,
    @StringRes private val removeItemActionDescriptionRes: Int
) : RecyclerView.ViewHolder(movableListItemBinding.root) {

    /**
     * Binds a Movable item to the [View][androidx.recyclerview.widget.RecyclerView.ViewHolder].
     * @param movableItemModel - The Movable item
     */
    fun bind(movableItemModel: MovableItemModel<*>) = with(movableListItemBinding) {
            // A recycled holder is rebound, so both branches below set the icon, background,
            // description and action text to keep the previous item's state from showing.
            title.setText(movableItemModel.titleRes)
            typeIcon.setImageResource(movableItemModel.iconRes)
            BaseBrandingUtils.setImageViewTint(
                    typeIcon,
                    ContextCompat.getColor(itemView.context, commonuiR.color.gray_80)
            )
            val accessibilityDragAction = itemView.context.getString(R.string.accessibility_and_drag_to_reorder)
            // The same description is set again in setOnStartDragListener, so both paths leave the
            // handle announced identically.
            dragHandle.setTalkBackActionDescription(accessibilityDragAction)

            // A selected item is already in the list and offers removal; an unselected one offers
            // adding.
            if (movableItemModel.isSelected) {
                addRemoveIcon.setImageResource(R.drawable.icn_minus)
                addRemoveIcon.setBackgroundResource(R.drawable.red_circle_background)
                addRemoveIcon.contentDescription = itemView.context.getString(R.string.accessibility_remove)
                addRemoveIcon.setTalkBackActionDescription(
                        addRemoveIcon.context.getString(removeItemActionDescriptionRes)
                )
            } else {
                addRemoveIcon.setImageResource(R.drawable.icn_add)
                addRemoveIcon.setBackgroundResource(R.drawable.green_circle_background)
                addRemoveIcon.contentDescription = itemView.context.getString(R.string.accessibility_add)
                addRemoveIcon.setTalkBackActionDescription(
                        addRemoveIcon.context.getString(addItemActionDescriptionRes)
                )
            }

            // The listener is replaced on every bind so it captures the current model, not one
            // bound earlier.
            movableListItemBinding.addRemoveIcon.setOnClickListener {
                addRemoveItemCallback(movableItemModel)
            }
        }

    /**
     * Called when the Item is selected to visually show a different UI for the item that is being
     * moved
     */
    fun onItemSelected() {
        // onItemClear undoes this styling when the drag ends.
        movableListItemBinding.root.applyMovingState()
    }

    /**
     * Called when the selected Item is no longer being moved to show a different UI.
     */
    fun onItemClear() {
        movableListItemBinding.root.applyBackgroundWithBottomBorder()
    }

    /**
     * Sets up the callback from an event of drag start. This will tell the recycler view cling
     * that we are about start dragging a view around
     * @param onStartDragListener - Callback when starts dragging
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnStartDragListener(onStartDragListener: (ViewHolder) -> Unit) {
        movableListItemBinding.dragHandle.apply {
            val accessibilityDragAction = itemView.context.getString(R.string.accessibility_and_drag_to_reorder)
            setTalkBackActionDescription(accessibilityDragAction)
            // This is called for every touch event in the gesture, not only the first, so
            // onStartDragListener must tolerate repeated calls. Returning true consumes the
            // events, so the handle gets no clicks.
            setOnTouchListener { _, _ ->
                onStartDragListener(this@MovableItemViewHolder)
                true
            }
        }
    }
}
