/*
 * Shows a photo setting's images as thumbnails, diffed with
 * DocumentPhotoUriFileDiffUtilItemCallback and drawn by PhotoSettingImageViewHolder. The click
 * listener is attached once per holder, and binding only fills in the picture.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lorvirio.alarmmobile.android.databinding.PhotoSettingImageLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFileDiffUtilItemCallback
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingImageViewHolder
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingItemCallback

/** The thumbnails below the image preview; a tap reports the thumbnail's position. */
class DocumentImagesPreviewListAdapter(
    private val callback: PhotoSettingItemCallback
) : ListAdapter<DocumentPhotoUriFile, PhotoSettingImageViewHolder>(DocumentPhotoUriFileDiffUtilItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoSettingImageViewHolder {
        val holder = PhotoSettingImageViewHolder(
            PhotoSettingImageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        // The position is read at tap time, so it stays right after items move. It can be
        // RecyclerView.NO_POSITION (-1) while a holder is leaving; callbacks such as
        // ThumbnailItemClickedDelegate check the range.
        holder.binding.root.setOnClickListener { callback.onItemClicked(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: PhotoSettingImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
