package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.model.BottomGroupItem

/** A row below a document's settings: a line of text or one of the document's action buttons. */
abstract class BaseBottomGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(bottomGroupItem: BottomGroupItem)
}
