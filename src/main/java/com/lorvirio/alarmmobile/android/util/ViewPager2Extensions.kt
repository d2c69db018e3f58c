package com.lorvirio.alarmmobile.android.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Multiplies the touch slop of the pager's inner list by [factor], so a drag must travel further
 * before it turns the page; nested lists then keep their own scrolling. The list keeps its slop
 * when it can't be changed.
 */
fun ViewPager2.updateRecyclerViewTouchSlop(factor: Int) {
    val recyclerView = getChildAt(0) as? RecyclerView ?: return
    try {
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * factor)
    } catch (e: ReflectiveOperationException) {
        BaseLogger.e(e, "Could not update the pager's touch slop")
    }
}
