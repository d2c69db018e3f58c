package com.lorvirio.alarmmobile.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.CheckboxListItemBinding

/**
 * A list of check boxes, one per item. A tap on a box is passed to [onItemChecked]; the owner
 * changes the item's checked state and tells the adapter which item changed.
 */
class CheckBoxRecyclerViewAdapter<T : CheckBoxRecyclerViewAdapter.CheckBoxItem>(
    private val onItemChecked: (T) -> Unit
) : RecyclerView.Adapter<CheckBoxRecyclerViewAdapter.CheckBoxViewHolder>() {

    /**
     * An item of the list: its text and whether its box is checked.
     */
    interface CheckBoxItem {
        var checked: Boolean

        fun getPrimaryText(): String
    }

    /**
     * Setting the items redraws the whole list.
     */
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class CheckBoxViewHolder(val binding: CheckboxListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxViewHolder =
        CheckBoxViewHolder(CheckboxListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CheckBoxViewHolder, position: Int) {
        val item = items[position]
        holder.binding.checkbox.apply {
            text = item.getPrimaryText()
            // The state is set before the listener, so binding a recycled row reports no tap.
            setOnClickListener(null)
            isChecked = item.checked
            setOnClickListener { onItemChecked(item) }
        }
    }

    override fun getItemCount(): Int = items.size
}
