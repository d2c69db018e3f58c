/*
 * Binds a bottom-group list item whose maintenance-records button passes the bound item's
 * `targetDocumentId` to `BottomItemActionCallback.onViewMaintenanceRecordsClicked`.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.viewholders

import com.lorvirio.alarmmobile.android.databinding.DocumentSettingsMaintenanceRecordsBottomItemBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.BottomItemActionCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.BottomGroupItem

class MaintenanceRecordsButtonViewHolder(
    private val binding: DocumentSettingsMaintenanceRecordsBottomItemBinding,
    private val callback: BottomItemActionCallback
) : BaseBottomGroupViewHolder(binding.root) {
    override fun bind(bottomGroupItem: BottomGroupItem) {
        // The listener is replaced on each bind, so a recycled holder always reports the id of the
        // item it currently shows.
        binding.bottomItemViewMaintenanceRecordsButton.setOnClickListener {
            callback.onViewMaintenanceRecordsClicked(bottomGroupItem.targetDocumentId)
        }
    }
}
