/*
 * Computes RecyclerView diffs between two lists of ambient tiles. Tiles are matched by their type,
 * and their contents are compared with equals. For location tiles, getChangePayload builds a map
 * holding only the fields that changed, keyed by the companion constants, so a row can be updated
 * in part. If neither tracked field differs, it falls back to the base payload.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.callback

import androidx.recyclerview.widget.DiffUtil

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLocationTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileModel

class AmbientTilesDiffCallback(private val oldList: List<AmbientTileModel>, private val newList: List<AmbientTileModel>) :
    DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Identity is the type alone, so two tiles of the same type count as the same item wherever
     * they sit.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].type == newList[newItemPosition].type

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        // Both casts below rely on areItemsTheSame having matched on type, so the new item also
        // has type 1.
        return when (oldItem.type) {
            // Location tile
            1 ->
                getLocationTileChangePayload(oldItem as AmbientLocationTileModel, newList[newItemPosition] as AmbientLocationTileModel).ifEmpty {
                    // An empty map means neither tracked field changed, so the base callback's
                    // default null payload is returned instead.
                    super.getChangePayload(oldItemPosition, newItemPosition)
                }

            else -> super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    private fun getLocationTileChangePayload(
        oldItem: AmbientLocationTileModel,
        newItem: AmbientLocationTileModel
    ): Map<String, Any?> {
        val diffMap: MutableMap<String, Any?> = mutableMapOf()
        // For example, if only userInfo differs, the map holds one entry: USER_INFO_CHANGE mapped
        // to the new userInfo.
        if (oldItem.dynamicMapReady != newItem.dynamicMapReady) {
            diffMap[DYNAMIC_MAP_CHANGE] = newItem.dynamicMapReady
        }
        if (oldItem.userInfo != newItem.userInfo) {
            diffMap[USER_INFO_CHANGE] = newItem.userInfo
        }
        return diffMap
    }

    companion object {
        const val DYNAMIC_MAP_CHANGE = "DYNAMIC_MAP_CHANGE"
        const val USER_INFO_CHANGE = "USER_INFO_CHANGE"
    }
}
