/*
 * Renders one camera row of an action sheet list, showing the model's camera name as text beside a
 * fixed video-camera icon, with a click handler taken from the model. createViewHolder inflates a
 * SpinnerItemWithDrawableBinding for each holder, and bindViewHolder hands each model to that
 * holder's bind. Rows are matched by camera name, and their contents are compared with full model
 * equality.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetCameraItemModel
import com.lorvirio.alarmmobile.commonui.databinding.SpinnerItemWithDrawableBinding

class AssociateDeviceActionSheetCameraItemDelegate : AdapterDelegate<AssociateDeviceActionSheetCameraItemModel, AssociateDeviceActionSheetCameraItemDelegate.CameraItemViewHolder>(AssociateDeviceActionSheetCameraItemModel::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The binding is inflated with attachToParent false because the RecyclerView attaches the
        // holder's view itself.
        return CameraItemViewHolder(
            SpinnerItemWithDrawableBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun bindViewHolder(model: AssociateDeviceActionSheetCameraItemModel, viewHolder: CameraItemViewHolder) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(oldItem: AssociateDeviceActionSheetCameraItemModel, newItem: AssociateDeviceActionSheetCameraItemModel): Boolean {
        // Identity rests on the camera name alone, so two models with the same name count as the
        // same row even if other fields differ.
        return oldItem.cameraName == newItem.cameraName
    }

    override fun areContentsTheSame(oldItem: AssociateDeviceActionSheetCameraItemModel, newItem: AssociateDeviceActionSheetCameraItemModel): Boolean {
        return oldItem == newItem
    }

    inner class CameraItemViewHolder(private val binding: SpinnerItemWithDrawableBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AssociateDeviceActionSheetCameraItemModel) {
            binding.apply {
                spinnerItemText.text = item.cameraName
                spinnerItemIcon.apply {
                    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_video_camera))
                    isVisible = true
                }
                // The whole row is clickable, not just the text or icon. The listener is
                // reassigned on every bind, so a recycled holder never keeps a previous model's
                // handler.
                root.setOnClickListener(item.onClickListener)
            }
        }
    }
}
