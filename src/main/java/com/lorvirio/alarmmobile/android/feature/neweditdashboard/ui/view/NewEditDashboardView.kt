package com.lorvirio.alarmmobile.android.feature.neweditdashboard.ui.view

import com.lorvirio.alarmmobile.android.feature.neweditdashboard.presenter.NewEditDashboardPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The edit dashboard screen: the list of the dashboard's cards that the user may show, hide and
 * reorder, and its save button.
 */
interface NewEditDashboardView : AlarmView<NewEditDashboardPresenter> {

    fun createAdapters()

    fun setUpRecyclerView()

    /**
     * Shows the cards (shown ones first, then hidden ones).
     */
    fun updateAdapterList(combinedList: List<Any>)

    /** Shows the save button: the list differs from the saved one. */
    fun showButtonsFromMenu()

    fun hideButtonsFromMenu()

    fun showLoadingBar()

    fun hideLoadingBar()

    /** Goes back to the dashboard. */
    fun finishFragment()
}
