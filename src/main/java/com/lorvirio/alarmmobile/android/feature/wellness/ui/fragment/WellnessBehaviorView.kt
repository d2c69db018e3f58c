/*
 * Lists what the behavior presenter asks of its screen: the week buttons and time frame, loading
 * and content visibility, the no-wellness message, and the pages of behavior charts.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment

import com.lorvirio.alarmmobile.android.feature.wellness.model.WellnessBehaviorItemModel
import com.lorvirio.alarmmobile.android.feature.wellness.presenter.WellnessBehaviorPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface WellnessBehaviorView : AlarmView<WellnessBehaviorPresenter> {
    fun showPreviousWeekButton()
    fun showNextWeekButton()
    fun hidePreviousWeekButton()
    fun hideNextWeekButton()
    fun showNoWellnessMessage()
    fun hideNoWellnessMessage()
    fun hideLoading()
    fun setTimeFrameText(text: String)
    fun showContent()
    fun hideContent()
    /**
     * selectedIndex is the highlighted day of the week (0..6), or -1 for none; the page index is
     * the pager position the presenter recorded.
     */
    fun refreshPages(wellnessBehaviorItems: List<WellnessBehaviorItemModel>, selectedIndex: Int, currentItem: Int)
    fun refreshPage(wellnessBehaviorItems: List<WellnessBehaviorItemModel>, selectedIndex: Int, pageIndex: Int)
    fun initializePageIcons(pageCount: Int, selectedPage: Int)
}
