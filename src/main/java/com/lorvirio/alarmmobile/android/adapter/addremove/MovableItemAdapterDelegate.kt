/*
 * Presents the reorderable MovableItemModel rows of an add/remove list. Each view holder is built
 * once with the add/remove callback, the two action description string resources and the
 * drag-start listener. Binding then only passes the model to MovableItemViewHolder.bind. The
 * adapter's differ treats two rows as one entry when they wrap equal items.
 */
package com.lorvirio.alarmmobile.android.adapter.addremove

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.addremove.model.AddRemoveModel
import com.lorvirio.alarmmobile.android.adapter.addremove.model.MovableItemModel
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.MovableListItemBinding
import com.lorvirio.alarmmobile.android.view.holder.MovableItemViewHolder

/**
 * Shows the rows of an add/remove list that can be reordered: tapping a row's add/remove button
 * calls [onAddRemoveItem], touching its handle [onStartDrag].
 */
class MovableItemAdapterDelegate(
    @StringRes private val addItemActionDescriptionRes: Int,
    @StringRes private val removeItemActionDescriptionRes: Int,
    private val onAddRemoveItem: (AddRemoveModel) -> Unit,
    private val onStartDrag: (RecyclerView.ViewHolder) -> Unit
) : AdapterDelegate<MovableItemModel<*>, MovableItemViewHolder>(MovableItemModel::class.java) {

    /**
     * The callbacks are fixed when the holder is created, not on each bind, so a holder recycled
     * for another row keeps working without being wired again.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MovableItemViewHolder(
            MovableListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onAddRemoveItem,
            addItemActionDescriptionRes,
            removeItemActionDescriptionRes
        ).apply { setOnStartDragListener(onStartDrag) }

    override fun bindViewHolder(model: MovableItemModel<*>, viewHolder: MovableItemViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * Only item is compared, so a row whose isSelected, title or icon changed stays the same
     * entry. For example, MovableItemModel(X, …, true) and MovableItemModel(X, …, false) match
     * here. The default areContentsTheSame then finds them unequal, so the row is rebound in place
     * rather than removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: MovableItemModel<*>, newItem: MovableItemModel<*>): Boolean =
        oldItem.item == newItem.item
}
