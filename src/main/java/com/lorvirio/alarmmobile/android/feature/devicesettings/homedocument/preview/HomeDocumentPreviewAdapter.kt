/*
 * Shows the pages of a PDF at a URI as a RecyclerView list, with one row per page. The item count
 * is the pagesCount given to the constructor. Each bound row asks pdfToBitmap for the page at its
 * adapter position, rendered at pageWidth, and then sets the returned bitmap on its image view.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.preview

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.HomeDocumentPreviewPageBinding
import com.lorvirio.alarmmobile.android.util.pdfToBitmap

class HomeDocumentPreviewAdapter(
    private val pagesCount: Int,
    val uri: Uri,
    val pageWidth: Int
) : RecyclerView.Adapter<HomeDocumentPreviewAdapter.PdfPageViewHolder>() {

    inner class PdfPageViewHolder(
        val binding: HomeDocumentPreviewPageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            uri.pdfToBitmap(binding.root.context, position, pageWidth) { bitmap ->
                binding.pageView.setImageBitmap(bitmap)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PdfPageViewHolder {
        val binding = HomeDocumentPreviewPageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PdfPageViewHolder(binding)
    }

    /**
     * The count is not read from the file, and a value of 0 shows no rows.
     */
    override fun getItemCount(): Int = pagesCount

    override fun onBindViewHolder(
        holder: PdfPageViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }
}
