package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that fits as many columns as there is room for, each at least android:columnWidth wide
 * (one column when none is given).
 */
class AutofitGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val gridLayoutManager = GridLayoutManager(context, 1)
    private var columnWidth = 0

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.columnWidth))
            columnWidth = array.getDimensionPixelSize(0, 0)
            array.recycle()
        }
        layoutManager = gridLayoutManager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            // e.g. 1080 px across with 320 px columns gives 3 columns.
            gridLayoutManager.spanCount = maxOf(1, measuredWidth / columnWidth)
        }
    }
}
