package com.lorvirio.alarmmobile.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.databinding.DoorbellItemBinding
import com.lorvirio.alarmmobile.android.feature.video.businessobject.CameraListItemPresentable

class DoorbellViewItemAdapter(
    private val doorbellListener: DoorbellListener,
    layoutId: Int,
    private val preDashboardOptimization: CameraPreviewOptimization?
) : CameraViewItemAdapter<DoorbellPageViewHolder, CameraListItemPresentable>(
    layoutId,
    object : DiffUtil.ItemCallback<CameraListItemPresentable>() {

        /**
         * Identity is the device id alone, so a renamed doorbell is treated as an update, not a
         * remove and insert.
         */
        override fun areItemsTheSame(oldItem: CameraListItemPresentable, newItem: CameraListItemPresentable): Boolean {
            return oldItem.deviceId == newItem.deviceId
        }

        override fun areContentsTheSame(oldItem: CameraListItemPresentable, newItem: CameraListItemPresentable): Boolean {
            return areDoorbellsVisuallyTheSame(oldItem, newItem)
        }

        /**
         * Finds out if two doorbells have the same appearance in the UI from a top level
         *
         * @param oldItem first doorbell to compare
         * @param newItem second doorbell to compare
         * @return true if the UI representation of the doorbells is the same, false otherwise
         */
        private fun areDoorbellsVisuallyTheSame(
            oldItem: CameraListItemPresentable,
            newItem: CameraListItemPresentable
        ): Boolean {
            // Only description and MAC address are compared. A change in any other field does not
            // rebind the row.
            return oldItem.cameraDescription == newItem.cameraDescription && oldItem.macAddress == newItem.macAddress
        }
    }
) {

    override fun createViewHolder(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): DoorbellPageViewHolder {
        return DoorbellPageViewHolder(DoorbellItemBinding.inflate(layoutInflater, parent, false), doorbellListener)
    }

    override fun onBindViewHolder(holder: DoorbellPageViewHolder, position: Int) {
        val item = getItem(position)

        // A null item skips binding, so the holder keeps whatever it showed before.
        item?.let {
            holder.showCameraPreviewDefault(it, position, itemCount, preDashboardOptimization)
        }
    }
}
