package com.lorvirio.alarmmobile.android.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The list divider, left off under the last row.
 */
class ListDividerNoLineAtLastItemDecorator(context: Context) : ListDividerDecorator(context) {

    override fun hasDivider(position: Int, itemCount: Int): Boolean =
        position != RecyclerView.NO_POSITION && position < itemCount - 1
}
