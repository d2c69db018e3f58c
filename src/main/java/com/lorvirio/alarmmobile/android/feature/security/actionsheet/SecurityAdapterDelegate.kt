/*
 * Shows SecurityModel rows as checkable toggles in a composite RecyclerView adapter.
 * createViewHolder inflates the item binding, and bindViewHolder passes the model to the holder.
 * The two comparison methods decide which rows are the same item and which need rebinding.
 */
package com.lorvirio.alarmmobile.android.feature.security.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.SecurityActionSheetItemBinding

class SecurityAdapterDelegate : AdapterDelegate<SecurityModel, SecurityAdapterDelegate.SecurityViewHolder>(SecurityModel::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SecurityActionSheetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SecurityViewHolder(binding)
    }

    override fun bindViewHolder(model: SecurityModel, viewHolder: SecurityViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * Rows are matched by name alone, so two models with the same name count as one item.
     */
    override fun areItemsTheSame(oldItem: SecurityModel, newItem: SecurityModel): Boolean {
        return oldItem.name == newItem.name
    }

    /**
     * Data class equality also compares the listener, so a model with a new listener instance
     * counts as changed even when its name and state are the same.
     */
    override fun areContentsTheSame(oldItem: SecurityModel, newItem: SecurityModel): Boolean {
        return oldItem == newItem
    }

    inner class SecurityViewHolder(private val binding: SecurityActionSheetItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SecurityModel) {
            with(binding.toggle) {
                text = item.name

                // The listener is cleared before isChecked is set, so a recycled row never calls
                // the previous item's listener. The new one is attached after the state is set.
                setOnCheckedChangeListener(null)

                isChecked = item.isChecked
                setOnCheckedChangeListener(item.listener)
            }
        }
    }
}
