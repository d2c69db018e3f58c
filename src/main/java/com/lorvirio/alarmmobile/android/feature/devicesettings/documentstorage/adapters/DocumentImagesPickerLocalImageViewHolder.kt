/*
 * Binds one local picker image to a RecyclerView row: Glide loads the file's uri, a tap reports
 * the file to LocalImagesClickListener, and the selection icon and accessibility text follow
 * isSelected.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DocumentImagesPickerLocalImageItemBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.LocalImagesClickListener
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile
import com.bumptech.glide.Glide

class DocumentImagesPickerLocalImageViewHolder(private val binding: DocumentImagesPickerLocalImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        documentStorageImageFile: DocumentStorageImageFile,
        listener: LocalImagesClickListener
    ) {
        with(binding) {
            Glide.with(root.context)
                .load(documentStorageImageFile.uri)
                .into(documentImagesPickerImageView)

            // The listener receives the file object captured at bind time, so a later bind
            // replaces it with the new item.
            documentImagesPickerImageView.setOnClickListener {
                listener.onLocalImageClicked(documentStorageImageFile)
            }

            bindSelectedItemPosition(documentStorageImageFile)  // bind selected image position
        }
    }

    /**
     * Can be called on its own to refresh only the selection state, without reloading the image.
     */
    fun bindSelectedItemPosition(documentStorageImageFile: DocumentStorageImageFile) {
        with(binding) {
            // Both branches set visibility and description, so a recycled holder never keeps the
            // previous item's state; GONE also removes the icon from layout.
            if (documentStorageImageFile.isSelected) {
                selectedPositionIcon.visibility = View.VISIBLE
                root.contentDescription = root.context.getString(R.string.accessibility_document_image_picker_deselect)
            } else {
                selectedPositionIcon.visibility = View.GONE
                root.contentDescription = root.context.getString(R.string.accessibility_document_image_picker_select)
            }
        }
    }
}
