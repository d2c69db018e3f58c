package com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one image (one page) of an image pager.
 */
open class ImageRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
