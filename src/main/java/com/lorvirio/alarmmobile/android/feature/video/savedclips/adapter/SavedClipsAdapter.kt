/*
 * Saved clips appear as a RecyclerView list that mixes date header rows with clip rows, picking a
 * layout for each item type and letting ListAdapter compute updates through DiffUtilSavedClip.
 * Clip rows get their click and checkbox listeners once, when the holder is created. Those
 * listeners look up the row's current item by adapter position at click time and pass it to
 * SavedClipListener, so a recycled holder never needs new listeners. The customer id and URL
 * builder are handed to each clip view holder for binding.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoSavedClipDateItemBinding
import com.lorvirio.alarmmobile.android.databinding.VideoSavedClipItemMvpBinding
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem.SavedClipDateItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem.SavedClipVideoItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.viewholder.BaseSavedClipViewHolder
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilder

class SavedClipsAdapter(
    private val listener: SavedClipListener,
    private val selectedCustomerId: Int,
    private val urlBuilder: UrlBuilder
) : ListAdapter<BaseSavedClipItem, BaseSavedClipViewHolder>(DiffUtilSavedClip()) {

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can switch on them; any item
     * that is not a date item is drawn as a clip row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SavedClipDateItem -> R.layout.video_saved_clip_date_item
            else -> R.layout.video_saved_clip_item_mvp
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSavedClipViewHolder {
        return when (viewType) {
            R.layout.video_saved_clip_date_item -> {
                val binding = VideoSavedClipDateItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BaseSavedClipViewHolder.DateViewHolder(binding)
            }
            R.layout.video_saved_clip_item_mvp -> {
                val binding = VideoSavedClipItemMvpBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Listeners are installed once per created holder rather than on every bind.
                BaseSavedClipViewHolder.SavedClipViewHolder(
                    binding,
                    selectedCustomerId,
                    listener,
                    urlBuilder
                ).apply { setUpListeners(this) }
            }
            else -> throw IllegalArgumentException("Invalid ViewType Provided")
        }
    }

    private fun setUpListeners(holder: BaseSavedClipViewHolder.SavedClipViewHolder) {
        holder.itemView.setOnClickListener {
            getCurrentSavedClipItem(holder)?.let {
                listener.onItemClicked(it)
            }
        }

        // The listener receives the state the checkbox is about to take, and only then is the box
        // toggled: an unchecked box reports true to the listener and then becomes checked.
        holder.binding.checkboxHolder.setOnClickListener {
            getCurrentSavedClipItem(holder)?.let {
                val checkbox = holder.binding.videoSavedClipCheckbox
                listener.onCheckBoxClicked(it, !checkbox.isChecked)
                checkbox.isChecked = !checkbox.isChecked
            }
        }
    }

    private fun getCurrentSavedClipItem(
        holder: BaseSavedClipViewHolder.SavedClipViewHolder
    ): SavedClipVideoItem? {
        // While the holder has no adapter position, for example during removal, clicks are
        // dropped. The cast relies on this method being reached only from clip holders, since
        // listeners are set only on SavedClipViewHolder.
        return when (holder.bindingAdapterPosition) {
            RecyclerView.NO_POSITION -> null
            else -> getItem(holder.bindingAdapterPosition) as SavedClipVideoItem
        }
    }

    override fun onBindViewHolder(holder: BaseSavedClipViewHolder, position: Int) {
        // Holder and item types agree because both are derived from getItemViewType for the same
        // position.
        when (holder) {
            is BaseSavedClipViewHolder.DateViewHolder -> {
                holder.bind(getItem(position) as SavedClipDateItem)
            }
            is BaseSavedClipViewHolder.SavedClipViewHolder -> {
                holder.bind(getItem(position) as SavedClipVideoItem)
            }
        }
    }

    class DiffUtilSavedClip : DiffUtil.ItemCallback<BaseSavedClipItem>() {
        override fun areItemsTheSame(oldItem: BaseSavedClipItem, newItem: BaseSavedClipItem): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: BaseSavedClipItem, newItem: BaseSavedClipItem): Boolean {
            // Any pair that is not two clip items counts as unchanged, so a date row is rebound
            // only when its id changes.
            return if (oldItem is SavedClipVideoItem && newItem is SavedClipVideoItem) {
                (
                        oldItem.selected == newItem.selected &&
                                oldItem.hasPlaceholder == newItem.hasPlaceholder &&
                                oldItem.shouldShowImage == newItem.shouldShowImage &&
                                oldItem.cameraName == newItem.cameraName &&
                                oldItem.time == newItem.time &&
                                areImagesTheSame(oldItem, newItem)
                        )
            } else {
                true
            }
        }

        private fun areImagesTheSame(
            oldItem: SavedClipVideoItem,
            newItem: SavedClipVideoItem
        ): Boolean {
            // Which thumbnail field is compared depends on the old item's isNestSavedClip flag:
            // the bitmap thumbnails when it is set, the thumbnail URL otherwise.
            return if (oldItem.isNestSavedClip) {
                oldItem.bitmapThumbnails == newItem.bitmapThumbnails
            } else {
                oldItem.thumbnailUrl == newItem.thumbnailUrl
            }
        }
    }

    /**
     * onCheckBoxClicked receives the new checked state, not the current one.
     */
    interface SavedClipListener {
        fun onCheckBoxClicked(item: SavedClipVideoItem, checked: Boolean)
        fun onItemClicked(item: SavedClipVideoItem)
        fun generateThumbnailUrlForNestSavedClip(item: SavedClipVideoItem, position: Int)
    }
}
