package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow

/**
 * A table that lays the views it is given out in rows of a fixed number of columns, the last row
 * holding the rest.
 */
class CustomArrangeTableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TableLayout(context, attrs) {

    fun addViews(views: List<View>, columns: Int) {
        val perRow = columns.coerceAtLeast(1)
        views.chunked(perRow).forEach { rowViews ->
            val row = TableRow(context)
            rowViews.forEach { view ->
                row.addView(view, TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(row)
        }
        isStretchAllColumns = true
    }
}
