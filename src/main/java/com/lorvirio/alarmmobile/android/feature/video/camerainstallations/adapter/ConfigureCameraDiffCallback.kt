package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera

/**
 * Diffs the installing cameras list of [ConfigureCameraRecyclerAdapter]: the header row, one row
 * per camera (the same camera when its identifier matches) and the footer row. Whether the header
 * and footer kept their contents is decided by the caller.
 */
class ConfigureCameraDiffCallback(
    private val oldCameras: List<SharedInstallingCamera>,
    private val newCameras: List<SharedInstallingCamera>,
    private val isHeaderUnchanged: Boolean,
    private val isFooterUnchanged: Boolean
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldCameras.size + EXTRA_ROWS

    override fun getNewListSize(): Int = newCameras.size + EXTRA_ROWS

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldType = rowType(oldItemPosition, oldCameras.size)
        if (oldType != rowType(newItemPosition, newCameras.size)) {
            return false
        }
        return oldType != ConfigureCameraRecyclerAdapter.TYPE_CAMERA ||
            oldCameras[oldItemPosition - 1].identifier == newCameras[newItemPosition - 1].identifier
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (rowType(oldItemPosition, oldCameras.size)) {
            ConfigureCameraRecyclerAdapter.TYPE_HEADER -> isHeaderUnchanged
            ConfigureCameraRecyclerAdapter.TYPE_FOOTER -> isFooterUnchanged
            else -> oldCameras[oldItemPosition - 1] == newCameras[newItemPosition - 1]
        }
    }

    private fun rowType(position: Int, cameraCount: Int): Int =
        ConfigureCameraRecyclerAdapter.getRowType(position, cameraCount)

    private companion object {
        /** The header and the footer. */
        const val EXTRA_ROWS = 2
    }
}
