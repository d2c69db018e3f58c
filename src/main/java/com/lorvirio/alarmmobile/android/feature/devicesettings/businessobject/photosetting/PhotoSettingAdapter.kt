/*
 * Shows DocumentPhotoUriFile items in a RecyclerView, with ListAdapter working out list changes
 * through the diff item callback. It inflates one image layout per holder and passes each item to
 * the holder's bind method.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PhotoSettingImageLayoutBinding

class PhotoSettingAdapter(private val callback: PhotoSettingItemCallback,
                          private val hasPermissionToClick: Boolean,
                          private val title: String): ListAdapter<DocumentPhotoUriFile, PhotoSettingImageViewHolder>(
    DocumentPhotoUriFileDiffUtilItemCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoSettingImageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PhotoSettingImageLayoutBinding.inflate(layoutInflater, parent, false)
        val viewHolder = PhotoSettingImageViewHolder(binding)
        // The label is set once per holder from title, so every item carries the same description.
        viewHolder.binding.root.contentDescription = parent.context.getString(R.string.accessibility_document_image_label, title)
        // The listener is attached once, at creation, and reads bindingAdapterPosition only when
        // tapped. It therefore reports the holder's current position after inserts or removals. It
        // can pass RecyclerView.NO_POSITION (-1) if the holder no longer has an item.
        viewHolder.binding.root.setOnClickListener {
            callback.onItemClicked(viewHolder.bindingAdapterPosition)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: PhotoSettingImageViewHolder, position: Int) {
        val photo = getItem(position)
        holder.bind(photo)
    }
}
