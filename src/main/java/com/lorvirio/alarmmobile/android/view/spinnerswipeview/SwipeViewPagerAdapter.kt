/*
 * Supplies the pages of a ViewPager whose page count and titles come from a SwipeAdapterDelegate.
 * Each page is inflated from a layout, shows the delegate's title for its position, passes taps on
 * to the delegate and is tagged with its position. getMeasuredWidth uses that tag to find the
 * current page and read its title width. When msaManager allows system groups, every page is
 * reported as changed, so the ViewPager rebuilds its pages on notifyDataSetChanged.
 */
package com.lorvirio.alarmmobile.android.view.spinnerswipeview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class SwipeViewPagerAdapter(private val viewPager: ViewPager, private val delegate: SwipeAdapterDelegate, var selectedItem: Int = 0) : PagerAdapter() {

    /**
     * Holds the last non-zero title width that getMeasuredWidth has seen, and stays 0 until a
     * title has been measured.
     */
    private var width: Int = 0
    private val msaManager: MultiSystemAccessManager = MultiSystemAccessManager()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page is its own key, because instantiateItem returns the inflated layout itself.
        return view == obj
    }

    override fun getCount(): Int {
        return delegate.itemsCount
    }

    override fun getItemPosition(any: Any): Int {

        return if (msaManager.canShowSystemGroups()) {
            // POSITION_NONE makes ViewPager destroy and re-create every page after
            // notifyDataSetChanged, so titles are read again. The default result keeps existing
            // pages as they are.
            POSITION_NONE
        } else {
            super.getItemPosition(any)
        }
    }

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        // The layout is not attached here because addView below attaches it to the container.
        val layout = LayoutInflater.from(container.context)
            .inflate(R.layout.view_pager_swipe_item, container, false) as ConstraintLayout

        val pageTextView: AlarmTextView = layout.findViewById(R.id.page_text_view)

        pageTextView.text = delegate.getItemTitle(i)

        layout.setOnClickListener {
            delegate.onItemClick()
        }

        // The position tag is what getMeasuredWidth looks up with findViewWithTag(currentItem).
        layout.tag = i
        container.addView(layout)

        return layout
    }

    fun setSelectedItemPosition(selectedItem: Int) {
        this.selectedItem = selectedItem
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     *  Returns the measured width of the current page's title, keeping the last non-zero width
     *  while the title isn't measured yet.
     */
    fun getMeasuredWidth(): Int {
        val layout: ConstraintLayout? = viewPager.findViewWithTag(viewPager.currentItem)
        if (layout != null) {
            val pageTextView: AlarmTextView = layout.findViewById(R.id.page_text_view)
            if (pageTextView.measuredWidth > 0) {
                width = pageTextView.measuredWidth
            }
        }
        return width
    }
}
