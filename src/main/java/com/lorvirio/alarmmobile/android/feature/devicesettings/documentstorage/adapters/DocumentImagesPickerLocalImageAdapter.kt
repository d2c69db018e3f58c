package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lorvirio.alarmmobile.android.databinding.DocumentImagesPickerLocalImageItemBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.listener.LocalImagesClickListener
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.DocumentStorageImageFile

/** The device's gallery images in the document image picker; chosen ones carry a mark. */
class DocumentImagesPickerLocalImageAdapter(
    private val listener: LocalImagesClickListener
) : ListAdapter<DocumentStorageImageFile, DocumentImagesPickerLocalImageViewHolder>(DocumentStorageImageFileDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DocumentImagesPickerLocalImageViewHolder(
        DocumentImagesPickerLocalImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: DocumentImagesPickerLocalImageViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }
}

/** Images are the same when they have the same uri; their contents differ when the selection changed. */
object DocumentStorageImageFileDiff : DiffUtil.ItemCallback<DocumentStorageImageFile>() {
    override fun areItemsTheSame(oldItem: DocumentStorageImageFile, newItem: DocumentStorageImageFile) = oldItem.uri == newItem.uri
    override fun areContentsTheSame(oldItem: DocumentStorageImageFile, newItem: DocumentStorageImageFile) = oldItem == newItem
}
