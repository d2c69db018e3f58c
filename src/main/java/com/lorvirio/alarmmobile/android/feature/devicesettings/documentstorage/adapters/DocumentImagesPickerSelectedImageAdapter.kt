/*
 * Lists the images chosen so far, diffed by uri through DocumentStorageImageFileDiff, and reuses
 * the gallery item layout. Each bound item loads its picture by uri with Glide and always shows
 * the selection mark. A tap hands that item to the listener. The list changes only when a new one
 * is submitted to this adapter.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DocumentImagesPickerLocalImageItemBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.SelectedImagesClickListener
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.bumptech.glide.Glide

/** The images chosen so far in the document image picker; a tap takes one out of the choice. */
class DocumentImagesPickerSelectedImageAdapter(
    private val listener: SelectedImagesClickListener
) : ListAdapter<DocumentStorageImageFile, DocumentImagesPickerSelectedImageAdapter.SelectedImageViewHolder>(DocumentStorageImageFileDiff) {

    /**
     * Keeps only the binding; all per-item work happens in onBindViewHolder.
     */
    class SelectedImageViewHolder(val binding: DocumentImagesPickerLocalImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectedImageViewHolder(
        DocumentImagesPickerLocalImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: SelectedImageViewHolder, position: Int) {
        val image = getItem(position)
        with(holder.binding) {
            Glide.with(root.context).load(image.uri).into(documentImagesPickerImageView)
            // Set on every bind because every item here is chosen, and a recycled holder must not
            // keep a hidden mark.
            selectedPositionIcon.visibility = View.VISIBLE
            root.contentDescription = root.context.getString(R.string.accessibility_document_image_picker_deselect)
            // The listener is replaced on each bind and captures the image of this bind, so a
            // recycled holder reports the image it now shows.
            documentImagesPickerImageView.setOnClickListener { listener.onSelectedImageClicked(image) }
        }
    }
}
