/*
 * Plugs into a composite adapter as the delegate for CardTile items. It inflates the tile layout,
 * binds each tile's icon and title, and supplies the diff checks that decide which rows are kept
 * or redrawn when the list changes.
 */
package com.lorvirio.alarmmobile.android.feature.devicescard.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.CardTileItemBinding
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * Renders a [CardTile]; tapping it hands the tile's screen to [onTileClicked].
 */
class CardTileAdapterDelegate(
    private val onTileClicked: (AlarmFragment) -> Unit
) : AdapterDelegate<CardTile, CardTileAdapterDelegate.CardTileViewHolder>(CardTile::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CardTileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardTileViewHolder(binding)
    }

    override fun bindViewHolder(model: CardTile, viewHolder: CardTileViewHolder) {
        viewHolder.bind(model)
    }

    /**
     * A row's identity is its title string resource alone, so two tiles with the same title count
     * as the same row.
     */
    override fun areItemsTheSame(oldItem: CardTile, newItem: CardTile): Boolean =
        oldItem.title == newItem.title

    /**
     * Rows redraw only when the icon or the index changes; the tile's screen is not compared.
     */
    override fun areContentsTheSame(oldItem: CardTile, newItem: CardTile): Boolean =
        oldItem.icon == newItem.icon && oldItem.index == newItem.index

    inner class CardTileViewHolder(private val binding: CardTileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(tile: CardTile) {
            binding.cardTileIcon.setImageResource(tile.icon)
            binding.cardTileTitle.setText(tile.title)
            // The listener captures this tile's fragment, so each bind replaces it with the
            // fragment of the tile just bound.
            binding.root.setOnClickListener { onTileClicked(tile.fragment) }
        }
    }
}
