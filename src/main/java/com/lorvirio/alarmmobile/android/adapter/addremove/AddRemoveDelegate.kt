package com.lorvirio.alarmmobile.android.adapter.addremove

import com.lorvirio.alarmmobile.android.adapter.addremove.model.AddRemoveModel
import com.lorvirio.alarmmobile.android.adapter.addremove.model.HeadingItemModel
import com.lorvirio.alarmmobile.android.adapter.addremove.model.TitleItemModel
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.view.MovableItemsDelegate

/**
 * Arranges an add/remove list: the title, the first heading with the shown (selected) items, then
 * the second heading with the hidden ones. Adding, removing and moving items keep that shape and
 * hand the new list to the adapter it is used by.
 */
class AddRemoveDelegate private constructor(
    private val title: TitleItemModel?,
    private val shownHeading: HeadingItemModel,
    private val hiddenHeading: HeadingItemModel
) : MovableItemsDelegate {

    /** Set by the adapter built with it (CompositeAdapter.Builder.useAddRemoveDelegate). */
    var adapter: CompositeAdapter? = null

    private val items = mutableListOf<Any>()

    /** The list as shown: title, headings and items. */
    val currentItems: List<Any>
        get() = items.toList()

    /**
     * Shows the given items, the selected ones under the first heading and the others under the
     * second, each in the given order.
     */
    fun updateHeadings(combinedList: List<Any>) {
        val models = combinedList.filterIsInstance<AddRemoveModel>()
        items.clear()
        title?.let { items.add(it) }
        items.add(shownHeading)
        items.addAll(models.filter { it.isSelected })
        items.add(hiddenHeading)
        items.addAll(models.filter { !it.isSelected })
        submit()
    }

    /**
     * Moves a shown item to the end of the shown ones and hidden, or a hidden one to the end of the
     * shown ones and shown.
     */
    fun addOrRemove(item: AddRemoveModel) {
        val index = items.indexOf(item)
        if (index < 0) {
            return
        }
        items.removeAt(index)
        val toggled = item.withSelected(!item.isSelected)
        if (toggled.isSelected) {
            items.add(items.indexOf(hiddenHeading), toggled)
        } else {
            items.add(items.indexOf(hiddenHeading) + 1, toggled)
        }
        submit()
    }

    /**
     * Whether the row at this position can be dragged (an item, not the title or a heading).
     */
    override fun isMovable(position: Int): Boolean = items.getOrNull(position) is AddRemoveModel

    /**
     * Moves the item at [fromPosition] to [toPosition], below the first heading; an item dragged
     * past the second heading becomes hidden, one dragged above it shown.
     */
    override fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        val firstItemPosition = items.indexOf(shownHeading) + 1
        if (!isMovable(fromPosition) || toPosition < firstItemPosition || toPosition >= items.size) {
            return false
        }
        val moved = items.removeAt(fromPosition) as AddRemoveModel
        items.add(toPosition, moved)
        val shown = toPosition < items.indexOf(hiddenHeading)
        items[toPosition] = if (moved.isSelected == shown) moved else moved.withSelected(shown)
        submit()
        return true
    }

    private fun submit() {
        adapter?.submitList(items.toList())
    }

    class Builder {
        private var title: TitleItemModel? = null
        private var headings: Pair<HeadingItemModel, HeadingItemModel>? = null

        fun setTitle(title: TitleItemModel): Builder = apply { this.title = title }

        /**
         * The heading of the shown items, then that of the hidden ones.
         */
        fun setHeadings(shownHeading: HeadingItemModel, hiddenHeading: HeadingItemModel): Builder =
            apply { headings = shownHeading to hiddenHeading }

        fun build(): AddRemoveDelegate {
            val (shown, hidden) = checkNotNull(headings) { "An add/remove list has two headings" }
            return AddRemoveDelegate(title, shown, hidden)
        }
    }
}
