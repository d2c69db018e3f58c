/*
 * Shows an ActionSheetSingleTextModel as one text row in a RecyclerView. createViewHolder inflates
 * the item layout into a TextViewHolder, bindViewHolder passes the model to it, and the two
 * comparison methods let the list compare old and new models.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.ActionSheetSingleTextItemBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSingleTextModel

class ActionSheetSingleTextAdapterDelegate : AdapterDelegate<ActionSheetSingleTextModel, ActionSheetSingleTextAdapterDelegate.TextViewHolder>(ActionSheetSingleTextModel::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val itemBinding = ActionSheetSingleTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(itemBinding)
    }

    override fun bindViewHolder(model: ActionSheetSingleTextModel, viewHolder: TextViewHolder) {
        viewHolder.bind(model)
    }

    override fun areContentsTheSame(oldItem: ActionSheetSingleTextModel, newItem: ActionSheetSingleTextModel): Boolean {
        // Contents match only when the model's own equals says so.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ActionSheetSingleTextModel, newItem: ActionSheetSingleTextModel): Boolean {
        // Identity rests on name alone, so models with equal names count as the same row even if
        // other fields differ.
        return oldItem.name == newItem.name
    }

    inner class TextViewHolder(private val binding: ActionSheetSingleTextItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ActionSheetSingleTextModel) {
            binding.actionSheetText.setText(item.name)
        }
    }
}
