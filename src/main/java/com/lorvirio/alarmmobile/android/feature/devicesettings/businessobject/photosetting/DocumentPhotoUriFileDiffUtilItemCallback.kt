package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

import androidx.recyclerview.widget.DiffUtil

/** Two document photos are the same photo when they have the same id and uri. */
class DocumentPhotoUriFileDiffUtilItemCallback : DiffUtil.ItemCallback<DocumentPhotoUriFile>() {
    override fun areItemsTheSame(oldItem: DocumentPhotoUriFile, newItem: DocumentPhotoUriFile) =
        oldItem.documentImageId == newItem.documentImageId && oldItem.fileUri == newItem.fileUri

    override fun areContentsTheSame(oldItem: DocumentPhotoUriFile, newItem: DocumentPhotoUriFile) =
        areItemsTheSame(oldItem, newItem)
}
