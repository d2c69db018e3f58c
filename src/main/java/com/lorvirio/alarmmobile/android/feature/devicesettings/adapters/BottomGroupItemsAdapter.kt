/*
 * Shows a list of BottomGroupItem rows and picks each row's layout from its bottom button action:
 * no action gives a plain text line, and every other action gives a button. getItemViewType turns
 * the action into a view type int, onCreateViewHolder turns that int back into the enum to build
 * the holder and attach its callback method, and onBindViewHolder fills in the item's text or
 * enabled state. Diffing matches rows by item id.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DocumentSettingsDeleteBottomItemBinding
import com.lorvirio.alarmmobile.android.databinding.DocumentSettingsMaintenanceRecordsBottomItemBinding
import com.lorvirio.alarmmobile.android.databinding.DocumentSettingsUpdateBottomItemBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonActionEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters.BottomGroupItemsViewTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.BottomItemActionCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.BottomGroupItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.viewholders.BaseBottomGroupViewHolder
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.viewholders.MaintenanceRecordsButtonViewHolder

/**
 * The rows below a document's settings: its description lines and its buttons (delete, update,
 * remind me later, maintenance records), each reported to the callback. A button the user may
 * not use is disabled.
 */
class BottomGroupItemsAdapter(
    private val callback: BottomItemActionCallback
) : ListAdapter<BottomGroupItem, BaseBottomGroupViewHolder>(DIFF) {

    /**
     * The when covers every action, so a new enum value will not compile here until it gets a view
     * type; for example, DELETE_GROUP yields DELETE_BUTTON's value.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).bottomButtonAction) {
        BottomButtonActionEnum.NOT_SET -> BottomGroupItemsViewTypeEnum.INFORMATIVE
        BottomButtonActionEnum.DELETE_GROUP -> BottomGroupItemsViewTypeEnum.DELETE_BUTTON
        BottomButtonActionEnum.UPDATE_GROUP -> BottomGroupItemsViewTypeEnum.UPDATE_BUTTON
        BottomButtonActionEnum.SET_DOCUMENT_UPDATE_REMINDER -> BottomGroupItemsViewTypeEnum.SET_REMINDER_BUTTON
        BottomButtonActionEnum.VIEW_MAINTENANCE_RECORDS -> BottomGroupItemsViewTypeEnum.MAINTENANCE_RECORD_BUTTON
    }.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBottomGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The int produced by getItemViewType is turned back into the enum here, and each view
        // type gets its own layout and callback method.
        return when (BottomGroupItemsViewTypeEnum.fromInt(viewType)) {
            // The informative row is a bare TextView built in code, with the medium margin on its
            // sides and half of it on top and bottom; for example, a 16px margin gives 16px left
            // and right and 8px top and bottom.
            BottomGroupItemsViewTypeEnum.INFORMATIVE -> InformativeViewHolder(TextView(parent.context).apply {
                val padding = resources.getDimensionPixelSize(R.dimen.margin_medium)
                setPadding(padding, padding / 2, padding, padding / 2)
            })
            BottomGroupItemsViewTypeEnum.DELETE_BUTTON -> {
                val binding = DocumentSettingsDeleteBottomItemBinding.inflate(inflater, parent, false)
                binding.bottomItemDeleteButton.setText(R.string.document_settings_bottom_delete)
                // The click action is fixed when the holder is created, because every row of this
                // view type calls the same callback method.
                ButtonViewHolder(binding.root, binding.bottomItemDeleteButton) { callback.onDeleteClicked() }
            }
            BottomGroupItemsViewTypeEnum.UPDATE_BUTTON -> {
                val binding = DocumentSettingsUpdateBottomItemBinding.inflate(inflater, parent, false)
                binding.bottomItemUpdateButton.setText(R.string.document_settings_bottom_update)
                ButtonViewHolder(binding.root, binding.bottomItemUpdateButton) { callback.onUpdateClicked() }
            }
            // The reminder button reuses the update layout and its button, and differs only in its
            // label and callback.
            BottomGroupItemsViewTypeEnum.SET_REMINDER_BUTTON -> {
                val binding = DocumentSettingsUpdateBottomItemBinding.inflate(inflater, parent, false)
                binding.bottomItemUpdateButton.setText(R.string.document_settings_bottom_set_reminder)
                ButtonViewHolder(binding.root, binding.bottomItemUpdateButton) { callback.onSetReminderClicked() }
            }
            // This holder receives the whole callback and does its own binding.
            BottomGroupItemsViewTypeEnum.MAINTENANCE_RECORD_BUTTON -> MaintenanceRecordsButtonViewHolder(
                DocumentSettingsMaintenanceRecordsBottomItemBinding.inflate(inflater, parent, false),
                callback
            )
        }
    }

    override fun onBindViewHolder(holder: BaseBottomGroupViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class InformativeViewHolder(private val textView: TextView) : BaseBottomGroupViewHolder(textView) {
        override fun bind(bottomGroupItem: BottomGroupItem) {
            textView.text = bottomGroupItem.description
        }
    }

    /**
     * root is the row's whole view, while button is the control inside it that takes the enabled
     * state and the click.
     */
    private class ButtonViewHolder(
        root: android.view.View,
        private val button: android.view.View,
        private val action: () -> Unit
    ) : BaseBottomGroupViewHolder(root) {
        override fun bind(bottomGroupItem: BottomGroupItem) {
            // This is set on every bind because holders are recycled: a holder last bound to a
            // disabled item must be enabled again when it shows an enabled one.
            button.isEnabled = bottomGroupItem.isEnabled
            button.setOnClickListener { action() }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<BottomGroupItem>() {
            // Contents are compared with BottomGroupItem's equals, so any difference it detects
            // rebinds the row.
            override fun areItemsTheSame(oldItem: BottomGroupItem, newItem: BottomGroupItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: BottomGroupItem, newItem: BottomGroupItem) = oldItem == newItem
        }
    }
}
