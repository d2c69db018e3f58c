/*
 * Declares the presenter contract for the activity history host screen, which uses no web client.
 * Its calls cover toolbar setup, the filter button, system and filter changes, and refresh.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.presenter

import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityHistoryView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ActivityHistoryPresenter: AlarmPresenter<ActivityHistoryView, AlarmNoClient> {

    fun initOptionsMenuCalled(shouldUpdateToolbar: Boolean)
    fun filterButtonClicked()
    fun onSystemChangedCalled(shouldUpdateToolbar: Boolean)
    fun onFiltersChangedCalled(shouldUpdateToolbar: Boolean)
    fun doRefreshCalled(isUserRequestedRefresh: Boolean)
}
