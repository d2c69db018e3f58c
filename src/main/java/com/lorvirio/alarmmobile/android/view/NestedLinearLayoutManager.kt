/*
 * A LinearLayoutManager that reserves extra layout space in proportion to the item count.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.util.ScreenUtils

class NestedLinearLayoutManager(
        context: Context?,
        private val minRowHeight: Float = 60F
) : LinearLayoutManager(context) {

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Example: 10 items at the default 60 dp give 10 × dpToPixels(60) pixels of extra space.
        return state.itemCount * ScreenUtils.dpToPixels(minRowHeight)
    }

    companion object
}
