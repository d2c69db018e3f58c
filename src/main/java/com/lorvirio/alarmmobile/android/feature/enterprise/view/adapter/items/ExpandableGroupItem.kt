package com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items

import android.view.View
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.ExpandableViewHolder

/**
 * The header of a group in the system group menu (a subgroup's header sits inside its parent
 * group): its name, whether it holds the selected entry, and its rows (summary or overview,
 * subgroups, systems), shown while it is expanded. A tap on the header opens or closes it.
 */
open class ExpandableGroupItem(
    val id: Int,
    private val name: String?,
    val isGroupSelected: Boolean
) : AbstractExpandableItem<ExpandableGroupItem.ViewHolder, IFlexible<*>>(),
    IHeader<ExpandableGroupItem.ViewHolder>, IFilterable<String> {

    init {
        // The rows are shown under the header; the header's own tap expands or collapses them.
        isSelectable = false
    }

    /** The text the header shows: the group's name. */
    open fun headerText(view: View): String = name.orEmpty()

    override fun getLayoutRes(): Int = R.layout.system_group_menu_header_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.name.text = headerText(holder.itemView)
        holder.name.setTypeface(null, if (isGroupSelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        holder.indicator.text = if (isExpanded) "\u2212" else "+"
    }

    override fun filter(constraint: String?): Boolean =
        constraint.isNullOrEmpty() || name.orEmpty().contains(constraint, ignoreCase = true)

    override fun equals(other: Any?): Boolean =
        other != null && other::class == this::class && (other as ExpandableGroupItem).id == id

    override fun hashCode(): Int = 31 * this::class.hashCode() + id

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, true) {
        val name: TextView = view.findViewById(R.id.system_group_menu_header_name)
        val indicator: TextView = view.findViewById(R.id.system_group_menu_header_indicator)
    }
}
