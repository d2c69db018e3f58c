/*
 * Fills one recycled list cell with a preview of a document file, chosen by the file's MIME type.
 * PDFs are rendered to a bitmap and text types show a no-preview view. Anything else, including an
 * unknown type, is loaded into the image view by Glide.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting

import android.graphics.Bitmap

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.PhotoSettingImageLayoutBinding
import com.lorvirio.alarmmobile.android.util.getMimeType
import com.lorvirio.alarmmobile.android.util.pdfToBitmap
import com.bumptech.glide.Glide

class PhotoSettingImageViewHolder(val binding: PhotoSettingImageLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(photo: DocumentPhotoUriFile) {
        // Visibility is reset on every bind; otherwise a holder reused from a text item would keep
        // its image hidden.
        binding.photoSettingImage.isVisible = true
        binding.photoSettingNoPreview.isVisible = false
        val mimeType = photo.fileUri.getMimeType(binding.root.context)
        mimeType?.let {
            when {
                // Types are matched by substring, so application/pdf takes this branch. pdf is
                // tested before text, so a type containing both is treated as a PDF.
                it.contains("pdf") -> {
                    // The bitmap arrives through the callback, which puts it into this holder's
                    // image view.
                    photo.fileUri.pdfToBitmap(binding.root.context, 0, null) { pdfImage: Bitmap ->
                        binding.photoSettingImage.setImageBitmap(pdfImage)
                    }
                }
                // Types such as text/plain or text/csv land here and get no preview.
                it.contains("text") -> {
                    binding.photoSettingImage.isVisible = false
                    binding.photoSettingNoPreview.isVisible = true
                }
                else -> {
                    Glide.with(binding.root.context)
                        .load(photo.fileUri)
                        .into(binding.photoSettingImage)
                }
            }
        } ?: Glide.with(binding.root.context) // unknown MIME type: try loading it as an image
            .load(photo.fileUri)
            .into(binding.photoSettingImage)
    }
}
