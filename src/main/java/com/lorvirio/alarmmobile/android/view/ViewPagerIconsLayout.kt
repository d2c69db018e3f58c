/*
 * Rebuilds a row of round dots on each init call, then keeps it in step with one pager, a
 * ViewPager2 or a classic ViewPager, through a page-change callback that refills the dots via
 * select. Each overload first detaches the callback it registered before, so re-initialising
 * doesn't leave an older pager driving the dots; the two overloads keep separate fields.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots under a pager, one per page, the current one filled.
 */
class ViewPagerIconsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var callback: ViewPager2.OnPageChangeCallback? = null
    private var pager: ViewPager2? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var classicPager: ViewPager? = null

    /**
     * Shows [pageCount] dots with [selectedPage] filled, following [viewPager] from then on. With
     * [showSinglePage] false a single page shows no dot.
     */
    fun init(viewPager: ViewPager2, pageCount: Int, selectedPage: Int, showSinglePage: Boolean) {
        callback?.let { pager?.unregisterOnPageChangeCallback(it) }
        removeAllViews()
        // Only this overload can show a lone dot: pageCount 1 shows it only with showSinglePage,
        // and pageCount 0 stays gone unless showSinglePage is set.
        visibility = if (pageCount > 1 || showSinglePage) View.VISIBLE else View.GONE
        // 8 dp dots with half that as margin on every side; at density 3 a dot is 24 px and
        // neighbours sit 24 px apart.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(pageCount) {
            addView(ImageView(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, size / 2, size / 2, size / 2) }
            })
        }
        // A selectedPage outside 0 until pageCount fills no dot.
        select(selectedPage)
        pager = viewPager
        callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        }.also { viewPager.registerOnPageChangeCallback(it) }
    }

    /**
     * The same for a classic [ViewPager]: [pageCount] dots with [selectedPage] filled, following
     * [viewPager]; a single page shows no dot.
     */
    fun init(viewPager: ViewPager, pageCount: Int, selectedPage: Int) {
        listener?.let { classicPager?.removeOnPageChangeListener(it) }
        removeAllViews()
        visibility = if (pageCount > 1) View.VISIBLE else View.GONE
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(pageCount) {
            addView(ImageView(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, size / 2, size / 2, size / 2) }
            })
        }
        select(selectedPage)
        classicPager = viewPager
        listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        }.also { viewPager.addOnPageChangeListener(it) }
    }

    private fun select(position: Int) {
        // Replaces every dot's drawable, so exactly the dot at position is filled, or none when
        // position is out of range.
        for (index in 0 until childCount) {
            (getChildAt(index) as ImageView).setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (index == position) DOT_SELECTED else DOT_UNSELECTED)
            })
        }
    }

    private companion object {
        /**
         * As Kotlin literals these values exceed Int's range, hence toInt.
         */
        const val DOT_SELECTED = 0xFF424242.toInt()
        const val DOT_UNSELECTED = 0xFFBDBDBD.toInt()
    }
}
