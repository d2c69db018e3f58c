/*
 * Renders simple device models as SimpleDeviceView rows. Each row's style comes from orientation
 * and a small-device flag. Diffing matches rows by presentable id before comparing whole models.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.content.res.Configuration
import android.content.res.Resources
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSimpleDeviceModel
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView

/**
 * Adapter delegate for rendering a simple device
 */
class SimpleDeviceAdapterDelegate: AdapterDelegate<ActionSheetSimpleDeviceModel, SimpleDeviceViewHolder>(
        inputItemClass = ActionSheetSimpleDeviceModel::class.java
){
    /**
     * The style is picked when the holder is created, and binding does not change it.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val resources = parent.resources
        val viewStyle = getViewStyle(resources)

        val simpleDeviceView = SimpleDeviceView(context, viewStyle)
        return SimpleDeviceViewHolder(simpleDeviceView)
    }

    override fun bindViewHolder(model: ActionSheetSimpleDeviceModel, viewHolder: SimpleDeviceViewHolder) {
        viewHolder.bind(model.presentable)
    }

    /**
     * Identity is the presentable id, so a device whose state changed still counts as the same row
     * and is updated in place.
     */
    override fun areItemsTheSame(oldItem: ActionSheetSimpleDeviceModel, newItem: ActionSheetSimpleDeviceModel) =
            oldItem.presentable.id == newItem.presentable.id

    /**
     * Compares the whole models with equals, so any difference they report causes a rebind.
     */
    override fun areContentsTheSame(oldItem: ActionSheetSimpleDeviceModel, newItem: ActionSheetSimpleDeviceModel) =
            oldItem == newItem

    private fun getViewStyle(resources: Resources): SimpleDeviceView.ViewStyle {
        // Example: portrait where action_sheet_small_device is false gives FEATURE_SCREEN.
        // Landscape, or any small device, gives CARD.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !resources.getBoolean(R.bool.action_sheet_small_device)) {
            SimpleDeviceView.ViewStyle.FEATURE_SCREEN
        } else {
            SimpleDeviceView.ViewStyle.CARD
        }
    }
}
