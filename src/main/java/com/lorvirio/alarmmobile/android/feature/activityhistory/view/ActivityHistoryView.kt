/*
 * Lets the activity history presenter open filters, refresh the timeline, and place the filter
 * button, given a drawable id, in the menu or a standalone toolbar.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view

import com.lorvirio.alarmmobile.android.feature.activityhistory.presenter.ActivityHistoryPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface ActivityHistoryView : AlarmView<ActivityHistoryPresenter> {
    fun launchSelectFiltersFragment()
    fun refresh(reload: Boolean, showMainSpinner: Boolean)
    fun showFiltersToolbarButton(filterButtonIconResId: Int)
    fun showStandaloneToolbar(buttonIconResId: Int)
}
