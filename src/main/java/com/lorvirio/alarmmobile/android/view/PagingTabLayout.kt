package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.google.android.material.tabs.TabLayout

/**
 * Every tab gets the width of the widest title, so tabs look evenly spaced without fill gravity.
 * Selection is shown through alpha.
 */
class PagingTabLayout(context: Context, attributeSet: AttributeSet) : TabLayout(context, attributeSet), TabLayout.OnTabSelectedListener, AlarmRTLViewPager.OnMeasureListener {

    private var lastMeasuredWidth = 0
    private var viewPager: ViewPager? = null

    override fun onTabReselected(tab: Tab?) {
    }

    override fun onTabUnselected(tab: Tab?) {
        updateTab(tab, false)
    }

    override fun onTabSelected(tab: Tab?) {
        updateTab(tab, true)
    }

    fun setupWithViewPager(viewPager: AlarmRTLViewPager?) {
        // The indicator is hidden because updateTab shows the selection by alpha.
        setSelectedTabIndicatorColor(Color.TRANSPARENT)
        super.setupWithViewPager(viewPager)
        this.viewPager = viewPager
        // The pager reports its own measure back here, so the tabs follow the pager's width.
        viewPager?.setMeasureListener(this)
    }

    //Will update tab text and layout only if the width has been changed
    private fun configureTabs(pager: ViewPager) {
        pager.adapter?.let {
            val measuredWidth = pager.measuredWidth
            //Return here if there was no width change or the ViewPager isn't ready yet
            if(measuredWidth == lastMeasuredWidth || measuredWidth == 0) return
            lastMeasuredWidth = measuredWidth
            // Used only for its paint to measure titles. This matches the tabs only if they use
            // the same text style.
            val textView = AlarmTextView(context)
            var textWidth = -1
            //Measure the width needed for the tab with the most text
            for(i in 0 until it.count) {
                // A null title becomes the text "null" here and is measured as such.
                val width = getTextWidth(textView, it.getPageTitle(i).toString())
                if(width > textWidth) textWidth = width
            }
            //Assign each tab's view
            for(i in 0 until it.count) {
                val customView: View = if(getTabAt(i)?.customView == null) {
                    LayoutInflater.from(context).inflate(R.layout.paging_tab_textview, this, false).apply {
                        getTabAt(i)?.customView = this
                    }
                } else {
                    getTabAt(i)?.customView!!
                }
                //Update each tab layout's params with the pager text width so that we can "space evenly" even without using gravity fill on TabMode
                (customView as AlarmTextView).let { textview ->
                    textview.text = it.getPageTitle(i)
                    val parent = (textview.parent as ViewGroup).apply { setPadding(0, 0, 0, 0) }
                    // Example: width 1080 and widest text 200 give each text 440 wide and outer
                    // margins of 320.
                    val width = (measuredWidth - textWidth * 3) / 2 + textWidth
                    val margins = (measuredWidth - width) / 2
                    val parentParams = parent.layoutParams as LinearLayout.LayoutParams
                    textview.layoutParams = LinearLayout.LayoutParams(width, ScreenUtils.dpToPixels(48F), 1F)
                    // Only the first tab gets a start margin and the last an end margin. With a
                    // single tab, only the start margin is set.
                    if(i == 0) parentParams.setMargins(margins, 0, 0, 0)
                    else if(i == it.count - 1) parentParams.setMargins(0, 0, margins, 0)
                }
            }
            //Add this listener to handle the alpha of the selected tab
            addOnTabSelectedListener(this)
            //Make sure to set the selected tab correctly
            updateTab(getTabAt(selectedTabPosition), true)
        }
    }

    //ViewPager measurement = TabLayout measurement
    override fun onViewPagerMeasured(pMeasuredWidth: Int, pMeasuredHeight: Int) {
        measure(pMeasuredWidth, pMeasuredHeight)
        viewPager?.let {
            configureTabs(it)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewPager?.let {
            configureTabs(it)
        }
    }

    private fun getTextWidth(textView: TextView, text: String): Int {
        val bounds = Rect()
        textView.paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    private fun updateTab(tab: Tab?, selected: Boolean) {
        tab?.let {
            val textView = it.customView as? AlarmTextView
            // Tabs whose custom view is not an AlarmTextView are left unchanged.
            if(selected) textView?.alpha = 1F else textView?.alpha = 0.5F
        }
    }

    companion object
}
