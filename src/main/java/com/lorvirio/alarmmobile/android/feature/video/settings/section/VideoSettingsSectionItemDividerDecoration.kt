/*
 * Draws a divider drawable below list rows, on top of the already drawn children. It draws one
 * only for rows of a VideoSettingsSectionAdapter whose item asks for it, and never after the last
 * row of a section.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class VideoSettingsSectionItemDividerDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A null drawable turns off all divider drawing.
        if (divider == null) {
            return
        }

        // Only children currently attached to the RecyclerView are visited.
        for (childIndex in 0 until parent.childCount) {
            val view = parent.getChildAt(childIndex)

            if (shouldAddDivider(view, parent)) {
                addDivider(view, c, parent, divider)
            }
        }
    }

    private fun shouldAddDivider(view: View, parent: RecyclerView): Boolean {
        val viewHolder = parent.findContainingViewHolder(view)
        // Views with no view holder, or rows bound by any other adapter, get no divider.
        val adapter = viewHolder?.bindingAdapter as? VideoSettingsSectionAdapter ?: return false
        val position = viewHolder.bindingAdapterPosition
        // With no matching section, the end index falls back to NO_POSITION. The position check
        // below already excludes that value, so only addDivider decides.
        val itemEndIdx = adapter.findSectionForItemPosition(position)?.endIdx ?: RecyclerView.NO_POSITION

        // The && order keeps getSectionItem from being called with NO_POSITION, which
        // bindingAdapterPosition returns while an update is pending.
        return position != RecyclerView.NO_POSITION && position != itemEndIdx && adapter.getSectionItem(position).addDivider
    }

    private fun addDivider(view: View, canvas: Canvas, parent: RecyclerView, drawable: Drawable) {
        val bounds = Rect().also { parent.getDecoratedBoundsWithMargins(view, it) }
        val padding = Rect().also { drawable.getPadding(it) }
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Horizontally the divider spans the decorated bounds, inset by the parent's padding and
        // the drawable's padding. Vertically it starts below the view's bottom margin and is
        // intrinsicHeight tall.
        val horizontalLeft = bounds.left + parent.paddingStart + padding.left
        val horizontalTop = view.bottom + layoutParams.bottomMargin
        val horizontalRight = bounds.right - parent.paddingEnd - padding.right
        val horizontalBottom = horizontalTop + drawable.intrinsicHeight

        with(drawable) {
            setBounds(horizontalLeft, horizontalTop, horizontalRight, horizontalBottom)
            draw(canvas)
        }
    }
}
