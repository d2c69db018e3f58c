/*
 * Supplies the shared row of the system group menu to the FlexibleAdapter. The adapter takes the
 * layout, builds a ViewHolder that looks up the icon and title views once, and then binds each
 * row: the text, the bold style and activated state from isHighlighted, and the drawable from
 * MenuIcon. Rows are equal only when they share both their concrete class and their id, so a
 * UnitItem and an OtherUnitItem with the same id stay distinct.
 */
package com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.enterprise.view.MenuIcon
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A row of the system group menu under a group header: its id (a group's or a system's), its text,
 * whether it is the selected entry (highlighted) and its icon. The menu's search keeps the rows
 * whose text holds the search text.
 */
abstract class AbstractItem(
    val id: Int,
    val title: String,
    val isHighlighted: Boolean,
    private val icon: MenuIcon,
    header: ExpandableGroupItem
) : AbstractSectionableItem<AbstractItem.ViewHolder, ExpandableGroupItem>(header), IFilterable<String> {

    override fun getLayoutRes(): Int = R.layout.system_group_menu_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.title.text = title
        holder.title.setTypeface(null, if (isHighlighted) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        holder.itemView.isActivated = isHighlighted
        holder.icon.setImageResource(iconResource(icon))
    }

    /**
     * A null or empty search keeps every row. Otherwise case is ignored, so "north" matches the
     * title "North Campus".
     */
    override fun filter(constraint: String?): Boolean =
        constraint.isNullOrEmpty() || title.contains(constraint, ignoreCase = true)

    override fun equals(other: Any?): Boolean =
        other != null && other::class == this::class && (other as AbstractItem).id == id

    /**
     * Built from the same class and id that equals uses, so a change of title or highlight keeps
     * the hash.
     */
    override fun hashCode(): Int = 31 * this::class.hashCode() + id

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val icon: ImageView = view.findViewById(R.id.system_group_menu_item_icon)
        val title: TextView = view.findViewById(R.id.system_group_menu_item_title)
    }

    companion object {
        /**
         * The when covers every MenuIcon, so adding an icon constant fails compilation until it
         * gets a drawable here.
         */
        fun iconResource(icon: MenuIcon): Int = when (icon) {
            MenuIcon.COMMERCIAL_UNIT_ICON -> R.drawable.icn_location
            MenuIcon.RESIDENTIAL_UNIT_ICON -> R.drawable.icn_home
            MenuIcon.COMMERCIAL_GROUP_ICON -> R.drawable.icn_enterprise_group
            MenuIcon.RESIDENTIAL_GROUP_ICON -> R.drawable.icn_group
        }
    }
}
